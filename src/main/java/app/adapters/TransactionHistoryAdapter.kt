/*
 * Builds and shows a paginated list of transactions in a RecyclerView. One mutable list mixes
 * three kinds of rows: group headers, transaction rows and one trailing loading row. Each page
 * goes through appendPage, which turns the transactions into cells grouped by the sort field of
 * the search params: by formatted date, by name index, or under a single direction header. The new
 * cells are appended to allCells. Grouping carries on across pages by comparing against the last
 * cell already in allCells, so the loading row is removed before a new page is converted. Each
 * row's view type is the ordinal of its cell type, and tapping a transaction row passes its DTO to
 * the listener.
 */
package app.adapters

import app.extensions.formatDefault
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.toExtensiveDate
import app.extensions.ListUtils
import app.extensions.toCurrencyAmountNoSymbol
import app.extensions.getAlphabetIndex
import app.extensions.FormatUtils
import app.res.IdResources
import br.com.cylafen.data.enums.CellTypeEnum
import br.com.cylafen.data.enums.DirectionEnum
import br.com.cylafen.data.enums.OrderByEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.model.AdapterCell
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.saudeservice.R
import com.google.android.material.chip.Chip

/**
 * This adapter changes the list in place: it clears it, appends to it and removes its last
 * element. Any other holder of the same list reference sees those changes.
 */
class TransactionHistoryAdapter(
    private val allCells: MutableList<AdapterCell<MerchantTransactionDetailsDTO>>,
    private val context: Context,
    private val cellListener: OnTransactionClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTransactionClickListener {
        fun onTransactionClick(transaction: MerchantTransactionDetailsDTO)
    }

    /**
     * This counts only the transactions received through appendPage since the last reset, not
     * header or loading cells. It drives both the 80-item check and what the loading row shows.
     */
    private var loadedCount = 0
    /**
     * True while the last element of allCells is the loading cell; toggleLoadingCell uses it to
     * decide whether to add or remove that element.
     */
    private var loadingShown = false

    /**
     * With reset, the list and both counters start over. Otherwise the loading row comes off
     * first, so that grouping compares against the last real cell and the new cells land after it.
     * Example: pages of 40 and 40 give loadedCount 40, then 80. Only after the second page is a
     * loading row appended, and since 80 <= 80 it shows the limit text instead of the progress
     * bar.
     */
    fun appendPage(retrieveTransactionList: List<MerchantTransactionDetailsDTO>, reset: Boolean, paginatedSearchParams: PaginatedSearchParamsDTO) {
        if (reset) {
            allCells.clear()
            loadedCount = 0
            loadingShown = false
        } else {
            toggleLoadingCell(false)
        }
        loadedCount += retrieveTransactionList.size
        val converted = convertToCells(retrieveTransactionList, paginatedSearchParams)
        allCells.addAll(converted)
        if (80 <= loadedCount) toggleLoadingCell(true)
        // A full refresh is used because a page can add header cells anywhere in the new block and
        // move the trailing row.
        notifyDataSetChanged()
    }

    /**
     * Adds or removes the trailing loading cell only when the requested state differs from
     * loadingShown and the list is not empty. Repeated calls with the same value do nothing, and
     * an empty list never gets a lone loading row.
     */
    fun toggleLoadingCell(isLoading: Boolean) {
        if (allCells.size > 0 && isLoading != loadingShown) {
            if (loadingShown) {
                // When loadingShown is true, the loading cell is the last element, because this
                // class only appends it at the end and removes it before appending other cells.
                allCells.removeAt(allCells.size -1)
                loadingShown = false
            } else {
                // The empty DTO only fills the cell's content slot; when binding this row, only
                // loadedCount is used.
                val newCell = AdapterCell(MerchantTransactionDetailsDTO()).apply {
                    type = CellTypeEnum.LOADING_CELL
                }
                allCells.add(newCell)
                loadingShown = true
            }
            notifyDataSetChanged()
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(IdResources.progressBar)
        private val textLimitExceed: TextView = itemView.findViewById(IdResources.textLimitExceed)

        /**
         * At 80 or more loaded transactions the row shows the limit message and hides the spinner.
         * Below 80 it shows the spinner.
         */
        fun bind(loadedCount: Int) {
            val limitExceeded = 80 <= loadedCount

            if (limitExceeded) {
                textLimitExceed.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            } else {
                textLimitExceed.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = allCells.size

    /**
     * Every cell needs a type, or the !! throws. Cells made by the grouping functions and the
     * loading cell always have one set.
     */
    override fun getItemViewType(position: Int): Int = allCells[position].type!!.ordinal

    private fun convertToCells(
        transactions: List<MerchantTransactionDetailsDTO>,
        paginatedSearchParamsDTO: PaginatedSearchParamsDTO
    ): List<AdapterCell<MerchantTransactionDetailsDTO>> {

        val filteredCells = mutableListOf<AdapterCell<MerchantTransactionDetailsDTO>>()

        // When both lists are empty, the result is empty. It also means that the grouping
        // functions only run on an empty allCells when there is at least one transaction, so their
        // filteredCells[0] read has an element.
        if (!ListUtils.isEmpty(allCells) || !ListUtils.isEmpty(transactions)) {

            transactions.forEach { transaction ->
                filteredCells.add(AdapterCell(transaction))
            }

            // The sort field is compared with the enum names as strings. Any value other than date
            // or name falls through to direction mode.
            val orderCondition = paginatedSearchParamsDTO.sort

            if (orderCondition == OrderByEnum.date.toString()) {
                return buildDateGroupedCells(filteredCells)
            }

            if (orderCondition == OrderByEnum.name.toString()) {
                return buildNameGroupedCells(filteredCells)
            }

            return buildDirectionCells(filteredCells, paginatedSearchParamsDTO)

        }

        return filteredCells
    }

    private fun buildDirectionCells(
        filteredCells: MutableList<AdapterCell<MerchantTransactionDetailsDTO>>,
        paginatedSearchParamsDTO: PaginatedSearchParamsDTO
    ): ArrayList<AdapterCell<MerchantTransactionDetailsDTO>> {

        val updatedList = ArrayList<AdapterCell<MerchantTransactionDetailsDTO>>()

        // Only the first page of a list gets the direction header; later pages add transaction
        // rows under it.
        if (ListUtils.isEmpty(allCells)) {

            val dateHeader = AdapterCell(MerchantTransactionDetailsDTO())

            dateHeader.type = CellTypeEnum.HEADER_CELL

            // Any dir that is not equal to ASC's string gets the descending label.
            val headerValue = if (paginatedSearchParamsDTO.dir == DirectionEnum.ASC.toString())
                context.getString(R.string.value_asc_mode)
            else
                context.getString(R.string.value_desc_mode)

            // Every kind of header keeps its label in transactionDate, which is where
            // HeaderViewHolder reads it from.
            dateHeader.content.transactionDate = headerValue
            updatedList.add(dateHeader)
        }

        filteredCells.forEach { cell ->
            cell.type = CellTypeEnum.BODY_CELL
            updatedList.add(cell)
        }

        return updatedList

    }

    private fun buildNameGroupedCells(filteredCells: MutableList<AdapterCell<MerchantTransactionDetailsDTO>>): ArrayList<AdapterCell<MerchantTransactionDetailsDTO>> {

        val updatedList = ArrayList<AdapterCell<MerchantTransactionDetailsDTO>>()

        // lastCell holds the group key of the previous transaction row. On the first page it is
        // the first transaction's key, and its header is already added. On later pages it is the
        // key of the last cell in allCells, so a group that spans two pages is not given a second
        // header.
        var lastCell: String? = if (ListUtils.isEmpty(allCells)) {

            val firstCellWithDateHeader = AdapterCell(MerchantTransactionDetailsDTO())
            firstCellWithDateHeader.type = CellTypeEnum.HEADER_CELL

            val nameHeader = filteredCells[0].content.clientName?.getAlphabetIndex()
            firstCellWithDateHeader.content.transactionDate = nameHeader.orEmpty()

            updatedList.add(firstCellWithDateHeader)
            nameHeader

        } else {

            val lastCell = allCells[allCells.size - 1]
            lastCell.content.clientName?.getAlphabetIndex()

        }

        filteredCells.forEach { current ->

            val currentCellHeader = current.content.clientName?.getAlphabetIndex()

            // Example with keys K, K, L on the first page: header K is added up front, the next
            // two rows match lastCell, then L differs. The result is header K, row, row, header L,
            // row.
            if (currentCellHeader != lastCell) {
                val nextCellWithDateHeader = AdapterCell(MerchantTransactionDetailsDTO())
                nextCellWithDateHeader.type = CellTypeEnum.HEADER_CELL
                // orEmpty keeps the header text non-null for the !! in onBindViewHolder. Rows
                // without a clientName have a null key, so they group together under an empty
                // header.
                nextCellWithDateHeader.content.transactionDate = currentCellHeader.orEmpty()
                updatedList.add(nextCellWithDateHeader)
                lastCell = currentCellHeader
            }

            current.type = CellTypeEnum.BODY_CELL

            updatedList.add(current)
        }

        return updatedList

    }

    /**
     * Uses the same scheme as the name grouping, but the key is the transaction date read with the
     * pattern dd-MM-yyyy HH:mm:ss and reformatted by toExtensiveDate. Rows whose formatted dates
     * are equal share one header.
     */
    private fun buildDateGroupedCells(filteredCells: MutableList<AdapterCell<MerchantTransactionDetailsDTO>>): ArrayList<AdapterCell<MerchantTransactionDetailsDTO>> {

        val updatedList = ArrayList<AdapterCell<MerchantTransactionDetailsDTO>>()

        var lastCell: String? = if (ListUtils.isEmpty(allCells)) {

            val firstCellWithDateHeader = AdapterCell(MerchantTransactionDetailsDTO())
            firstCellWithDateHeader.type = CellTypeEnum.HEADER_CELL

            val dateHeader = filteredCells[0].content.transactionDate?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            firstCellWithDateHeader.content.transactionDate = dateHeader

            updatedList.add(firstCellWithDateHeader)

            dateHeader

        } else {
            // The last loaded row's key is recomputed with the same pattern, so it compares equal
            // to a new row's key when both fall under the same formatted date.
            allCells[allCells.size - 1].content.transactionDate?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
        }

        filteredCells.forEach { current ->

            val currentCellHeader = current.content.transactionDate?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")

            if (currentCellHeader != lastCell) {
                val nextCellWithDateHeader = AdapterCell(MerchantTransactionDetailsDTO())
                nextCellWithDateHeader.type = CellTypeEnum.HEADER_CELL
                nextCellWithDateHeader.content.transactionDate = currentCellHeader
                updatedList.add(nextCellWithDateHeader)
                lastCell = currentCellHeader
            }

            current.type = CellTypeEnum.BODY_CELL

            updatedList.add(current)
        }

        return updatedList

    }

    /**
     * The layout is chosen from the ordinal returned by getItemViewType. Any type other than
     * loading or header gets the transaction row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == CellTypeEnum.LOADING_CELL.ordinal) {

            val cellLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.bottom_loading_bar, parent, false)
            return LoadingViewHolder(cellLayout)

        } else if (viewType == CellTypeEnum.HEADER_CELL.ordinal) {

            val cellLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.list_header, parent, false)
            return HeaderViewHolder(cellLayout)

        } else {

            val cellLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.history_list_item, parent, false)
            return TransactionViewHolder(cellLayout)

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Content is read for every row type, but the loading row only uses loadedCount.
        val transactionDto = allCells[position].content
        val viewType = getItemViewType(position)

        if (viewType == CellTypeEnum.LOADING_CELL.ordinal) {

            val loadingHolder = holder as LoadingViewHolder
            loadingHolder.bind(loadedCount)

        } else if (viewType == CellTypeEnum.HEADER_CELL.ordinal) {

            val headerHolder = holder as HeaderViewHolder
            headerHolder.bind(transactionDto.transactionDate!!, context)

        } else {

            val cellHolder = holder as TransactionViewHolder
            cellHolder.bind(transactionDto, context)

        }

    }

    /**
     * This class is inner so it can reach the adapter's context, allCells and cellListener. It
     * listens for clicks on the whole row.
     */
    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val dateText: TextView = itemView.findViewById(IdResources.dateText)
        private val clientNameText: TextView = itemView.findViewById(IdResources.clientNameText)
        private val valueText: TextView = itemView.findViewById(IdResources.valueText)
        private val installmentChip: Chip = itemView.findViewById(IdResources.installmentChip)
        private val statusColorChip: Chip = itemView.findViewById(R.id.status_color)
        private val statusChip: Chip = itemView.findViewById(R.id.status)

        @SuppressLint("ResourceAsColor")
        fun bind(transaction: MerchantTransactionDetailsDTO, context: Context) {
            // The holder itself is the listener. It looks up the item by its current position at
            // click time, so a recycled holder reports the row it now shows.
            itemView.setOnClickListener(this)
            dateText.text = transaction.transactionDate.formatDefault(context)
            clientNameText.text = FormatUtils.formatClientName(transaction.clientName, context)
            bindStatus(transaction)
            // value must not be null here, or the !! throws.
            valueText.text = transaction.value!!.toCurrencyAmountNoSymbol()
            bindInstallments(transaction)
        }

        private fun bindInstallments(transaction: MerchantTransactionDetailsDTO) {
            // The chip shows only when the installment count is not the string "0" and the status
            // is APPROVED or COMPLETE. valueOf throws if status does not exactly match a constant
            // name.
            if (transaction.installmentsNumber != "0"
                && (TransactionStatusEnum.valueOf(transaction.status) == TransactionStatusEnum.APPROVED
                || TransactionStatusEnum.valueOf(transaction.status) == TransactionStatusEnum.COMPLETE)) {
                val installmentValueConverted = FormatUtils.formatCurrency(transaction.installmentValue)
                val formattedText = context.getString(R.string.installment_payment_details, transaction.installmentsNumber, installmentValueConverted)

                installmentChip.text = formattedText
                installmentChip.setVisibility(View.VISIBLE)
            } else {
                // Clearing the text and hiding the chip keeps a recycled holder from showing a
                // previous row's installments.
                installmentChip.text = null
                installmentChip.setVisibility(View.GONE)
            }
        }

        private fun bindStatus(transaction: MerchantTransactionDetailsDTO) {
            // The status constant supplies both the label string resource and the chip colour
            // resource.
            val transactionStatus = TransactionStatusEnum.valueOf(transaction.status)
            statusChip.text = context.getString(transactionStatus.statusMerchant.resId)
            statusColorChip.setChipBackgroundColorResource(transactionStatus.statusMerchant.color)
        }

        override fun onClick(view: View?) {
            // NO_POSITION means the holder is not tied to an adapter item at the moment, for
            // example right after a data change. The click is then ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION)
                return
            cellListener.onTransactionClick(allCells[bindingAdapterPosition].content)
        }

    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateText: TextView = itemView.findViewById(IdResources.headerText)
        fun bind(date: String, context: Context) {
            // Labels are shown in upper case, and the background colour is set again on every
            // bind.
            dateText.text = date.uppercase()
            dateText.setBackgroundColor(ContextCompat.getColor(context, R.color.ev_background_cell))
        }
    }

}
