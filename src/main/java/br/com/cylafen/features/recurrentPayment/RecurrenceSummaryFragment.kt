/*
 * Shows a summary of a recurrence, with its list of charge dates, before the payment link is
 * created, and follows the create-order request. onActivityCreated passes the nav arguments to the
 * view model, sets up the date list and starts observing. onResume reloads the data and rebuilds
 * the header text. createOrderState drives the loading dialog. On success it shows a toast and
 * moves to the notification-type screen. On error it shows a retry dialog that can submit again.
 */
package br.com.cylafen.features.recurrentPayment

import app.extensions.showSimpleDialog
import app.adapters.RecurrenceDateAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import br.com.saudeservice.R
import app.databinding.ButtonProgressLayoutBinding
import app.extensions.CurrencyFormatter2
import app.extensions.getHtmlString
import app.extensions.getQuantityHtml
import app.extensions.navigateToDirections
import app.orderdetails.OrderFragmentDirections
import features.recurrentpayment.ButtonProgressViewModel
import recurrentpayment.RecurrenceSummaryArgs
import app.res.IdResources
import app.state.LayoutState

class RecurrenceSummaryFragment : BaseViewModelFragment<ButtonProgressLayoutBinding, ButtonProgressViewModel>(ButtonProgressViewModel::class) {
    override val layoutId: Int = R.layout.fragment_recurrence_summary
    /**
     * Built once, on first access. If the fragment has no activity at that moment, it stays null,
     * and every later show or dismiss is skipped.
     */
    private val loadingDialog: AlertDialog? by lazy {
        activity?.let { it.showSimpleDialog(R.string.creating_payment_link) }
    }
    private lateinit var recurrenceDateAdapter: RecurrenceDateAdapter

    private fun updateDates(list: ArrayList<String>) {
        // The charge amount is refreshed from the order details before the new dates are passed
        // in, so each row uses the current amount.
        recurrenceDateAdapter.chargeValue = viewModel.getOrderDetails().amount
        val dates = recurrenceDateAdapter
        dates.updateItems(list)
    }

    private fun onCreateOrderState(state: LayoutState) {
        val fragment = this@RecurrenceSummaryFragment
        when (state) {
            LayoutState.ContentLayout -> {
                if (fragment.activity != null) {
                    val message = R.string.create_order_success
                    Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                }
                loadingDialog?.dismiss()
                // Goes on with this order's id and true as the second argument.
                navigateToDirections(OrderFragmentDirections.toOrderNotificationType(viewModel.getOrderId(), true))
            }
            LayoutState.LoadingLayout -> {
                loadingDialog?.show()
            }
            LayoutState.ErrorLayout -> {
                loadingDialog?.dismiss()
                showRetryDialog()
            }
            else -> {}
        }
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun bindSummaryText() {
        val view = this@RecurrenceSummaryFragment.view
        val amount = view?.findViewById<TextView>(R.id.summary_header)
        val info = viewModel.getSummaryInfo()
        val resources = this@RecurrenceSummaryFragment.resources
        // The flexible text, which includes the days between charges, is used only for flexible
        // plans with more than one charge. Example: a flexible plan with 1 charge takes the plural
        // monthly branch with quantity 1. daysBetweenRecurrence must be non-null in the flexible
        // branch.
        val text = if (info.isFlexible && info.chargeQuantity.toInt() != 1) {
            val formatArg = R.string.recurrence_flexible_summary_header
            val secondParam = info.chargeQuantity
            val thirdparam = info.daysBetweenRecurrence!!
            // The charge value is turned into a Long before it is formatted as currency.
            val fourthparam = CurrencyFormatter2.format(info.chargeValue.toLong())
            val fifthParam = info.clientName
            resources.getHtmlString(formatArg, secondParam, thirdparam, fourthparam, fifthParam)
        } else {
            val formatArg = R.plurals.recurrence_monthly_summary_header
            val kotlinFormatArg = info.chargeQuantity.toInt()
            val secondParam = info.chargeQuantity
            val thirdParam = CurrencyFormatter2.format(info.chargeValue.toLong())
            val fourthParam = info.clientName
            resources.getQuantityHtml(formatArg, kotlinFormatArg, secondParam, thirdParam, fourthParam)
        }
        amount!!.text = text
    }

    private fun observeViewModel() {
        val fragment = this@RecurrenceSummaryFragment
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again when it is recreated.
        viewModel.recurrenceDates.observe(fragment.viewLifecycleOwner, Observer { list ->
            fragment.updateDates(list)
        })
        viewModel.createOrderState.observe(fragment.viewLifecycleOwner, Observer { state ->
            fragment.onCreateOrderState(state)
        })
    }

    private fun setupRecyclerView() {
        val fragment = this@RecurrenceSummaryFragment
        fragment.recurrenceDateAdapter = RecurrenceDateAdapter(viewModel.getOrderDetails().amount, emptyList())
        fragment.view?.findViewById<RecyclerView>(R.id.recycler_view_dates)!!.adapter = fragment.recurrenceDateAdapter
    }

    private fun onRetryConfirmed(dialog: DialogInterface?, item: Int) {
        // Submits again. The result comes back through the createOrderState observer, which shows
        // the loading dialog again.
        viewModel.submit()
        dialog?.dismiss()
    }

    private fun onRetryCancelled(dialog: DialogInterface, item: Int) {
        dialog.dismiss()
    }

    private fun showRetryDialog() {
        val fragment = this@RecurrenceSummaryFragment
        val context = fragment.activity
        if (context != null) {
            val dialog = AlertDialog.Builder(context)
            dialog.setTitle(R.string.create_order_error)
            dialog.setMessage(R.string.retry_question)
            dialog.setPositiveButton(R.string.action_yes) { dialog, item -> fragment.onRetryConfirmed(dialog, item) }
            dialog.setNegativeButton(R.string.action_no) { dialog, item -> fragment.onRetryCancelled(dialog, item) }
            // Not cancelable, so the user must pick yes or no.
            dialog.setCancelable(false)
            dialog.create().show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragment = this@RecurrenceSummaryFragment
        // The view model is set up with the order id and the recurrence flag before the adapter
        // reads getOrderDetails().
        fragment.arguments?.let {
            val arguments = it
            val args = RecurrenceSummaryArgs.fromBundle(arguments)
            val orderId = args.orderId
            val isRecurrent = args.isRecurrent
            fragment.viewModel.initWithArgs(orderId, isRecurrent)
        }

        fragment.setupRecyclerView()
        fragment.observeViewModel()
    }

    override fun onResume() {
        // Loads on every resume. The header is rebuilt from getSummaryInfo() right after load() is
        // called.
        super.onResume()
        viewModel.load()
        bindSummaryText()
    }
}
