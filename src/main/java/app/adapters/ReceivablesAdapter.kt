/*
 * Shows a paged list of merchant payments with group header rows and an optional trailing footer
 * row, all kept in the single allCells list whose cell type picks the view. appendPayments takes
 * each page: it clears state on reset or else removes the footer, builds cells through buildCells,
 * and appends them. buildCells groups by the sort field, with a header per date, a header per
 * client-name index, or one direction header. Header text is stored in the dateReceived field of
 * an empty MerchantPaymentReturnDTO. Checkbox changes and row taps reach the caller through
 * ReceivableListener.
 */
package app.adapters

import android.content.Context
import android.net.ParseException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ListUtils
import app.extensions.formatDefault
import app.extensions.getAlphabetIndex
import app.extensions.toCurrencyAmountNoSymbol
import app.extensions.toExtensiveDate
import app.extensions.FormatUtils
import br.com.cylafen.data.enums.CellTypeEnum
import br.com.cylafen.data.enums.DirectionEnum
import br.com.cylafen.data.enums.OrderMerchantPaymentEnum
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.model.AdapterCell
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.saudeservice.R
import org.apache.log4j.Logger
import java.util.Locale

class ReceivablesAdapter(
    private val allCells: MutableList<AdapterCell<MerchantPaymentReturnDTO>>,
    private val context: Context,
    private val cellListener: ReceivableListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True exactly while the last cell of allCells is the LOADING_CELL footer; setLoading relies
     * on this when it removes the last cell.
     */
    private var loading = false
    /**
     * Counts payments received since the last reset, without headers or the footer. It drives the
     * 80-item footer rule and the footer's text.
     */
    private var loadedCount = 0

    override fun getItemCount(): Int {
        return allCells.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every cell must have a type. The builders set BODY_CELL or HEADER_CELL and setLoading
        // sets LOADING_CELL. The ordinal becomes the view type that onCreateViewHolder switches
        // on.
        return allCells[position].type!!.ordinal
    }

    private fun buildCells(paymentList: List<MerchantPaymentReturnDTO>, paginatedSearchParamsDTO: PaginatedSearchParamsDTO): List<AdapterCell<MerchantPaymentReturnDTO>> {
        val cells = ArrayList<AdapterCell<MerchantPaymentReturnDTO>>()
        // Needed because the date and name builders read cells[0] when allCells is empty. With
        // earlier cells and an empty page, the builders add nothing and return an empty list.
        if (ListUtils.isEmpty(this.allCells) && ListUtils.isEmpty(paymentList))
            return cells

        paymentList.forEach { cells.add(AdapterCell(it)) }

        // The sort field is matched against the enum's string form; any other value, including
        // null, falls through to buildByDirection.
        if (paginatedSearchParamsDTO.sort == OrderMerchantPaymentEnum.dateEstimated.toString()) {
            return buildByReceivedDate(cells)
        } else if (paginatedSearchParamsDTO.sort == OrderMerchantPaymentEnum.clientName.toString()) {
            return buildByClientName(cells)
        }

        return buildByDirection(paginatedSearchParamsDTO, cells)
    }

    // Inserts a header cell each time the formatted date changes between consecutive items
    private fun buildByReceivedDate(cells: List<AdapterCell<MerchantPaymentReturnDTO>>): ArrayList<AdapterCell<MerchantPaymentReturnDTO>> {
        val result = ArrayList<AdapterCell<MerchantPaymentReturnDTO>>()
        var lastDate: String?
        if (ListUtils.isEmpty(this.allCells)) {
            val header = AdapterCell(MerchantPaymentReturnDTO())
            header.type = CellTypeEnum.HEADER_CELL
            val firstItem = cells[0].content
            lastDate = if (!firstItem.dateReceived.isNullOrEmpty())
                firstItem.dateReceived?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            else
                firstItem.dateEstimated?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            header.content.dateReceived = lastDate
            if (lastDate != null) result.add(header)
        } else {
            // appendPayments removes the footer before calling buildCells, so the last cell here
            // is a payment.
            val lastCell = this.allCells[this.allCells.size - 1].content
            lastDate = if (!lastCell.dateReceived.isNullOrEmpty())
                lastCell.dateReceived?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            else
                lastCell.dateEstimated?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
        }
        for (c in cells) {
            val cell = c.content
            val cellDate = if (!cell.dateReceived.isNullOrEmpty())
                cell.dateReceived?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            else
                cell.dateEstimated?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")

            // Items with no date stay under the current header.
            if (cellDate != null && cellDate != lastDate) {
                val header = AdapterCell(MerchantPaymentReturnDTO())
                header.type = CellTypeEnum.HEADER_CELL
                header.content.dateReceived = cellDate
                result.add(header)
                lastDate = cellDate
            }
            c.type = CellTypeEnum.BODY_CELL
            result.add(c)
        }

        return result
    }

    // Inserts a header cell each time the alphabetical index of the client name changes
    private fun buildByClientName(cells: List<AdapterCell<MerchantPaymentReturnDTO>>): ArrayList<AdapterCell<MerchantPaymentReturnDTO>> {
        val result = ArrayList<AdapterCell<MerchantPaymentReturnDTO>>()
        var lastName: String?
        if (ListUtils.isEmpty(this.allCells)) {
            val header = AdapterCell(MerchantPaymentReturnDTO())
            header.type = CellTypeEnum.HEADER_CELL
            lastName = cells[0].content.clientName?.getAlphabetIndex()
            header.content.dateReceived = lastName
            if (lastName != null) result.add(header)
        } else {
            val lastCell = this.allCells[this.allCells.size - 1].content
            lastName = lastCell.clientName?.getAlphabetIndex()
        }
        for (c in cells) {
            val cell = c.content
            val cellName = cell.clientName?.getAlphabetIndex()
            if (cellName != null && cellName != lastName) {
                val header = AdapterCell(MerchantPaymentReturnDTO())
                header.type = CellTypeEnum.HEADER_CELL
                header.content.dateReceived = cellName
                result.add(header)
                lastName = cellName
            }
            c.type = CellTypeEnum.BODY_CELL
            result.add(c)
        }

        return result
    }

    /**
     * Used for any other sort: only the first page gets a single header naming the ascending or
     * descending mode, and later pages add only body cells.
     */
    private fun buildByDirection(paginatedSearchParamsDTO: PaginatedSearchParamsDTO, cells: List<AdapterCell<MerchantPaymentReturnDTO>>): ArrayList<AdapterCell<MerchantPaymentReturnDTO>> {
        val result = ArrayList<AdapterCell<MerchantPaymentReturnDTO>>()
        if (ListUtils.isEmpty(this.allCells)) {
            val header = AdapterCell(MerchantPaymentReturnDTO())
            header.type = CellTypeEnum.HEADER_CELL
            if (paginatedSearchParamsDTO.dir == DirectionEnum.ASC.toString())
                header.content.dateReceived = context.getString(R.string.value_asc_mode)
            else
                header.content.dateReceived = context.getString(R.string.value_desc_mode)
            result.add(header)
        }
        for (c in cells) {
            c.type = CellTypeEnum.BODY_CELL
            result.add(c)
        }

        return result
    }

    fun appendPayments(paymentList: List<MerchantPaymentReturnDTO>, paginatedSearchParamsDTO: PaginatedSearchParamsDTO, reset: Boolean) {
        // Clearing allCells also drops any footer, so the flag is reset directly instead of
        // through setLoading. Otherwise setLoading(false) removes the footer first, so new cells
        // land after the last payment and buildCells sees that payment.
        if (reset) {
            allCells.clear()
            loadedCount = 0
            loading = false
        }
        else {
            setLoading(false)
        }

        // Counted before the footer check. Example: four pages of 20 bring the count to 80, so the
        // footer is added after the fourth page.
        loadedCount += paymentList.count()
        val newCells = buildCells(paymentList, paginatedSearchParamsDTO)
        allCells.addAll(newCells)
        // From 80 loaded items on, a footer cell stays at the end of the list
        if (loadedCount >= 80)
            setLoading(true)

        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        // Does nothing on an empty list or when the state is unchanged. Repeated calls therefore
        // never add a second footer or remove a payment.
        if (allCells.isNotEmpty() && this.loading != loading) {
            if (this.loading) {
                allCells.removeAt(allCells.size - 1)
                this.loading = false
            }
            else {
                val emptyCell = AdapterCell(MerchantPaymentReturnDTO())
                emptyCell.type = CellTypeEnum.LOADING_CELL
                allCells.add(emptyCell)
                this.loading = true
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The second parameter receives the ordinal from getItemViewType; any value other than the
     * loading or header ordinals inflates a payment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return if (position == CellTypeEnum.LOADING_CELL.ordinal) {
            val view = LayoutInflater.from(context).inflate(R.layout.bottom_loading_bar, parent, false)
            LoadingViewHolder(view)
        } else if (position == CellTypeEnum.HEADER_CELL.ordinal) {
            val view = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.receivables_list_item, parent, false)
            ReceivableViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Headers and the footer also carry a content object, so this read works for every cell
        // type.
        val receipt = allCells[position].content

        when(getItemViewType(position)) {
            CellTypeEnum.LOADING_CELL.ordinal -> (holder as LoadingViewHolder).updateProgress(loadedCount)

            CellTypeEnum.HEADER_CELL.ordinal -> {
                (holder as HeaderViewHolder).bindDate(receipt.dateReceived!!, context)
            }

            else -> {
                (holder as ReceivableViewHolder).bind(receipt, context)

                // Set after bind, which clears the old listener before restoring isChecked. This
                // keeps a recycled row from reporting its old state for this receipt. The listener
                // stores the new state on the receipt so the next bind restores it.
                holder.getCheckBox().setOnCheckedChangeListener { _, isChecked ->
                    receipt.checked = isChecked
                    cellListener.onCheckedChange(isChecked, receipt)
                }
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        private val textLimit = itemView.findViewById<TextView>(R.id.limit_text)

        /**
         * Example: count 85 shows the limit text and hides the progress bar, while count 40,
         * possible only through an outside setLoading(true), shows the bar.
         */
        fun updateProgress(count: Int) {
            val shouldShowTextInfo = count >= 80
            textLimit.visibility = if (shouldShowTextInfo) View.VISIBLE else View.GONE
            progressBar.visibility = if (shouldShowTextInfo) View.GONE else View.VISIBLE
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(R.id.date_view)

        fun bindDate(date: String, context: Context) {
            // Locale.ROOT keeps the casing the same whatever the device language.
            dateView.text = date.uppercase(Locale.ROOT)
            dateView.setBackgroundColor(ContextCompat.getColor(context, R.color.ev_background_cell))
        }
    }

    inner class ReceivableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val clientNameView = itemView.findViewById<TextView>(R.id.name_view)
        private val statusView = itemView.findViewById<TextView>(R.id.status_view)
        private val valueView = itemView.findViewById<TextView>(R.id.value_view)
        private val anticipationCheckBox = itemView.findViewById<CheckBox>(R.id.checkbox_anticipation)
        private val installmentView = itemView.findViewById<TextView>(R.id.installment_view)
        private val receivableChecked = itemView.findViewById<ImageView>(R.id.checked_icon)
        private val divider = itemView.findViewById<FrameLayout>(R.id.divider)
        private val detailsIcon: ImageView = itemView.findViewById(R.id.details_icon)

        fun getCheckBox(): CheckBox = anticipationCheckBox

        fun bind(paymentDTO: MerchantPaymentReturnDTO, context: Context) {
            // Hidden only for the very last cell of allCells, so the last payment still gets a
            // divider while the footer is present.
            divider.visibility = if (allCells.size - 1 != bindingAdapterPosition) View.VISIBLE else View.GONE

            if (paymentDTO.merchantTransactionDetailsDTO == null) {
                detailsIcon.setImageResource(R.drawable.ic_detalhes_desabilitada)
            } else {
                detailsIcon.setImageResource(R.drawable.ic_detalhes_habilitada)
            }

            itemView.setOnClickListener(this)

            try {
                clientNameView.text = FormatUtils.formatClientName(paymentDTO.clientName, context)
            } catch (e: ParseException) {
                Toast.makeText(context, R.string.communication_error, Toast.LENGTH_SHORT).show()
                return
            }

            var status: TransactionInstallmentStatusEnum? = null
            try {
                // An unknown name, or a null status through the !!, throws here; the warning is
                // logged and status stays null, which later shows the uninformed-status text.
                status = TransactionInstallmentStatusEnum.valueOf(paymentDTO.status!!)
            } catch (e: Exception) {
                try {
                    Logger.getLogger(this::class.java.simpleName).warn(e)
                } catch (e: ParseException) {
                    Toast.makeText(context, R.string.communication_error, Toast.LENGTH_SHORT).show()
                    return
                }
            }

            try {
                if (status != null) {
                    // PAYED with a dateReceived shows the received date, and UNPAID or
                    // ANTICIPATION_REQUESTED show the estimated date. Every other status uses its
                    // plain text, and so does PAYED without dateReceived.
                    val str = if (paymentDTO.dateReceived != null && status == TransactionInstallmentStatusEnum.PAYED)
                        context.getString(status.receivableResId, paymentDTO.dateReceived.orEmpty().formatDefault(context))
                    else if (status == TransactionInstallmentStatusEnum.UNPAID ||
                        status ==  TransactionInstallmentStatusEnum.ANTICIPATION_REQUESTED) {
                        context.getString(status.receivableResId, paymentDTO.dateEstimated.orEmpty().formatDefault(context))
                    } else
                        context.getString(status.resId)

                    statusView.text = str
                } else {
                    statusView.text = context.getString(R.string.fake_transaction_status_uninformed)
                }

                valueView.text = paymentDTO.value.toCurrencyAmountNoSymbol()
                installmentView.text = context.getString(R.string.installment_number_details, paymentDTO.installmentNumber)
                anticipationCheckBox.setOnCheckedChangeListener(null)
                anticipationCheckBox.isChecked = false
                // The checkbox is shown only when notAnticipatable does not convert to true, and
                // it is checked only when the payment's checked flag is true.
                if (!paymentDTO.notAnticipatable!!.toBoolean()) {
                    anticipationCheckBox.visibility = View.VISIBLE
                    if (paymentDTO.checked == true)
                        anticipationCheckBox.isChecked = true
                } else {
                    anticipationCheckBox.visibility = View.GONE
                }
            } catch (e: ParseException) {
                Toast.makeText(context, R.string.communication_error, Toast.LENGTH_SHORT).show()
                return
            }

            // The early returns above skip this step, leaving the icon as the recycled view had
            // it.
            receivableChecked.visibility =
                if (status == TransactionInstallmentStatusEnum.PAYED || status == TransactionInstallmentStatusEnum.ANTICIPATION_REQUESTED) View.VISIBLE
                else View.GONE
        }

        override fun onClick(view: View) {
            // Taps that arrive while the row is not bound to a position are ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val dto = allCells[bindingAdapterPosition].content
            cellListener.onReceivableClick(dto)
        }
    }

    interface ReceivableListener {
        fun onReceivableClick(payment: MerchantPaymentReturnDTO)
        /**
         * The adapter always passes a non-null value from the checkbox.
         */
        fun onCheckedChange(isChecked: Boolean?, payment: MerchantPaymentReturnDTO)
    }
}
