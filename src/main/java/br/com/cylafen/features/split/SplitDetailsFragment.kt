/*
 * Shows a pending split held in the shared SplitViewModel and lets the user cancel or submit it.
 * After the base fragment supplies the binding and view model, onActivityCreated wires the two
 * buttons, starts observing the submit state and message events, then picks one of two layouts
 * from the selected split type. Submitting goes through a confirm dialog to viewModel.submitSplit,
 * and the resulting LayoutState drives a loading dialog and an error snackbar. Cancelling and any
 * message event pop back to supplierArea and reset the split, while an error resets the split but
 * stays on screen.
 */
package br.com.cylafen.features.split

import app.adapters.SeparatedPaymentAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import app.databinding.ReceivableSummaryBinding
import app.extensions.CurrencyParser
import app.extensions.setMaxPercent
import app.extensions.setProgressPercent
import app.extensions.showConfirmDialog
import app.extensions.showSimpleDialog
import app.receivables.SplitViewModel
import app.state.FilterMode
import app.state.LayoutState

/**
 * Split details fragment.
 *
 * Shows the split either by transaction or by payment day, with the cancel and confirm buttons.
 */
class SplitDetailsFragment :
    BaseBindingFragment<ReceivableSummaryBinding, SplitViewModel>(SplitViewModel::class) {
    /**
     * Views are looked up lazily through requireView, so each must first be read after the view
     * exists; because lazy caches the result, later reads return that first instance.
     */
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.splitRecyclerView) }

    private val transactionBalanceLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.balanceLayout) }
    private val paymentDateLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.paymentDateInfoLayout) }
    private val splitDetailsByTransactionCard by lazy { requireView().findViewById<MaterialCardView>(R.id.splitDetailCard) }
    private val splitDetailsByDayCard by lazy { requireView().findViewById<MaterialCardView>(R.id.splitInstallmentCard) }
    private val splitProgressBar by lazy { requireView().findViewById<ProgressBar>(R.id.splitProgressBar) }
    /**
     * Assigned only in setupAdapter, which runs only for the by-transaction layout, so reading it
     * in the by-day layout would throw.
     */
    private lateinit var splitPaymentAdapter: SeparatedPaymentAdapter
    /**
     * Created on first use from the current activity; if there is no activity at that moment the
     * cached value is null and setLoading then does nothing.
     */
    private val loadingDialog by lazy { activity?.let { it.showSimpleDialog(R.string.split_payment_loading_message) } }

    @LayoutRes
    override fun getLayoutResource(): Int {
        return R.layout.fragment_split_details
    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    /**
     * In onActivityCreated the view initialization and model operations are executed
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupButtons() // Add listener on button
        observeViewModel() // Observe the submit state and the messages
        // Depending on the filter mode, we may apply different screen layouts
        val splitType = viewModel.selectedReceivableSplitType // get filter mode details.
        // A split type that is neither ByTransaction nor ByDay changes no visibility, leaving the
        // layout as inflated.
        if (splitType is FilterMode.ByTransaction) {
            showTransactionsLayout()
        } else if (splitType is FilterMode.ByDay) {
            showPaymentDateLayout()
        }
    }

    private fun setupAdapter() {
        // The adapter receives viewModel.separatedPayments once, here; activity!! relies on this
        // being called from onActivityCreated, when the activity is attached.
        splitPaymentAdapter =
            SeparatedPaymentAdapter(activity!!, viewModel.separatedPayments)
        recyclerView.adapter = splitPaymentAdapter
    }

    private fun setupButtons() {
        requireView().findViewById<MaterialButton>(R.id.cancelSplitButton)
            .setOnClickListener { showCancelDialog() }
        requireView().findViewById<MaterialButton>(R.id.confirmSplitButton)
            .setOnClickListener { showConfirmSplitDialog() }
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.submitState.observe(viewLifecycleOwner) { result ->
            applyState(result)
        }

        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            showMessageSnackbar(message)
        }
    }

    /**
     * Shows the layout for a split by payment day.
     */
    private fun showPaymentDateLayout() {
        transactionBalanceLayout.visibility = View.GONE
        paymentDateLayout.visibility = View.VISIBLE
        splitDetailsByTransactionCard.visibility = View.GONE
        splitDetailsByDayCard.visibility = View.VISIBLE
        // The installment total becomes the bar's maximum and the parsed totalValue its progress;
        // the !! throws if totalValue is null or the parser returns null.
        splitProgressBar.setMaxPercent(viewModel.getTotalInstallmentValue())
        splitProgressBar.setProgressPercent(CurrencyParser.parse(viewModel.totalValue.value)!!.toDouble())
    }

    /**
     * Shows the layout for a split by transaction, with the balance and the list.
     */
    private fun showTransactionsLayout() {
        transactionBalanceLayout.visibility = View.VISIBLE
        paymentDateLayout.visibility = View.GONE
        splitDetailsByTransactionCard.visibility = View.VISIBLE
        splitDetailsByDayCard.visibility = View.GONE
        setupAdapter()
    }

    private fun navigateBackAndClear() {
        // Pops back to supplierArea but keeps it on the stack (inclusive false), then clears the
        // split state in the view model.
        findNavController().popBackStack(R.id.supplierArea, false)
        viewModel.resetSplit()
    }

    /**
     * Show alert when cancel button is pressed.
     */
    private fun showCancelDialog() {
        context?.let {
            it.showConfirmDialog(
                R.string.cancel_split_title,
                R.string.cancel_split_message,
                R.string.action_yes,
                R.string.action_no,
                { dialog ->
                    navigateBackAndClear()
                    dialog?.dismiss()
                }
            )?.show()
        }
    }

    /**
     * Show alert when the confirm button is pressed.
     */
    private fun showConfirmSplitDialog() {
        // Uses activity where the cancel dialog uses context; in both cases no dialog is shown
        // while the fragment is detached.
        activity?.let {
            it.showConfirmDialog(
                R.string.confirm_split_payment_title,
                R.string.confirm_split_payment_message,
                negativeText = R.string.button_back,
                positiveButtonCallback = { dialog ->
                    viewModel.submitSplit()
                    dialog?.dismiss()
                })?.show()
        }
    }

    private fun showSplitErrorSnackbar() {
        val coordinatorLayout = requireView().findViewById<View>(R.id.split_coordinator_layout)
        val snack = Snackbar.make(
            coordinatorLayout,
            R.string.split_error_message,
            Snackbar.LENGTH_INDEFINITE
        )
        // The action dismisses the snackbar it belongs to; with LENGTH_INDEFINITE it otherwise
        // stays until OK is tapped.
        snack.setAction(R.string.button_ok) { snack.dismiss() }
        snack.show()
    }

    /**
     * Maps the submit state to the loading dialog; on ErrorLayout it also shows the error snackbar
     * and resets the split without leaving the screen, and any other state is ignored.
     */
    private fun applyState(state: LayoutState) {
        when (state) {
            LayoutState.ContentLayout -> {
                setLoading(false)
            }
            LayoutState.LoadingLayout -> {
                setLoading(true)
            }
            LayoutState.ErrorLayout -> {
                showSplitErrorSnackbar()
                setLoading(false)
                viewModel.resetSplit()
            }
            else -> {}
        }
    }

    private fun setLoading(loadingVisible: Boolean) {
        if (loadingVisible) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    private fun showMessageSnackbar(message: String?) {
        // Anchors on split_details_layout, not the split_coordinator_layout used for errors; a
        // null message gives an empty snackbar text.
        val coordinatorLayout = requireView().findViewById<View>(R.id.split_details_layout)
        val snack = Snackbar.make(
            coordinatorLayout, message ?: "", Snackbar.LENGTH_INDEFINITE
        )
        snack.setAction(R.string.button_ok) { snack.dismiss() }
        snack.show()
        // Navigation and the split reset happen right after the snackbar is shown, for every
        // message event.
        navigateBackAndClear()
    }
}
