/*
 * Lists the payment attempts of an order, one row per transaction, with its date, merchant status,
 * card brand with the last four digits and, for approved attempts, a recurrence or installment
 * count. The two counts belong to the order rather than to a transaction, so the adapter passes
 * the same installmentCount and recurrenceCount into every view holder. When
 * TransactionStatusMerchantEnum.byName returns null for the status name, only the date is set, and
 * the status, card and installment views keep whatever they last showed.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.toExtensiveDate
import app.res.IdResources
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.TransactionShortReturnDto
import br.com.saudeservice.R
import com.google.android.material.chip.Chip

class PaymentAttemptAdapter(
    paymentAttempts: List<TransactionShortReturnDto>,
    private val installmentCount: Long?,
    private val recurrenceCount: Long?
) : BaseAbstractAdapter<TransactionShortReturnDto>(ArrayList(paymentAttempts)) {

    override fun getLayoutId(position: Int, data: TransactionShortReturnDto): Int =
        R.layout.fragment_order_payment_attempt_item

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        PaymentAttemptViewHolder(view, installmentCount, recurrenceCount)

    inner class PaymentAttemptViewHolder(
        itemView: View,
        private val installmentCount: Long?,
        private val recurrenceCount: Long?
    ) : BaseViewHolder<TransactionShortReturnDto>(itemView) {

        private val cardInfoText by lazy { itemView.findViewById<TextView>(IdResources.cardInfoText) }
        private val dateText by lazy { itemView.findViewById<TextView>(IdResources.paymentDateText) }
        private val installmentText by lazy { itemView.findViewById<TextView>(IdResources.installmentText) }
        private val statusChip by lazy { itemView.findViewById<Chip>(IdResources.statusChip) }
        private val statusText by lazy { itemView.findViewById<TextView>(IdResources.statusText) }

        override fun bindView(data: TransactionShortReturnDto) {
            val merchantStatus = TransactionStatusMerchantEnum.byName(data.merchantStatus)

            dateText.text = data.date?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")

            if (merchantStatus != null) {
                statusText.text = itemView.context.getString(merchantStatus.resId)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, merchantStatus.color))

                statusChip.setChipBackgroundColorResource(merchantStatus.color)

                // Both optional lines are hidden at the start of each bind with a known status, so
                // a recycled row does not keep an earlier item's card or count. INVISIBLE rather
                // than GONE keeps their space in the layout.
                installmentText.visibility = View.INVISIBLE
                cardInfoText.visibility = View.INVISIBLE

                // The card line is shown only when the brand id maps to a PaymentBrandEnum entry.
                // For example, description D and digits 1234 give "D 1234".
                PaymentBrandEnum.getById(data.paymentBrandId?.toInt())?.also {
                    cardInfoText.text = String.format("%s %s", it.description, data.lastFourCardDigits)
                    cardInfoText.visibility = View.VISIBLE
                }

                if (merchantStatus == TransactionStatusMerchantEnum.APPROVED) {
                    // A non-null recurrenceCount takes priority even when it is zero. Installments
                    // are shown only when the count is above zero. The count serves both as the
                    // plural quantity and as the format argument, so a count of 3 selects the
                    // plural form for 3 and puts 3 into it.
                    if (recurrenceCount != null) {
                        installmentText.text = itemView.resources.getQuantityString(
                            R.plurals.total_order_recurrences, recurrenceCount.toInt(), recurrenceCount
                        )
                        installmentText.visibility = View.VISIBLE
                    } else if (installmentCount != null && installmentCount > 0) {
                        installmentText.text = itemView.resources.getQuantityString(
                            R.plurals.installment_amount, installmentCount.toInt(), installmentCount
                        )
                        installmentText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
