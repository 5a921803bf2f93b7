/*
 * Shows each supplier's split: the supplier name, an amount computed by SplitFeeCalculator, and
 * that amount's share of splitLimit. The share appears both as a percentage and as a progress bar.
 * The split list is copied before it reaches the base adapter. One calculator instance is shared
 * by all holders.
 */
package app.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter
import app.payments2.SplitFeeCalculator
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode

class SplitSummaryAdapter(
    splits: List<RemoteTransactionSupplierSplitDto>,
    val transactionLiquidValue: BigDecimal,
    val transactionRawValue: BigDecimal,
    val splitLimit: BigDecimal
) : BaseAbstractAdapter<RemoteTransactionSupplierSplitDto>(ArrayList(splits)) {

    val splitCalculator = SplitFeeCalculator()

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        SplitSummaryViewHolder(view)

    override fun getLayoutId(
        viewType: Int,
        obj: RemoteTransactionSupplierSplitDto
    ): Int = R.layout.individual_split_summary_item

    inner class SplitSummaryViewHolder(
        itemView: View
    ) : BaseViewHolder<RemoteTransactionSupplierSplitDto>(itemView) {

        private val clientNameView = itemView.findViewById<TextView>(R.id.text_client_name)
        private val splitValueView = itemView.findViewById<TextView>(R.id.text_split_value)
        private val splitPercentageView = itemView.findViewById<TextView>(R.id.text_split_percentage)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar_split)

        override fun bindView(item: RemoteTransactionSupplierSplitDto) {
            clientNameView.text = item.supplierName
            // The calculator receives only this item, in a one-element list, together with the
            // transaction's raw and liquid values. The resulting amount therefore covers this
            // supplier alone.
            val totalSplitvalue = splitCalculator.calculateSplitAmount(
                transactionRawValue,
                transactionLiquidValue,
                listOf(item),
            )
            splitValueView.text = CurrencyFormatter.format(totalSplitvalue)

            // The quotient keeps the amount's scale before setScale(2) and strip. For example,
            // 25.00 × 100 / 200 gives 12.50, which strips to 12.5. A zero splitLimit makes divide
            // throw ArithmeticException.
            val percentageValue = totalSplitvalue
                .multiply(BigDecimal.valueOf(100))
                .divide(splitLimit, RoundingMode.HALF_EVEN)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()

            // The bar works in integers, so both values are multiplied by 100 and truncated. A
            // limit of 200.00 gives max 20000, and an amount of 25.00 gives progress 2500, which
            // fills an eighth of the bar.
            progressBar.max = splitLimit.multiply(BigDecimal(100.0)).toInt()
            progressBar.progress = totalSplitvalue.multiply(BigDecimal(100.0)).toInt()

            splitPercentageView.text =
                CurrencyFormatter.formatPercentage(percentageValue, ignoreSymbol = true)
        }
    }
}
