/*
 * Shows card brands in a grid, dims brands the sale cannot use, and sends taps to an optional
 * OnBrandClickListener along with the tapped position. Whether a brand is disabled depends on the
 * sale value, the brand's minimum installment value and its e-commerce flag, plus the adapter's
 * two settings. Of these settings, only nonEcommerceAllowed can change after construction, and
 * changing it rebinds every row. Dimmed rows still report clicks, so the listener receives the
 * position of any row.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.saudeservice.R
import java.math.BigDecimal

/**
 * Adapter que constroi uma lista de bandeiras de cartões de credito
 */
class PaymentBrandAdapter(
    context: Context,
    private val ecommerceEnabled: Boolean,
    private val saleValue: BigDecimal,
    private val brandList: List<PaymentBrandFeesResultDTO>,
    private var nonEcommerceAllowed: Boolean
) : RecyclerView.Adapter<PaymentBrandAdapter.PaymentBrandViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until setClickListener is called, and clicks made before then are ignored.
     */
    private var itemClickListener: OnBrandClickListener? = null

    /**
     * Valida a bandeira de cartão de credito. Se ela está com cor diferente, em função das regras de
     * parcela mínima, transação de e-commerce, etc.
     */
    fun isBrandDisabled(brand: PaymentBrandFeesResultDTO): Boolean {
        // compareTo ignores scale, so a sale of 10.0 against a minimum of 10.00 counts as equal
        // and keeps the brand enabled. Only a sale strictly below the minimum disables it.
        val smallInstallmentValue = saleValue.compareTo(brand.minInstallmentValue) < 0
        val ecommerceNotSupported = brand.isEcommerce && ecommerceEnabled
        val posNotSupported = !brand.isEcommerce && !nonEcommerceAllowed
        return smallInstallmentValue || ecommerceNotSupported || posNotSupported
    }

    fun getBrand(position: Int) = brandList[position]

    override fun onBindViewHolder(holder: PaymentBrandViewHolder, position: Int) {
        val brand = brandList[position]
        holder.brandNameText.text = brand.paymentBrandEnum.description
        val bannerDrawableId = brand.paymentBrandEnum.bannerDrawableId
        holder.bannerImage.setImageResource(bannerDrawableId)

        // Both branches set all four visual properties, so a recycled cell never keeps the dimmed
        // or normal look of the brand it showed before.
        if (isBrandDisabled(brand)) {
           holder.cardView.apply {
               alpha = 0.4f
               cardElevation = 0F
           }
           holder.bannerImage.alpha = 0.2f
           holder.brandNameText.alpha = 0.2f
        } else {
            holder.cardView.alpha = 1.0f
            holder.bannerImage.alpha = 1.0f
            holder.brandNameText.alpha = 1.0f
            holder.cardView.cardElevation = 4.0f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentBrandViewHolder {
        val view = inflater.inflate(R.layout.grid_cell_payment_brand, parent, false)
        return PaymentBrandViewHolder(view)
    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    fun setNonEcommerceAllowed(nonEcommerceAllowed: Boolean) {
        this.nonEcommerceAllowed = nonEcommerceAllowed
        // Every cell is rebound because the new flag can change the disabled state of any
        // non-e-commerce brand while the list itself stays the same.
        notifyDataSetChanged()
    }

    inner class PaymentBrandViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val cardView: CardView = itemView.findViewById(R.id.card_cell)
        val brandNameText: TextView = itemView.findViewById(R.id.text_brand_name)
        val bannerImage: ImageView = itemView.findViewById(R.id.image_brand_banner)

        override fun onClick(view: View) {
            // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) if
            // the row was removed before the click was handled. That value is passed on unchanged.
            itemClickListener?.onItemClick(view, adapterPosition)
        }

        init{
            itemView.setOnClickListener(this)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(listener: OnBrandClickListener) {
        itemClickListener=listener
    }

    interface OnBrandClickListener{
        fun onItemClick(view: View, position: Int)
    }
}
