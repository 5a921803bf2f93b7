/*
 * Lists receivables grouped by day, with each row showing the estimated payment date, how many
 * receivables fall on it and their total value. The incoming list is copied into a new mutable
 * list for the base adapter. A tap anywhere on a row passes that row's PaymentsByDayDTO to
 * onCellClick.
 */
package app.adapters

import app.extensions.formatPeriodDate
import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter
import app.res.IdResources
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.saudeservice.R

class ReceivablesByDayAdapter(
    private val context: Context,
    receivableByDayList: List<PaymentsByDayDTO>,
    private val onCellClick: (day: PaymentsByDayDTO) -> Unit
) : BaseAbstractAdapter<PaymentsByDayDTO>(receivableByDayList.toMutableList()) {

    override fun getLayoutId(viewType: Int, obj: PaymentsByDayDTO) = R.layout.receivables_by_day_item

    override fun createViewHolder(view: View, viewType: Int) = ReceivablesByDayViewHolder(view)

    inner class ReceivablesByDayViewHolder(itemView: View) : BaseViewHolder<PaymentsByDayDTO>(itemView) {
        private val dateText = itemView.findViewById<TextView>(IdResources.paymentDate)
        private val quantityText = itemView.findViewById<TextView>(IdResources.receivablesQuantity)
        private val valueText = itemView.findViewById<TextView>(IdResources.receivablesValue)

        override fun bindView(item: PaymentsByDayDTO) {
            // A missing estimated payment date makes the let return null, so the date text is left
            // empty instead of failing.
            dateText.text = item.estimatedPaymentDate?.let {
                it.formatPeriodDate(context)
            }

            // Exactly one receivable uses the singular string. Any other count, zero included,
            // uses the plural string with the count inserted.
            if (item.receivablesQty == 1L) {
                quantityText.setText(R.string.one_receivable_available)
            } else {
                quantityText.text = context.getString(R.string.number_receivables_available, item.receivablesQty.toString())
            }
            valueText.text = CurrencyFormatter.format(item.value)

            itemView.setOnClickListener { onCellClick(item) }
        }
    }
}
