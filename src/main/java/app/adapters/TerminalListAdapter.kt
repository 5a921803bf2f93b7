/*
 * Lists terminals by their id and calls setTerminal with a row's terminal id when that row is
 * tapped. The base adapter keeps its own copy of the given list.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.RemoteApiTerminalDTO
import br.com.saudeservice.R

class TerminalListAdapter(
    terminalList: List<RemoteApiTerminalDTO>,
    val setTerminal: (terminalId: String) -> Unit
) : BaseAbstractAdapter<RemoteApiTerminalDTO>(ArrayList(terminalList)) {

    override fun getLayoutId(position: Int, data: RemoteApiTerminalDTO): Int = R.layout.terminal_item

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return TerminalViewHolder(view)
    }

    inner class TerminalViewHolder(itemView: View) :BaseViewHolder<RemoteApiTerminalDTO>(itemView) {
        override fun bindView(data: RemoteApiTerminalDTO) {
            // The text view is looked up again on every bind instead of being cached in the
            // holder.
            itemView.findViewById<TextView>(IdResources.terminalIdText).text = data.terminalId
            // The listener captures this bind's data, so rebinding a recycled row replaces it with
            // the new terminal's id.
            itemView.setOnClickListener { setTerminal(data.terminalId) }
        }
    }
}
