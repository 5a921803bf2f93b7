/*
 * Inflates an installment list dialog that shows SelectBoxDTO items in a vertical RecyclerView
 * through CheckBoxListAdapter, and passes button clicks to caller callbacks. The views are lazy
 * properties, but the init block touches every one of them, so inflation and view lookup happen at
 * construction. Checkbox changes go from the adapter straight to checkboxClickCallback, while the
 * dialog only hands itself to the button callbacks.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CheckBoxListAdapter
import app.base.BaseAlertDialog
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class InstallmentListDialog(
    context: Context,
    @StringRes private var titleRes: Int?,
    private val items: ArrayList<SelectBoxDTO>,
    private val showCheckBox: Boolean,
    private val checkboxClickCallback: ((Boolean, SelectBoxDTO) -> Unit),
    private val positiveButtonCallback: ((AlertDialog) -> Unit),
    private val negativeButtonCallback: ((AlertDialog) -> Unit)
) : BaseAlertDialog() {

    private val dialogView by lazy { View.inflate(context, R.layout.dialog_installment_list, null) }
    private val positiveButton by lazy { dialogView.findViewById<MaterialButton>(IdResources.positive_button) }
    private val negativeButton by lazy { dialogView.findViewById<MaterialButton>(IdResources.negative_button) }
    private val recyclerView by lazy { dialogView.findViewById<RecyclerView>(IdResources.recycler_view) }
    private val adapter by lazy { CheckBoxListAdapter(items, checkboxClickCallback) }

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        bindClickListeners()
        // The layout_value section is visible only when showCheckBox is true; the flag isn't
        // passed to the adapter, so it controls this section alone.
        dialogView.findViewById<LinearLayout>(IdResources.layout_value).visibility = if(showCheckBox) View.VISIBLE else View.GONE
    }

    override fun getTitleRes(): Int? = titleRes

    override fun getContentView(): View = dialogView

    private fun handlePositiveClick(view: View) {
        // Like the negative handler, this relies on dialog already being non-null when a button is
        // clicked.
        positiveButtonCallback.invoke(dialog!!)
    }

    private fun handleNegativeClick(view: View) {
        negativeButtonCallback.invoke(dialog!!)
    }

    private fun bindClickListeners() {
        positiveButton.setOnClickListener {this.handlePositiveClick(it) }
        negativeButton.setOnClickListener(this::handleNegativeClick)
    }
}
