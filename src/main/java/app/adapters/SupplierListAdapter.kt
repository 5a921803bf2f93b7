/*
 * Lists suppliers by name using a single supplier_item layout and calls
 * SupplierClickListener.onSupplierSelected with the supplier of a tapped row.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R

class SupplierListAdapter(
  private val supplierList: List<SupplierDTO>,
  private val itemListener: SupplierClickListener
) : BaseAbstractAdapter<SupplierDTO>(ArrayList(supplierList)) {

  override fun createViewHolder(
    view: View,
    position: Int
  ): SupplierViewHolder =
    SupplierViewHolder(view)

  override fun getLayoutId(
    position: Int,
    obj: SupplierDTO
  ): Int =
    R.layout.supplier_item

  interface SupplierClickListener {
    fun onSupplierSelected(supplier: SupplierDTO)
  }

  inner class SupplierViewHolder(itemView: View) :
      BaseViewHolder<SupplierDTO>(itemView),
    View.OnClickListener {

    val nameText = itemView.findViewById<TextView>(IdResources.supplierName)

    override fun bindView(item: SupplierDTO) {
      itemView
        .setOnClickListener(this)

      nameText.text = item.name
    }

    override fun onClick(view: View?) {
      // adapterPosition is NO_POSITION while the holder is detached or its change is not yet laid
      // out. Indexing with it would throw, so the click is dropped.
      if (adapterPosition == RecyclerView.NO_POSITION) return
      supplierList[adapterPosition]
        .run(itemListener::onSupplierSelected)
    }
  }
}
