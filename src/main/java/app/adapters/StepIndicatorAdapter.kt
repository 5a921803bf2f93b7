/*
 * Shows one row per entry in stepIds, where each entry is a layout resource id used directly as
 * the view type and inflated as it is. Binding does nothing, so each row's content comes entirely
 * from its layout.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StepIndicatorAdapter(private val stepIds: ArrayList<Int>) :
    RecyclerView.Adapter<PlainViewHolder>() {

    override fun onBindViewHolder(holder: PlainViewHolder, position: Int) =
        Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlainViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return PlainViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Equal ids in stepIds share a view type, so their inflated views can be recycled for one
        // another.
        return stepIds[position]
    }

    override fun getItemCount(): Int {
        return stepIds.size
    }
}
