/*
 * Pages merchant transactions into a list with a fixed text header at position 0 and an optional
 * state footer at the end. Paged items therefore sit at adapter positions 1 through n and are
 * reached through getTransactionAt. Observers are wrapped so paging notifications line up with
 * those positions. Each transaction row also receives the row above it, so it shows a date header
 * only where the period changes, and taps hand the row's transaction to cellClick.
 */
package app.adapters

import app.extensions.formatPeriod
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatDateTimeHourMinute
import app.extensions.toCurrencyAmountNoSymbol
import app.res.IdResources
import app.state.LayoutState
import app.extensions.FormatUtils
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.ui.viewHolders.FooterStateViewHolder
import br.com.cylafen.ui.viewHolders.TextHeaderViewHolder
import br.com.saudeservice.R

class TransactionPagedAdapter(
    private val context: Context,
    private val cellClick: (transaction: MerchantTransactionDetailsDTO?) -> Unit,
    private val retry: () -> Unit
) : PagedListAdapter<MerchantTransactionDetailsDTO, RecyclerView.ViewHolder>(TransactionDiffCallback()) {
    private var loadState: LayoutState =
        LayoutState.ContentLayout

    // Adapter position 0 is the header, so paged items are shifted by one
    private fun getTransactionAt(position: Int): MerchantTransactionDetailsDTO? {
        // getItem can return null for a placeholder that is not loaded yet, and calling it also
        // asks the paged list to load around that index.
        return getItem(position - 1)
    }

    private fun isFooterVisible() =
        loadState == LayoutState.LoadingLayout ||
            loadState == LayoutState.ErrorLayout ||
            loadState == LayoutState.EmptyLayout

    fun setLoadState(state: LayoutState) {
        loadState = state
        // A full refresh is used because the footer row appears or disappears with the state,
        // which changes itemCount.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            HEADER_TYPE -> {
                (holder as TextHeaderViewHolder).bindView(context.getString(R.string.select_transaction_to_pay))
            }
            FOOTER_TYPE -> {
                (holder as FooterStateViewHolder).bindView(loadState, retry)
            }
            else -> {
                (holder as TransactionViewHolder).bind(
                    getTransactionAt(position),
                    if (position == 1) null else getTransactionAt(position - 1)
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            HEADER_TYPE -> TextHeaderViewHolder.create(parent)
            FOOTER_TYPE -> FooterStateViewHolder.create(parent)
            else -> TransactionViewHolder(LayoutInflater.from(context).inflate(R.layout.receivables_by_transaction_item, parent, false))
        }
    }

    /**
     * For example, 20 loaded items with the footer showing give 20 + 1 + 1 = 22 rows: header at 0,
     * items at 1 to 20 and footer at 21.
     */
    override fun getItemCount() = super.getItemCount()  + 1 + if (isFooterVisible()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_TYPE
            // itemCount already includes the footer, so this matches only the last row and only
            // while the footer is visible.
            position == itemCount - 1 && isFooterVisible() -> FOOTER_TYPE
            else -> TRANSACTION_TYPE
        }
    }

    // Observer notifications are shifted by one to account for the header row
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // PagedListAdapter reports changes by list index, which is one less than the adapter
        // position here. Every observer, RecyclerView's included, is therefore wrapped before it
        // is registered.
        super.registerAdapterDataObserver(PositionOffsetObserver(observer, 1))
    }

    inner class TransactionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val dateHeader = itemView.findViewById<TextView>(IdResources.dateHeader)
        private val rowLayout = itemView.findViewById<LinearLayout>(IdResources.transactionRow)
        private val clientNameText = itemView.findViewById<TextView>(IdResources.clientName)
        private val valueText = itemView.findViewById<TextView>(IdResources.transactionValue)
        private val dateText = itemView.findViewById<TextView>(IdResources.transactionDate)
        private val installmentsText = itemView.findViewById<TextView>(IdResources.installmentsNumber)
        private val installmentValueText = itemView.findViewById<TextView>(IdResources.transactionInstallmentValue)

        private fun bindTransaction(transaction: MerchantTransactionDetailsDTO?) {
            clientNameText.text = FormatUtils.formatClientName(transaction?.clientName, context)
            valueText.text = transaction?.value?.toCurrencyAmountNoSymbol()
            dateText.text = transaction?.transactionDate?.formatDateTimeHourMinute(context)
            installmentsText.text = context.getString(R.string.transaction_installment_number, transaction?.installmentsNumber)
            installmentValueText.text = transaction?.installmentValue?.toCurrencyAmountNoSymbol()
        }

        private fun bindDateHeader(
            newTransaction: MerchantTransactionDetailsDTO?,
            oldTransaction: MerchantTransactionDetailsDTO?
        ) {
            val oldDate = oldTransaction?.transactionDate?.let { it.formatPeriod(context) }
            val newDate = newTransaction?.transactionDate?.let { it.formatPeriod(context) }

            dateHeader.text = newDate?.let { it.formatPeriod(context) }
            // Two null dates compare equal, so a run of unloaded placeholders shows no repeated
            // header.
            dateHeader.visibility = if (newDate != oldDate) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View?) {
            // adapterPosition counts the header, and getTransactionAt subtracts it. A placeholder
            // row passes null to cellClick.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            cellClick(getTransactionAt(adapterPosition))
        }

        fun bind(
            item: MerchantTransactionDetailsDTO?,
            oldItem: MerchantTransactionDetailsDTO?
        ) {
            rowLayout.setOnClickListener(this)
            bindDateHeader(item, oldItem)
            bindTransaction(item)
        }
    }




    internal class  TransactionDiffCallback : DiffUtil.ItemCallback<MerchantTransactionDetailsDTO>() {
        override fun areItemsTheSame(
            oldItem: MerchantTransactionDetailsDTO,
            newItem: MerchantTransactionDetailsDTO
        ): Boolean {
            // Rows count as the same transaction when their transactionNumber matches. Contents
            // are then compared with equals, so any changed field rebinds the row.
            return oldItem.transactionNumber == newItem.transactionNumber
        }

        override fun areContentsTheSame(
            oldItem: MerchantTransactionDetailsDTO,
            newItem: MerchantTransactionDetailsDTO
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        const val HEADER_TYPE = 0
        const val FOOTER_TYPE = 1
        const val TRANSACTION_TYPE = 2
    }

}
