/*
 * Collects the sale amount and client details for a remote transaction. Once everything passes
 * validation, it sends the built DTO on to the terminal screen. Three LiveData streams from the
 * view model drive the error labels under each field, and each LoadState maps to shown or hidden
 * text. The fragment also observes the host activity's lifecycle from onAttach, so it can set the
 * toolbar title at ON_CREATE. It then unregisters itself, so the title is set once per attach.
 */
package br.com.cylafen.features.remoteTransaction

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.base.BaseViewModelFragment
import app.extensions.addMoneyMask
import app.extensions.navigateToDirections
import app.remotetransaction.RemoteTransactionFragmentDirections
import app.remotetransaction.RemoteTransactionViewModel
import app.result.Task2
import app.state.LoadState
import app.orderdetails.OrderStatusView
import app.remotetransaction.BrandFeeSource
import br.com.saudeservice.R
import app.databinding.CheckoutFormBinding

class RemoteTransactionValueFragment :
    BaseViewModelFragment<CheckoutFormBinding, RemoteTransactionViewModel>(RemoteTransactionViewModel::class),
    LifecycleObserver {

    override val layoutId = R.layout.fragment_remote_transaction_value

    /**
     * Lookups in the current view. Access before onCreateView, or after the view is gone,
     * throws at `!!`.
     */
    private val saleValueEditText: EditText get() = view?.findViewById<EditText>(R.id.sale_value_edit_text)!!
    private val saleValueErrorView: TextView get() = view?.findViewById<TextView>(R.id.sale_value_error)!!
    private val clientNameErrorView: TextView get() = view?.findViewById<TextView>(R.id.client_name_error)!!
    private val clientEmailErrorView: TextView get() = view?.findViewById<TextView>(R.id.client_email_error)!!

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun setupListeners() {
        // Navigation happens only when validateAll returns true; otherwise the user stays on this
        // screen.
        binding.confirmButton.setOnClickListener(
            { view ->
                if (viewModel.validateAll()) {
                    navigateToDirections(RemoteTransactionFragmentDirections.actionToTerminal(viewModel.buildTransactionDto()))
                }
            },
        )

        viewModel.amountStatusLive.observe(
            viewLifecycleOwner,
            { state ->
                onSaleValueState(state)
            },
        )

        // The percent status feeds the client name label and the reference status feeds the client
        // email label.
        viewModel.percentStatusLive.observe(
            viewLifecycleOwner,
            { state ->
                onClientNameState(state)
            },
        )

        viewModel.referenceStatusLive.observe(
            viewLifecycleOwner,
            { state ->
                onClientEmailState(state)
            },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A LifecycleObserver added late still receives the events it missed, so ON_CREATE arrives
        // even if the activity is already created.
        activity?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // Unregisters first, so later activity events do not call this again for this attach.
        activity?.lifecycle?.removeObserver(this)
        val activity = activity as? OrderStatusView
        val titleView = activity?.getTitleTextView()
        if (titleView != null) {
            titleView.setText(getString(R.string.value_toolbar_title))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hard cast: a host that is not a BrandFeeSource throws ClassCastException here.
        val source = activity as BrandFeeSource
        setupListeners()
        val editText = saleValueEditText
        // The money mask is added to the field before the initial sale value is written into it.
        editText.addMoneyMask(false)
        saleValueEditText.setText(R.string.sale_initial_value)
        val activity = activity
        // Focus goes through the host's Task2. A host that is not one gets no focus
        // request.
        if (activity is Task2) {
            (activity as Task2?)?.execute(
                {
                    saleValueEditText.requestFocus()
                },
            )
        }
    }

    /**
     * Maps the amount state onto its error label. Success hides the label and Idle (a blank amount)
     * shows that the value is required.
     */
    private fun onSaleValueState(state: LoadState) {
        when (state) {
            is LoadState.SuccessState -> {
                hideError(saleValueErrorView)
            }
            is LoadState.IdleState -> {
                showError(saleValueErrorView, getString(R.string.required_sale_value))
            }
            is LoadState.FailureState -> {
                showError(saleValueErrorView, getString(R.string.invalid_sale_value))
            }
        }
    }

    /**
     * Unlike the amount, Idle hides this label, so an empty name shows no required message; only
     * FailureState shows one.
     */
    private fun onClientNameState(state: LoadState) {
        when (state) {
            is LoadState.IdleState, is LoadState.SuccessState -> {
                hideError(clientNameErrorView)
            }
            is LoadState.FailureState -> {
                showError(clientNameErrorView, getString(R.string.invalid_client_name))
            }
        }
    }

    /**
     * Same mapping as the client name: only FailureState shows the invalid address text.
     */
    private fun onClientEmailState(state: LoadState) {
        when (state) {
            is LoadState.IdleState, is LoadState.SuccessState -> {
                hideError(clientEmailErrorView)
            }
            is LoadState.FailureState -> {
                showError(clientEmailErrorView, getString(R.string.invalid_address))
            }
        }
    }

    /**
     * Sets the text and then makes the label visible; it is used by all three state handlers.
     */
    private fun showError(
        textView: TextView,
        message: String,
    ) {
        textView.text = message
        textView.visibility = View.VISIBLE
    }

    /**
     * Clears the text and uses GONE instead of INVISIBLE, so a hidden label takes no layout space.
     */
    private fun hideError(textView: TextView) {
        textView.text = null
        textView.visibility = View.GONE
    }
}
