package app.adapters

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R

/**
 * Adapter for the supplier list
 *
 * @param list suppliers to show
 * @param newPaymentClickHandler called with the supplier when its new payment button is clicked
 * @param supplierDetailsClickHandler called with the supplier when its details button is clicked
 */
internal class SupplierAdapter(
    list: List<SupplierDTO> = emptyList(),
    private val newPaymentClickHandler: (SupplierDTO) -> Unit,
    private val supplierDetailsClickHandler: (SupplierDTO) -> Unit,
) : BaseAbstractAdapter<SupplierDTO>(list) {

    inner class SupplierViewHolder(itemView: View) : BaseViewHolder<SupplierDTO>(itemView) {
        /**
         * These views are found when the holder is created, not lazily on first bind.
         */
        val nameView: TextView = itemView.findViewById(IdResources.supplierNameText)
        val newPaymentButton: MaterialButton = itemView.findViewById(IdResources.newPaymentButton)
        val detailsButton: MaterialButton = itemView.findViewById(IdResources.supplierDetailsButton)

        override fun bindView(item: SupplierDTO) {
            nameView.text = item.name
            // The listeners are set again on every bind and capture the current item, so a reused
            // holder reports the supplier it now shows.
            newPaymentButton.setOnClickListener { newPaymentClickHandler(item) }
            detailsButton.setOnClickListener { supplierDetailsClickHandler(item) }
        }
    }

    /**
     * Every position uses the same card layout.
     */
    override fun getLayoutId(position: Int, item: SupplierDTO): Int {
        return R.layout.supplier_item_card
    }

    override fun createViewHolder(v: View, viewType: Int): SupplierViewHolder {
        return SupplierViewHolder(v)
    }
}
