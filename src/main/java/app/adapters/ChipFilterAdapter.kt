/*
 * Shows the applied transaction filters as a row of Material chips and reports taps back through
 * ChipClickListener. The adapter keeps its own list of filters: setFilters replaces it and
 * clearFilters empties it, and each then rebinds every chip. A tap on the chip body passes the
 * whole filter, while a tap on the close icon passes only its filterEnum, so removing the filter
 * is left to the listener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.cylafen.data.enums.TransactionFilterEnum
import br.com.cylafen.data.remote.dto.TransactionFilterDTO
import br.com.saudeservice.R
import com.google.android.material.chip.Chip

class ChipFilterAdapter(private val context: Context, private val chipClickListener: ChipClickListener)
    : RecyclerView.Adapter<ChipFilterAdapter.FilterChipViewHolder>() {

    /**
     * setFilters copies the entries in here, so later changes to the caller's list show only after
     * setFilters is called again.
     */
    private val appliedFilters = ArrayList<TransactionFilterDTO>()

    inner class FilterChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chip: Chip = itemView.findViewById(R.id.chip_filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.grid_filter_chip, parent, false)
        return FilterChipViewHolder(view)
    }

    override fun getItemCount(): Int {
        return appliedFilters.size
    }

    override fun onBindViewHolder(holder: FilterChipViewHolder, position: Int) {
        val currentFilter = appliedFilters[position]
        // Both listeners are set again on every bind, so a recycled chip always reports the filter
        // at its current position.
        holder.chip.setOnClickListener { chipClickListener.onFilterClick(currentFilter) }
        holder.chip.setOnCloseIconClickListener {  chipClickListener.onFilterClose(currentFilter.filterEnum) }
        holder.chip.text = appliedFilters[position].filterName
    }

    fun setFilters(newFilters: ArrayList<TransactionFilterDTO>) {
        appliedFilters.clear()
        appliedFilters.addAll(newFilters)
        notifyDataSetChanged()
    }

    fun clearFilters() {
        appliedFilters.clear()
        notifyDataSetChanged()
    }

    interface ChipClickListener {
        fun onFilterClose(filterEnum: TransactionFilterEnum)
        fun onFilterClick(filter: TransactionFilterDTO)
    }
}
