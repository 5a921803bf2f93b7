/*
 * Shows a paged list of merchant payments and reports a tapped row's transaction number to the
 * callback given at construction. The paging base class diffs incoming pages with
 * MerchantPaymentDiffCallback. onCreateViewHolder inflates one row layout, and onBindViewHolder
 * passes each loaded item to MerchantPaymentViewHolder.bindView. Binding fills in the amount,
 * date, beneficiary and status, and the status label and colours come from
 * TransactionPaymentStatusEnum.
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
import app.base.BaseViewHolder
import app.extensions.toCurrencyString
import app.extensions.toExtensiveDate
import app.payments2.MerchantPaymentDiff
import app.payments2.PaymentDateResolver
import app.res.IdResources
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.TransactionPaymentStatusEnum
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.saudeservice.R
import com.google.android.material.chip.Chip

class MerchantPaymentsAdapter(private val onClickHandler: (id: String) -> Unit) :
    PagedListAdapter<MerchantPaymentReturnDTO, RecyclerView.ViewHolder>(
      MerchantPaymentDiffCallback()
    ) {

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // getItem is null for a position whose page is not loaded yet. In that case nothing is bound
    // and the row keeps what it last showed. The cast holds because onCreateViewHolder only
    // creates MerchantPaymentViewHolder.
    getItem(position)
      ?.run {
        (holder as MerchantPaymentViewHolder).bindView(this)
      }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder =
    LayoutInflater.from(parent.context)
      .inflate(
        R.layout.fragment_suppliers_payments_item,
        parent,
        false
      )
      .let {
        MerchantPaymentViewHolder(it)
      }

  inner class MerchantPaymentViewHolder(itemView: View) :
      BaseViewHolder<MerchantPaymentReturnDTO>(itemView) {

    /**
     * The five views are looked up once, when the holder is built, and reused on every rebind.
     */
    val valueText = itemView.findViewById<TextView>(IdResources.merchantPaymentValue)

    val dateText = itemView.findViewById<TextView>(IdResources.merchantPaymentDate)

    val beneficiaryText = itemView.findViewById<TextView>(IdResources.merchantPaymentBeneficiary)

    val statusText = itemView.findViewById<TextView>(IdResources.merchantPaymentStatus)

    val statusChip = itemView.findViewById<Chip>(IdResources.merchantPaymentStatusChip)

    override fun bindView(item: MerchantPaymentReturnDTO) {

      // The listener is set again on each bind so it captures the item now shown. Otherwise a
      // recycled holder would report the previous row's transaction.
      itemView.setOnClickListener {
        handleItemClick(item, it)
      }

      item.value
        .toCurrencyString()
        .run {
          valueText.text = this
        }

      // The date shown is the one PaymentDateResolver picks for the item, formatted with the
      // pattern dd/MM/yyyy.
      dateText.text = PaymentDateResolver
        .resolveDate(item)
        .toExtensiveDate("dd/MM/yyyy")

      beneficiaryText.text = item.beneficiary

      bindStatus(item)
    }

    private fun bindStatus(dto: MerchantPaymentReturnDTO) {
      // valueOf matches dto.status exactly against the enum constant names. A status that is not a
      // constant name throws IllegalArgumentException, and the bind fails.
      TransactionPaymentStatusEnum
        .valueOf(dto.status)
        .run {
          // The text and colour come from the CylaFen.requireInstance() context, not from the
          // view's own context.
          statusText.text = CylaFen
            .requireInstance()
            .getText(statusStringRes)

          statusText.setTextColor(
            ContextCompat.getColor(
              CylaFen.requireInstance(),
              statusTextColor
            )
          )

          statusChip.setChipBackgroundColorResource(
            statusChipColor
          )
        }
    }

    private fun handleItemClick(
      item: MerchantPaymentReturnDTO,
      view: View
    ) {
      // Only the transaction number is passed on, so installments of the same transaction report
      // the same id.
      item
        .transactionNumber
        .run(onClickHandler)
    }

  }

  /**
   * Rows are matched by transaction and installment number, so an item with changed contents is
   * rebound as changed.
   */
  class MerchantPaymentDiffCallback : DiffUtil.ItemCallback<MerchantPaymentReturnDTO>() {
    override fun areItemsTheSame(
      oldItem: MerchantPaymentReturnDTO,
      newItem: MerchantPaymentReturnDTO
    ): Boolean = oldItem.transactionNumber == newItem.transactionNumber && oldItem.installmentNumber == newItem.installmentNumber

    /**
     * Content equality is delegated to MerchantPaymentDiff, so a matched row is rebound only when
     * that check reports a difference.
     */
    override fun areContentsTheSame(
      oldItem: MerchantPaymentReturnDTO,
      newItem: MerchantPaymentReturnDTO
    ): Boolean =
      MerchantPaymentDiff.areContentsTheSame(
        oldItem,
        newItem
      )
  }
}
