/*
 * Shows suppliers as a checklist and keeps the ticked ones in selectedSuppliers, which starts from
 * initialSelectedSuppliers. Each bind restores the checkbox from that list, then adds or removes
 * the supplier as the user toggles it. clearSelection empties the list and rebinds every row so
 * all boxes uncheck.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import com.google.android.material.checkbox.MaterialCheckBox

class SupplierSelectionAdapter(
    private val supplierList: List<SupplierDTO>,
    private val initialSelectedSuppliers: List<SupplierDTO>
    
) : BaseAbstractAdapter<SupplierDTO>(
    supplierList.toMutableList()
) {
    /**
     * The selection is kept apart from the row views so ticks survive view recycling. Membership
     * is decided by SupplierDTO equality through contains and remove.
     */
    private val selectedSuppliers = mutableListOf<SupplierDTO>()

    init {
        selectedSuppliers.addAll(initialSelectedSuppliers)
    }

    override fun getLayoutId(viewType: Int, obj: SupplierDTO) =
        R.layout.supplier_checkable_item

    fun clearSelection() {
        selectedSuppliers.clear()
        notifyDataSetChanged()
    }

    override fun createViewHolder(view: View, viewType: Int) =
        SupplierViewHolder(view)

    /**
     * Returns the live list, not a copy, so later toggles and clearSelection show up in what the
     * caller already holds.
     */
    fun getSelectedSuppliers(): List<SupplierDTO> = selectedSuppliers

    inner class SupplierViewHolder(itemView: View) : BaseViewHolder<SupplierDTO>(itemView) {
        val nameText = itemView.findViewById<TextView>(IdResources.supplierName)
        val checkBox = itemView.findViewById<MaterialCheckBox>(IdResources.supplierCheckBox)

        override fun bindView(item: SupplierDTO) {
            // Detach the listener so restoring the checked state does not alter the selection
            checkBox.setOnCheckedChangeListener(null)

            checkBox.isChecked = selectedSuppliers.contains(item)

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedSuppliers.add(item)
                } else {
                    selectedSuppliers.remove(item)
                }
            }

            nameText.text = item.name
        }
    }
}
