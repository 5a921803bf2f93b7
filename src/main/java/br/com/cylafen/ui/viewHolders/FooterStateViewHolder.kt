/*
 * View holder for a list footer that mirrors a LayoutState. It shows progress while loading, a
 * retry button on error and a message when empty. Each bindView sets all three visibilities, so
 * exactly one of them shows for those states and none for null or any other state.
 */
package br.com.cylafen.ui.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.LayoutState
import br.com.saudeservice.R

class FooterStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.footerLoading)
    private val retryButton: View = itemView.findViewById(R.id.footerRetry)
    private val emptyState: TextView = itemView.findViewById(R.id.footerEmptyState)

    fun bindView(state: LayoutState?, retry: () -> Unit) {
        progressBar.visibility = if (LayoutState.LoadingLayout == state) View.VISIBLE else View.GONE
        retryButton.visibility = if (LayoutState.ErrorLayout == state) View.VISIBLE else View.GONE
        emptyState.visibility = if (LayoutState.EmptyLayout == state) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so retry always calls the latest callback.
        retryButton.setOnClickListener { retry() }
    }

    companion object {
        /**
         * Inflated with attachToRoot false, because the RecyclerView attaches the item itself.
         */
        fun create(parent: ViewGroup): FooterStateViewHolder {
            return FooterStateViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.footer_state_item, parent, false))
        }
    }
}
