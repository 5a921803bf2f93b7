/*
 * Shows one row per bad anticipation, putting each item's transaction number, installments and
 * value into three text views. The holder styles rows by adapter position: the first row is bold
 * and shows transactionValue as given, and every other row is normal weight with the value
 * formatted by toCurrencyString.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.toCurrencyString
import app.res.IdResources
import br.com.cylafen.data.remote.dto.BadAnticipationsDTO
import br.com.saudeservice.R

internal class BadAnticipationAdapter(
    context: Context,
    val badAnticipationsList: List<BadAnticipationsDTO>
) : BaseAbstractAdapter<BadAnticipationsDTO>(badAnticipationsList.toMutableList()) {

    /**
     * Every item uses the same layout whatever its position, so the first row differs only in the
     * styling applied in bindView.
     */
    override fun getLayoutId(position: Int, item: BadAnticipationsDTO): Int {
        return R.layout.view_bad_anticipation_item
    }

    override fun createViewHolder(v: View, viewType: Int): BadAnticipationViewHolder {
        return BadAnticipationViewHolder(v)
    }

    /**
     * Data model ViewHolder
     */
    internal inner class BadAnticipationViewHolder(itemView: View) : BaseViewHolder<BadAnticipationsDTO>(itemView) {

        /**
         * The views are looked up once per holder, on first use, and reused on later binds.
         */
        private val transactionNumberView: TextView by lazy { itemView.findViewById(IdResources.transactionNumberText) }
        private val installmentsView: TextView by lazy { itemView.findViewById(IdResources.installmentsText) }
        private val transactionValueView: TextView by lazy { itemView.findViewById(IdResources.transactionValueText) }

        override fun bindView(item: BadAnticipationsDTO) {
            // Defining value: the first row is shown bold and unformatted
            val transactionValue: String? = if (adapterPosition == 0) {
                transactionNumberView.setTypeface(transactionNumberView.typeface, Typeface.BOLD)
                installmentsView.setTypeface(installmentsView.typeface, Typeface.BOLD)
                transactionValueView.setTypeface(transactionValueView.typeface, Typeface.BOLD)
                item.transactionValue
            } else {
                // Normal weight must be set again here because a recycled holder that last bound
                // position 0 would otherwise keep its bold typeface.
                transactionNumberView.setTypeface(Typeface.create(transactionNumberView.typeface, Typeface.NORMAL), Typeface.NORMAL)
                installmentsView.setTypeface(Typeface.create(installmentsView.typeface, Typeface.NORMAL), Typeface.NORMAL)
                transactionValueView.setTypeface(Typeface.create(transactionValueView.typeface, Typeface.NORMAL), Typeface.NORMAL)
                // A null transactionValue is not formatted and leaves the value view's text null.
                item.transactionValue?.toCurrencyString()
            }

            transactionNumberView.text = item.transactionNumber
            installmentsView.text = item.installmentsNumber
            transactionValueView.text = transactionValue
        }
    }
}
