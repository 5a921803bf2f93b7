package app.adapters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.remote.dto.BrandProfileDTO
import br.com.saudeservice.R

internal class BrandProfileAdapter(
    private val context: Context,
    private val brandProfileList: List<BrandProfileDTO>,
    private val itemListener: BrandClickListener
) : BaseAbstractAdapter<BrandProfileDTO>(brandProfileList.toMutableList()) {

    override fun getLayoutId(position: Int, item: BrandProfileDTO): Int {
        return R.layout.brand_profile_item
    }

    override fun createViewHolder(v: View, viewType: Int): BrandProfileViewHolder {
        return BrandProfileViewHolder(v)
    }

    interface BrandClickListener {
        fun onBrandSelected(brand: BrandProfileDTO)
    }

    inner class BrandProfileViewHolder(itemView: View) : BaseViewHolder<BrandProfileDTO>(itemView), View.OnClickListener {
        private val brandFlow: Flow by lazy { itemView.findViewById(IdResources.brandFlow) }
        private val container: ConstraintLayout by lazy { itemView.findViewById(IdResources.brandContainer) }

        override fun bindView(item: BrandProfileDTO) {
            with(itemView) {
                // The whole row is the click target, handled by onClick below.
                setOnClickListener(this@BrandProfileViewHolder)
            }
            // Each bind removes the brand views of the holder's last bind, makes one per brand and
            // adds it to the container. Passing their generated ids to the Flow makes it lay them
            // out in list order.
            brandFlow.referencedIds.forEach { container.removeView(container.findViewById(it)) }
            val idList = createBrandIcons(listBrands = item.brandList).map { it.id }.toIntArray()
            brandFlow.referencedIds = idList
        }

        private fun createBrandIcons(listBrands: List<PaymentBrandEnum?>): List<TextView> {
            return listBrands.map { brand ->
                TextView(context).apply {
                    val viewId = ViewCompat.generateViewId()
                    id = viewId
                    // Each brand shows its name beside its banner.
                    text = brand?.description

                    // A null brand, or one with no drawable, still gets a view, so it keeps its
                    // slot in the Flow.
                    val drawableId: Int? = brand?.bannerDrawableId
                    if (drawableId != null) {
                        setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
                    }
                    container.addView(this)
                }
            }
        }

        override fun onClick(v: View) {
            // The clicked brand comes from the constructor's list at this holder's adapter
            // position, not from the item passed to bindView.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            itemListener.onBrandSelected(brandProfileList[adapterPosition])
        }
    }
}
