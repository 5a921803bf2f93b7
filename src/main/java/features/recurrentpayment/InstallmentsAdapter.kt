/*
 * BaseAdapter for a spinner, backed by a list of installment-count and label pairs. The closed
 * spinner and its drop-down share one binding helper and differ only in the platform layout.
 * updateOptions replaces the contents in place and redraws.
 */
package features.recurrentpayment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import br.com.saudeservice.R

/**
 * Spinner adapter of the payment link's installment options: each item pairs the number of
 * installments with the label shown for it.
 */
class InstallmentsAdapter(private val context: Context, private val options: ArrayList<Pair<Int, String>>) : BaseAdapter() {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): Pair<Int, String> = options[position]

    /**
     * The item id is the installment count: the pair (3, label) gives id 3.
     */
    override fun getItemId(position: Int): Long = options[position].first.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        label(android.R.layout.simple_spinner_item, position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        label(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent)

    /**
     * A given convertView is reused. The root is cast to TextView, which matches the platform
     * simple spinner layouts; the text is the formatted string with the count and the label.
     */
    private fun label(layout: Int, position: Int, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)).also {
            (it as TextView).text = context.getString(R.string.payment_link_installment_option, options[position].first, options[position].second)
        }

    fun updateOptions(list: ArrayList<Pair<Int, String>>) {
        // Passing the adapter's own list would clear it before addAll copies it and leave it
        // empty, so only a different list is copied. Because the constructor's list is changed in
        // place, the caller that supplied it sees the new contents.
        if (list !== options) {
            options.clear()
            options.addAll(list)
        }
        // The redraw also runs when the same list is passed, so in-place edits to that list become
        // visible.
        notifyDataSetChanged()
    }
}
