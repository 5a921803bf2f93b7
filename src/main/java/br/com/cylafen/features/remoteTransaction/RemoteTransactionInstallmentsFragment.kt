/*
 * Shows the installment options for a remote transaction and sends the chosen one to the summary
 * screen. onViewCreated loads the transaction info from the navigation arguments into the view
 * model, restyles the host's toolbar, turns on the options menu and fills the list through an
 * adapter that reports clicks back here. Selecting an installment or pressing reset updates the
 * shared transactionCreationInfo and then navigates to the summary with it. The menu can send a
 * budget or show receipts.
 */
package br.com.cylafen.features.remoteTransaction

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.adapters.InstallmentAdapter
import analytics.AnalyticsTracker
import app.base.BaseViewModelFragment
import br.com.saudeservice.R
import app.databinding.ActionListBinding
import app.extensions.navigateToDirections
import app.extensions.showReceiptListDialog
import app.extensions.buildSendBudgetDialog
import app.orderdetails.OrderStatusView
import app.remotetransaction.RemoteTransactionDirections
import app.remotetransaction.RemoteTransactionInstallmentsViewModel
import app.remotetransaction.RemoteTransactionPaymentBrandFragmentArgs
import java.math.BigDecimal

class RemoteTransactionInstallmentsFragment : BaseViewModelFragment<ActionListBinding, RemoteTransactionInstallmentsViewModel>(RemoteTransactionInstallmentsViewModel::class), InstallmentAdapter.OnInstallmentClickListener {

    override val layoutId: Int = R.layout.fragment_remote_transaction_installments

    override fun bindViewModel() {
        binding.item = viewModel
    }

    /**
     * Shows nothing once the fragment is detached from its activity.
     */
    private fun showMessage(message: String) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Clears the five payment fields, so the summary receives no installment, split or fee values.
     */
    private fun onResetClick(view: View) {
        viewModel.transactionCreationInfo.apply {
            this.installmentValue = null
            this.installmentsNumber = null
            this.receivedValue = null
            this.splitsList = null
            this.franchiseeTax = null
        }
        val action = RemoteTransactionDirections.toSummaryFragment(viewModel.transactionCreationInfo)
        this.navigateToDirections(action)
    }

    private fun bindObservers() {
        // Each budget message from the view model appears as a short toast.
        viewModel.budgetMessage.observe(viewLifecycleOwner) { showMessage(it) }
        binding.actionButton.setOnClickListener { onResetClick(it) }
    }

    override fun onInstallmentClick(installmentNumber: Int, installmentValue: BigDecimal) {
        // The selection is stored before navigating, because the summary receives
        // transactionCreationInfo as it stands at that moment.
        viewModel.selectInstallments(installmentNumber, installmentValue)
        // Logs the chosen count under INSTALLMENT_NUMBER, for example 3 for three installments.
        val bundle = Bundle().apply { putInt("INSTALLMENT_NUMBER", installmentNumber) }
        AnalyticsTracker.logEvent("REMOTE_TRANSACTION_INSTALLMENTS", bundle)
        val action = RemoteTransactionDirections.toSummaryFragment(viewModel.transactionCreationInfo)
        this.navigateToDirections(action)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.activity_installment_option, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_budget -> {
                val context = requireContext()
                // The dialog's result goes to sendBudget, and the analytics event is logged right
                // after the dialog call returns.
                context.buildSendBudgetDialog { viewModel.sendBudget(it) }
                AnalyticsTracker.logEvent("send_budget", null)
            }
            R.id.menu_receipts -> {
                val activity = requireActivity()
                activity.showReceiptListDialog(viewModel.calculateInstallments())
            }
            // Home goes to the default handling, and unknown items return false so other handlers
            // can take them.
            android.R.id.home -> return super.onOptionsItemSelected(item)
            else -> return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arguments ->
            val args = RemoteTransactionPaymentBrandFragmentArgs.fromBundle(arguments)
            viewModel.setTransactionInfo(args.createRemoteTransaction)
            // The host must implement OrderStatusView, or this cast throws ClassCastException.
            val activity = activity as OrderStatusView
            activity.getTitleTextView().text = viewModel.paymentTechnology
            activity.getTitleTextView().setTextColor(ContextCompat.getColor(requireContext(), R.color.black_55))
            // Gives this screen a transparent toolbar with a dark title and dark icons.
            activity.setToolbarColor(R.color.transparent)
            activity.setNavigationIconColor(R.color.black_55)
            setHasOptionsMenu(true)
            // Passes this fragment as the click listener, so taps reach onInstallmentClick.
            binding.listView.adapter = InstallmentAdapter(requireContext(), viewModel.installmentValues, this)
            bindObservers()
        }
    }
}
