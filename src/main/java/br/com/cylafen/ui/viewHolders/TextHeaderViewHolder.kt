/*
 * Header row for a RecyclerView that only shows the given text.
 */
package br.com.cylafen.ui.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.saudeservice.R

class TextHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerTextView: TextView = itemView.findViewById(R.id.headerTextView)

    fun bindView(text: String) {
        headerTextView.text = text
    }

    companion object {
        /**
         * Inflated with the parent so layout params apply, but not attached, because the
         * RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): TextHeaderViewHolder {
            return TextHeaderViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.text_header_item, parent, false))
        }
    }
}
