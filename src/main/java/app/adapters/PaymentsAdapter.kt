/*
 * Shows a paged list of payments in payment_item rows and passes a tapped row's transaction number
 * to onClickHandler. PaymentDiffCallback drives the paging diff. onCreateViewHolder builds
 * PaymentViewHolder, and onBindViewHolder hands each item and the handler to bind, which fills in
 * the date, amount and status. Status is looked up by description with getByDesc, and an
 * unrecognised status clears the status views instead of failing. Labels and colours come from the
 * row's own context.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.toCurrencyString
import app.extensions.toExtensiveDate
import app.payments2.MerchantPaymentDiff
import app.payments2.PaymentDateResolver
import app.res.IdResources
import br.com.cylafen.data.enums.TransactionPaymentStatusEnum
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.saudeservice.R
import com.google.android.material.chip.Chip

class PaymentsAdapter(val onClickHandler: (id: String) -> Unit) :
    PagedListAdapter<MerchantPaymentReturnDTO, PaymentsAdapter.PaymentViewHolder>(PaymentDiffCallback()) {

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // The !! requires a loaded item at every bound position. If the paged list hands out a
        // null placeholder here, a NullPointerException is thrown.
        holder.bind(getItem(position)!!, onClickHandler)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.payment_item,
                parent,
                false
            )
            .let {
                PaymentViewHolder(it)
            }

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateText = itemView.findViewById<TextView>(IdResources.paymentDate)

        val valueText = itemView.findViewById<TextView>(IdResources.paymentValue)

        /**
         * These lookups run on first use, which happens at the first bind.
         */
        val statusChip by lazy { itemView.findViewById<Chip>(IdResources.paymentStatusChip) }

        val statusName by lazy { itemView.findViewById<TextView>(IdResources.paymentStatusName) }

        fun bind(
            item: MerchantPaymentReturnDTO,
            onClickHandler: ((String) -> Unit)
        ) {

            // The listener is reset on every bind so the click reports the item currently shown,
            // not the one a recycled holder showed earlier.
            itemView.setOnClickListener {
                handleItemClick(onClickHandler, item, it)
            }

            PaymentDateResolver
                .resolveDate(item)
                .toExtensiveDate("dd/MM/yyyy")
                .let { date ->
                    dateText.text = date
                }

            // A null value makes the whole chain null, so valueText is set to null and any amount
            // left from a previous row is cleared.
            item
                .value
                ?.toCurrencyString()
                .run {
                    valueText.text = this
                }

            // An unknown status gives null here and skips the block, so the chip colour and status
            // name are cleared below instead.
            TransactionPaymentStatusEnum
                .getByDesc(item.status)
                ?.run {
                    // The background, label and text colour all come from the same enum constant,
                    // so they always match one another.
                    statusChip.setChipBackgroundColorResource(
                        statusChipColor
                    )
                    statusName.text = itemView
                        .context
                        .getString(
                            statusStringRes
                        )

                    statusName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            statusTextColor
                        )
                    )
                }
                ?: run {
                    // Both views are cleared because holders are recycled; without this, a row
                    // with an unknown status would keep the previous row's chip colour and label.
                    // The status text colour is not reset and stays as it was.
                    statusChip.setChipBackgroundColor(null)
                    statusName.text = null
                }

        }

        private fun handleItemClick(
            onClickHandler: (String) -> Unit,
            item: MerchantPaymentReturnDTO,
            view: View
        ) {
            // Only the transaction number is reported. Two installments of one transaction
            // therefore give the same id, even though the diff treats them as separate rows.
            item
                .transactionNumber
                .run(onClickHandler)
        }

    }

    class PaymentDiffCallback : DiffUtil.ItemCallback<MerchantPaymentReturnDTO>() {

        /**
         * Rows are matched by transaction and installment number, so an item with changed contents
         * is rebound as changed.
         */
        override fun areItemsTheSame(
            oldItem: MerchantPaymentReturnDTO,
            newItem: MerchantPaymentReturnDTO
        ): Boolean = oldItem.transactionNumber == newItem.transactionNumber && oldItem.installmentNumber == newItem.installmentNumber

        /**
         * Contents are compared through MerchantPaymentDiff, the same check
         * MerchantPaymentsAdapter uses.
         */
        override fun areContentsTheSame(
            oldItem: MerchantPaymentReturnDTO,
            newItem: MerchantPaymentReturnDTO
        ): Boolean = MerchantPaymentDiff.areContentsTheSame(oldItem, newItem)

    }

}
