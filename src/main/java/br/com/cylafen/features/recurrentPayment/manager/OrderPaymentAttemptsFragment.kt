/*
 * Lists the payment attempts of an order passed in the navigation arguments. The order's
 * associatedTransactions are sorted by DateComparator and given, with the installment count and
 * optional recurrence count, to a PaymentAttemptAdapter attached to the list. The sort is done
 * once, when the view is created.
 */
package br.com.cylafen.features.recurrentPayment.manager

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PaymentAttemptAdapter
import app.base.BaseFragment
import app.orderdetails.OrderPaymentAttemptsFragmentArgs
import app.res.IdResources
import br.com.cylafen.data.remote.dto.TransactionShortReturnDto
import br.com.saudeservice.R

class OrderPaymentAttemptsFragment : BaseFragment() {

    private var paymentAttemptAdapter: PaymentAttemptAdapter? = null
    override fun getLayoutResource(): Int = R.layout.fragment_order_payment_attempts

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val args = OrderPaymentAttemptsFragmentArgs.fromBundle(it)
            val order = args.order

            // The adapter is only assigned here, so an order without associatedTransactions shows
            // an empty list.
            if (order.associatedTransactions != null) {
                // sortedWith returns a new list, so the order's own transaction list keeps its
                // order.
                val transactionShortReturnDto = order.associatedTransactions!!.sortedWith(DateComparator())
                // The recurrence count is null when the order has no orderRecurrence.
                paymentAttemptAdapter = PaymentAttemptAdapter(transactionShortReturnDto, order.installments, order.orderRecurrence?.recurrenceCount)
            }

            requireView().findViewById<RecyclerView>(R.id.all_payments_list).adapter = paymentAttemptAdapter
        }
    }

    // Newest attempts first
    class DateComparator : Comparator<TransactionShortReturnDto> {
        override fun compare(odSel1: TransactionShortReturnDto, odSel2: TransactionShortReturnDto): Int {
            // Swapping the arguments gives descending order. compareValues ranks null below any
            // value, so attempts with no date sort after all dated ones.
            return compareValues(odSel2.date, odSel1.date)
        }
    }
}
