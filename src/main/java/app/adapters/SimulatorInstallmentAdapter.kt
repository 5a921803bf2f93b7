/*
 * Shows the simulated installments held in the view model's installments LiveData, followed by one
 * footer row with an add button. The item count, the binding and the click handling all read
 * installments.value directly and dereference it with !!. That value must therefore be non-null
 * whenever the list is laid out or a row is tapped. The adapter keeps no copy of the data, so the
 * list only refreshes after a notify call on this adapter. Taps on installment rows and on the add
 * button go to cellListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter2
import app.simulator.SaleSimulatorViewModel
import br.com.cylafen.data.remote.dto.SimulatorInstallmentResultDTO
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal

class SimulatorInstallmentAdapter(
    private val context: Context,
    private val viewModel: SaleSimulatorViewModel,
    private val cellListener: SimulatorCellListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The footer always takes the last position. With 3 installments itemCount is 4: position 3 is
     * the footer (3 + 1 == 4), and positions 0 to 2 are installments.
     */
    override fun getItemViewType(position: Int): Int =
        if (position + 1 == itemCount) FOOTER_VIEW_TYPE
        else INSTALLMENT_VIEW_TYPE

    // One extra item for the footer
    override fun getItemCount(): Int = viewModel.installments.value!!.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind, because their click listener is set once in init.
        if (holder.itemViewType == INSTALLMENT_VIEW_TYPE) {
            val installment = viewModel.installments.value!![position]
            (holder as InstallmentViewHolder).bindView(installment)
        }
    }

    /**
     * Any view type other than INSTALLMENT_VIEW_TYPE inflates the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == INSTALLMENT_VIEW_TYPE) {
            InstallmentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.simulator_installment_item, parent, false),
            )
        } else {
            FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.simulator_installment_footer_item, parent, false),
            )
        }

    inner class InstallmentViewHolder(
        itemView: View
    ) : BaseViewHolder<SimulatorInstallmentResultDTO>(itemView), View.OnClickListener {

        private val installmentNumberView = itemView.findViewById<TextView>(R.id.sii_installment_number)
        private val totalValueView = itemView.findViewById<TextView>(R.id.sii_total_value)
        private val warningTaxImageView = itemView.findViewById<ImageView>(R.id.sii_tax_warning)

        override fun bindView(item: SimulatorInstallmentResultDTO) {
            // Rows are clickable only if canStartSale() is true at bind time. Passing null clears
            // a listener left on a recycled view from an earlier bind.
            itemView.setOnClickListener(if (viewModel.canStartSale()) this else null)
            // The label is one-based, so position 0 reads as installment 1.
            val installmentNumber = adapterPosition + 1
            installmentNumberView.text = context.getString(
                R.string.transaction_installment_number,
                installmentNumber.toString()
            )

            totalValueView.text = CurrencyFormatter2.format(item.totalValue)

            // Setting isVisible to false makes the icon GONE, so rows without tax leave no space
            // for it.
            warningTaxImageView.isVisible = item.hasTax
        }

        override fun onClick(v: View?) {
            // The guard skips taps on rows with no adapter position, which would otherwise index
            // the list with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val installment = viewModel.installments.value!![adapterPosition]
            // The interface's position parameter receives the one-based installment number, not
            // the adapter position.
            cellListener.onInstallmentClick(installment.totalValue, adapterPosition + 1)
        }
    }

    inner class FooterViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val addButton = itemView.findViewById<MaterialButton>(R.id.add_button)

        /**
         * The listener is registered once, since the footer carries no per-item data.
         */
        init {
            addButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            cellListener.onAddClick()
        }
    }

    interface SimulatorCellListener {
        fun onInstallmentClick(value: BigDecimal, position: Int)
        fun onAddClick()
    }

    companion object {
        /**
         * These two constants only need to differ from each other to tell the two row types apart.
         */
        private const val INSTALLMENT_VIEW_TYPE = 0b01
        private const val FOOTER_VIEW_TYPE = 0b10
    }
}
