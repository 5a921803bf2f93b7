/*
 * Lists the simulator's products by name and reports taps to a ProductClickListener. Each bound
 * holder turns the item's product id into a ProductEnum entry, and that entry's description
 * resource becomes the row text.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import app.simulator.SaleSimulatorViewModel
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.remote.dto.ProductDTO
import br.com.saudeservice.R

/**
 * Rows come from viewModel.products itself, the same list that click handling reads back by
 * position.
 */
class ProductListAdapter(private val context: Context, private val viewModel: SaleSimulatorViewModel, private val itemListener: ProductClickListener) : BaseAbstractAdapter<ProductDTO>(viewModel.products) {

    override fun getLayoutId(viewType: Int, obj: ProductDTO)= R.layout.product_list_item

    override fun createViewHolder(view: View, viewType: Int) = ProductViewHolder(view)

    inner class ProductViewHolder(itemView: View) : BaseViewHolder<ProductDTO>(itemView), View.OnClickListener {
        private val productName = itemView.findViewById<TextView>(IdResources.productName)

        override fun bindView(item: ProductDTO) {
            // An id with no ProductEnum match gives a blank row that does not respond to taps. The
            // listener is cleared because a recycled holder may still carry one from an earlier
            // product.
            val productType = ProductEnum.getById(item.product) ?: run {
                productName.text = ""
                itemView.setOnClickListener(null)
                return
            }
            itemView.setOnClickListener(this)
            productName.text = context.getString(productType.description)
        }

        override fun onClick(v: View?) {
            // NO_POSITION occurs while a row is being removed or a layout is pending, so the tap
            // is dropped rather than indexing the list with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val product = viewModel.products[adapterPosition]
            itemListener.onProductClick(product)
        }
    }

    interface ProductClickListener {
        fun onProductClick(product: ProductDTO)
    }
}
