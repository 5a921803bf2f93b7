/*
 * Shows a list of SelectBoxDTO items as checkboxes, writing each toggle back into the item's
 * isChecked field and reporting it to onCheckItem. The base adapter gets a new ArrayList holding
 * the same item objects, so the checked state lives in the items shared with the caller, not in
 * the caller's list.
 */
package app.adapters

import android.view.View
import android.widget.CompoundButton
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.saudeservice.R
import com.google.android.material.checkbox.MaterialCheckBox

class CheckBoxListAdapter(
    list: List<SelectBoxDTO>,
    private val onCheckItem: (isChecked: Boolean, item: SelectBoxDTO) -> Unit
) : BaseAbstractAdapter<SelectBoxDTO>(ArrayList(list)) {

    override fun getLayoutId(position: Int, data: SelectBoxDTO): Int = R.layout.checkbox_list_item

    override fun createViewHolder(view: View, viewType: Int): CheckBoxViewHolder {
        return CheckBoxViewHolder(view)
    }

    inner class CheckBoxViewHolder(itemView: View): BaseViewHolder<SelectBoxDTO>(itemView) {
        private val checkBox : MaterialCheckBox = itemView.findViewById(IdResources.checkBox)

        override fun bindView(data: SelectBoxDTO) {
            checkBox.text = data.desc
            // Clearing the listener first stops the isChecked assignment below, made while a
            // recycled row is rebound, from firing the previous item's listener and reporting a
            // change the user never made.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = data.isChecked
            checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                data.isChecked = isChecked
                onCheckItem(isChecked, data)
            }
        }
    }
}
