/*
 * Lists recurrence dates, one row per dd/MM/yyyy string, and shows the same charge value on every
 * row. The date list is copied before it reaches the base adapter. chargeValue is mutable and is
 * read at bind time, so a change only shows on rows bound afterwards.
 */
package app.adapters

import app.extensions.toExtensiveDate
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter2
import br.com.saudeservice.R

class RecurrenceDateAdapter(
    var chargeValue: String,
    dateList: List<String>
) : BaseAbstractAdapter<String>(ArrayList(dateList)) {

    override fun createViewHolder(view: View, viewType: Int): DateViewHolder =
        DateViewHolder(view)

    override fun getLayoutId(viewType: Int, obj: String): Int =
        R.layout.recurrence_date_item

    inner class DateViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {

        private val dateTextView: TextView = itemView.findViewById(R.id.rdi_date_text)
        private val valueTextView: TextView = itemView.findViewById(R.id.rdi_value_text)
        private val viewItemSeparator: FrameLayout = itemView.findViewById(R.id.rdi_separator)

        override fun bindView(item: String) {
            dateTextView.text = item.toExtensiveDate("dd/MM/yyyy")
            // chargeValue must parse as a Long, because toLong throws NumberFormatException on
            // empty or non-numeric text.
            valueTextView.text = CurrencyFormatter2.format(chargeValue.toLong())

            // The separator is hidden only on the last row. With 3 dates it shows at positions 0
            // and 1 and is gone at position 2.
            viewItemSeparator.isVisible = adapterPosition != itemCount - 1
        }
    }
}
