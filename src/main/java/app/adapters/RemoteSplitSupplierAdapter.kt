/*
 * Shows one card per supplier in a remote transaction split. Each card shows the supplier name. If
 * a split value is set, the card also shows the formatted amount and a check icon. Otherwise it
 * shows a not-defined label and define-details text instead. Tapping a card passes that card's
 * supplier to defineSplitClickListener. The supplier list goes to the base adapter as given,
 * without a copy.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter
import app.remotetransaction.RemoteTransactionSplitViewModel
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R

class RemoteSplitSupplierAdapter(
    private val suppliersList: List<RemoteTransactionSupplierSplitDto>,
    remoteTransactionSplitViewModel: RemoteTransactionSplitViewModel,
    val defineSplitClickListener: (RemoteTransactionSupplierSplitDto) -> Unit
) : BaseAbstractAdapter<RemoteTransactionSupplierSplitDto>(suppliersList) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        SupplierViewHolder(view)

    override fun getLayoutId(
        viewType: Int,
        obj: RemoteTransactionSupplierSplitDto
    ): Int = R.layout.fragment_remote_transaction_split_supplier_card

    inner class SupplierViewHolder(
        itemView: View
    ) : BaseViewHolder<RemoteTransactionSupplierSplitDto>(itemView) {

        /**
         * cardView is the item's root view, and every findViewById below searches it again on each
         * bind.
         */
        private val cardView = itemView

        override fun bindView(item: RemoteTransactionSupplierSplitDto) {
            cardView.findViewById<TextView>(R.id.rtsc_lc_supplier_name).text = item.supplierName
            // Both branches set the visibility of all four views because holders are recycled. A
            // card that showed a value must hide it again when it is rebound to a supplier without
            // one, and the reverse.
            if (item.splitValue != null) {
                cardView.findViewById<TextView>(R.id.rtsc_sv_supplier_value).text =
                    CurrencyFormatter.format(item.splitValue!!)
                cardView.findViewById<TextView>(R.id.rtsc_sv_supplier_value).visibility = View.VISIBLE
                cardView.findViewById<TextView>(R.id.rtsc_sv_not_defined).visibility = View.GONE
                cardView.findViewById<TextView>(R.id.rtsc_sv_define_details).visibility = View.GONE
                cardView.findViewById<ImageView>(R.id.rtsc_iv_checked_icon).visibility = View.VISIBLE
            } else {
                cardView.findViewById<TextView>(R.id.rtsc_sv_supplier_value).visibility = View.GONE
                cardView.findViewById<TextView>(R.id.rtsc_sv_not_defined).visibility = View.VISIBLE
                cardView.findViewById<TextView>(R.id.rtsc_sv_define_details).visibility = View.VISIBLE
                cardView.findViewById<ImageView>(R.id.rtsc_iv_checked_icon).visibility = View.GONE
            }
            // The listener is replaced on each bind, so a recycled card reports the supplier it
            // currently shows rather than the supplier it was first bound to.
            cardView.setOnClickListener {
                defineSplitClickListener(item)
            }
        }
    }
}
