/*
 * Shows a list of already separated payments, one row per SeparatedPaymentDTO, each with its
 * formatted payment date and its amount without a currency symbol. A null list becomes an empty
 * one, and the list is copied into a new ArrayList before the base adapter gets it.
 */
package app.adapters

import app.extensions.formatPeriod
import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.toCurrencyAmountNoSymbol
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SeparatedPaymentDTO
import br.com.saudeservice.R

class SeparatedPaymentAdapter(
    val context: Context,
    list: List<SeparatedPaymentDTO>?
) : BaseAbstractAdapter<SeparatedPaymentDTO>(ArrayList(list ?: emptyList())) {

    override fun getLayoutId(viewType: Int, item: SeparatedPaymentDTO): Int =
        R.layout.split_payment_item

    override fun createViewHolder(view: View, viewType: Int): SeparatedPaymentViewHolder =
        SeparatedPaymentViewHolder(view)

    inner class SeparatedPaymentViewHolder(itemView: View) : BaseViewHolder<SeparatedPaymentDTO>(itemView) {
        private val dateTextView: TextView = itemView.findViewById(IdResources.splitPaymentDate)
        private val valueTextView: TextView = itemView.findViewById(IdResources.splitValue)
        override fun bindView(item: SeparatedPaymentDTO) {
            // A null paymentDate sets the text to null, so the date shows empty.
            dateTextView.text = item.paymentDate?.let { it.formatPeriod(context) }
            valueTextView.text = item.paymentValue.toCurrencyAmountNoSymbol()
        }
    }
}
