/*
 * Shows a list of items in a dialog with a search field above it, and renders rows through a view
 * holder built by reflection. The views and the adapter are created lazily, and they are first
 * touched in init, which wires up the list, hides the confirm button and makes the negative button
 * dismiss. Searching does nothing until filter is called. From then on, each text change passes
 * the current query to the given function and hands its result to the adapter.
 */
package app.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseAlertDialog
import app.base.BaseViewHolder
import app.res.IdResources as Id
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton


class SearchableListDialog<T>(
    context: Context,
    private val items: ArrayList<T>,
    @StringRes private val hintRes: Int,
    @LayoutRes private val itemLayoutRes: Int,
    viewHolderClass: Class<out BaseViewHolder<T>>
) : BaseAlertDialog() {

    private val dialogView: View by lazy {
        View.inflate(context, R.layout.dialog_searchable_list, null)
    }

    private val searchField: EditText by lazy {
        dialogView.findViewById<EditText>(Id.searchListField)
    }

    private val itemsView: RecyclerView by lazy {
        dialogView.findViewById<RecyclerView>(Id.itemsRecyclerView)
    }

    /**
     * The adapter keeps a reference to this dialog so it can read itemLayoutRes for every row.
     */
    private val adapter: SearchableListAdapter<T> by lazy {
        SearchableListAdapter(
        this,
        viewHolderClass,
        items)
    }

    init {
        itemsView.adapter = adapter
        itemsView.layoutManager = LinearLayoutManager(context)

        searchField.setHint(hintRes)
        dialogView.findViewById<MaterialButton>(Id.btn_confirm).visibility = View.GONE
        dialogView.findViewById<MaterialButton>(Id.negativeButton).setOnClickListener { dialog?.dismiss() }
    }

    override fun getContentView(): View = dialogView

    /**
     * Each call adds another watcher, so calling it twice runs both functions on every keystroke,
     * and the result of the later watcher is applied last.
     */
    fun filter(func: (CharSequence) -> ArrayList<T>)
        = bindSearch(searchField, func)

    private fun bindSearch(
        text: EditText,
        func: (CharSequence) -> ArrayList<T>
    ) {

        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                adapter.updateItems(func(s))
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    class SearchableListAdapter<T>(
        private val dialog: SearchableListDialog<T>,
        private val viewHolderClass: Class<out BaseViewHolder<T>>,
        items: ArrayList<T>
    ) : BaseAbstractAdapter<T>(items) {

        override fun getLayoutId(position: Int, item: T): Int = dialog.itemLayoutRes

        // Builds the view holder reflectively from one of its public constructors
        override fun createViewHolder(view: View, itemViewType: Int): RecyclerView.ViewHolder {
            // The chosen constructor must take exactly one View argument, and the class must
            // extend RecyclerView.ViewHolder; otherwise newInstance or the cast throws.
            return viewHolderClass.constructors.first().newInstance(view) as RecyclerView.ViewHolder
        }

    }

}
