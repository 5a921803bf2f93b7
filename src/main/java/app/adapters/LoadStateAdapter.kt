/*
 * Shows one footer row whose look follows a LayoutState, ignoring the list that ListAdapter holds.
 * setLoadState stores the state and forces a full rebind, and the row's holder gets the same retry
 * callback on every bind.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.state.LayoutState
import br.com.cylafen.ui.viewHolders.FooterStateViewHolder

class LoadStateAdapter(private val retry: () -> Unit):
    ListAdapter<Unit, FooterStateViewHolder>(ItemDiffCallback()) {
    private var loadState: LayoutState = LayoutState.ContentLayout

    private fun isFooterVisible() =
        loadState == LayoutState.LoadingLayout ||
            loadState == LayoutState.ErrorLayout ||
            loadState == LayoutState.EmptyLayout

    /**
     * The row exists only for loading, error or empty. Any other state, including the starting
     * ContentLayout, gives zero rows, so nothing is drawn until setLoadState moves to one of those
     * three.
     */
    override fun getItemCount() = if (isFooterVisible()) 1 else 0

    override fun onBindViewHolder(holder: FooterStateViewHolder, position: Int) {
        holder.bindView(loadState, retry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FooterStateViewHolder.create(parent)

    fun setLoadState(state: LayoutState) {
        loadState = state
        notifyDataSetChanged()
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Unit>() {
        override fun areItemsTheSame(oldItem: Unit, newItem: Unit) = false
        override fun areContentsTheSame(oldItem: Unit, newItem: Unit) = false
    }
}
