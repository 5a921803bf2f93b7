/*
 * Presents the cancellation reasons as a dynamically built radio list and passes the chosen reason
 * to the next step. The request DTO from the arguments is stored on
 * CancelTransactionReasonViewModel before the list is built, and the progress bar shows step 2 of
 * 4 for the finpet flavor or step 2 of 3 otherwise. Choosing OTHER reveals a free-text input. Each
 * edit to that input triggers updateCanContinue(), and reasonValidationLiveData drives the input's
 * error text. Submit sends the result of finalizeCancelRequest() to the next fragment.
 */
package br.com.cylafen.features.sales.cancelTransactionRequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BottomSheetFragment
import br.com.cylafen.data.enums.TransactionCancellmentReasonEnum
import br.com.saudeservice.BuildConfig
import app.cancel.CancelTransactionFragmentDirections
import app.cancel.CancelTransactionReasonSheetFragmentArgs
import app.cancel.CancelTransactionReasonViewModel
import app.databinding.CancellationLayoutBinding
import app.extensions.navigateToDirections
import javax.inject.Inject
import app.state.LoadState

class CancelTransactionReasonSheetFragment : BottomSheetFragment(true) {
    private var _binding: CancellationLayoutBinding? = null
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CancelTransactionReasonViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding =
            DataBindingUtil.inflate(inflater, br.com.saudeservice.R.layout.fragment_cancel_transaction_reason_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = br.com.saudeservice.R.style.BottomSheetDialogAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val args = CancelTransactionReasonSheetFragmentArgs.fromBundle(bundle)
            // Stored before populateReasons and bindListeners so that later finalization works on
            // the request received from the previous step.
            viewModel.transactionCancelRequestDto = args.cancellation
        }

        // The finpet flow has one more step
        if (BuildConfig.FLAVOR == "finpet") {
            binding.cancellationProgressBar.max = 4
            binding.cancellationProgressBar.progress = 2
        } else {
            binding.cancellationProgressBar.max = 3
            binding.cancellationProgressBar.progress = 2
        }

        populateReasons()
        bindListeners()
    }

    private fun populateReasons() {
        // Reason buttons are built at runtime, one per entry in viewModel.getReasons(), in that order.
        // An empty list leaves the list with no options.
        for (reason in viewModel.getReasons()) {
            val radioButton =
                layoutInflater.inflate(
                    br.com.saudeservice.R.layout.radio_button_right_align,
                    binding.reasonsList,
                    false
                ) as RadioButton
            // Each inflated button receives a fresh generated id because all of them share one
            // layout resource and would otherwise carry the same id.
            radioButton.id = ViewCompat.generateViewId()
            // The reason enum is kept on the view as its tag, alongside the click closure that
            // captures it.
            radioButton.tag = reason
            radioButton.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.setText(reason.stringsId)
            radioButton.setOnClickListener { onReasonSelected(reason, it) }

            // Restores the check mark when the view is rebuilt while the view model still holds an
            // earlier selection, for example after returning to this sheet.
            if (viewModel.selectedReason != null && viewModel.selectedReason == reason) {
                radioButton.isChecked = true
            }

            binding.reasonsList.addView(radioButton)
        }
    }

    /**
     * Selection is handled per button through click listeners, so the view model is updated on
     * each click, even when the same reason is clicked again.
     */
    private fun onReasonSelected(reason: TransactionCancellmentReasonEnum, view: View) {
        viewModel.selectReason(reason)

        // Only OTHER shows the custom reason input; any other reason hides it, though its text
        // stays in the field.
        binding.customReasonLayout.visibility = when (reason) {
            TransactionCancellmentReasonEnum.OTHER -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun onSendClicked(view: View) {
        val fragmentDirection =
            CancelTransactionFragmentDirections.toCancelTransactionReasonNextFragment(viewModel.finalizeCancelRequest())

        navigateToDirections(fragmentDirection)
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onReasonErrorChanged(state: LoadState?) {
        // IdleState shows the mandatory-reason message, SuccessState shows the
        // cancellment_custom_message_big string, and any other state, including null, clears the
        // error.
        binding.customReasonLayout.error =
                when(state) {
                    is LoadState.IdleState ->
                        getText(br.com.saudeservice.R.string.cancellment_custom_reason_mandatory)
                    is LoadState.SuccessState ->
                        getText(br.com.saudeservice.R.string.cancellment_custom_message_big)
                    else -> null
                }
    }

    private fun bindListeners() {
        binding.submitButton.setOnClickListener { view -> onSendClicked(view) }
        binding.backButton.setOnClickListener { onBackClicked(it) }

        binding.customReasonInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Only afterTextChanged does any work; the view model reads the current state
                // itself when updateCanContinue() runs.
                viewModel.updateCanContinue()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        viewModel.reasonValidationLiveData.observe(viewLifecycleOwner) { onReasonErrorChanged(it) }
    }
}
