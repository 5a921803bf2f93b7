/*
 * Binds a MerchantUserDTO to a dialog row. Clicking the row passes the user to its own listener
 * when one is set, and otherwise does nothing.
 */
package br.com.cylafen.ui.viewHolders

import android.view.View
import android.widget.TextView
import app.base.BaseViewHolder
import br.com.cylafen.data.remote.dto.MerchantUserDTO
import br.com.saudeservice.R

class MerchantUserDialogViewHolder(itemView: View) :
    BaseViewHolder<MerchantUserDTO>(itemView) {

    var name: TextView = itemView.findViewById(R.id.item_name)

    override fun bindView(user: MerchantUserDTO) {
        itemView.setOnClickListener { user.listener?.invoke(user) }
        name.text = user.name
    }
}
