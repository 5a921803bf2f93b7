/*
 * Shows a DataCollector's view as alert dialog content and wires its two buttons to caller
 * callbacks. The positive callback runs only when the collector validates, and it receives the
 * dialog and the collector's text. The negative callback always runs and receives the dialog.
 */
package app.dialog

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseAlertDialog
import app.res.IdResources
import com.google.android.material.button.MaterialButton

class CollectDialog(
    private val collectDialogType: DataCollector,
    @StringRes private var titleRes: Int?,
    private val positiveButton: ((AlertDialog, String) -> Unit),
    private val negativeButton: ((AlertDialog) -> Unit)
) : BaseAlertDialog() {

    private val dialogView = collectDialogType.view

    init {
        bindClickListeners()
    }

    override fun getTitleRes(): Int? = titleRes

    override fun getContentView(): View = dialogView

    private fun handleNegativeClick(view: View) {
        // dialog!! assumes the base class has created the dialog before any button can be clicked;
        // otherwise this throws.
        negativeButton.invoke(dialog!!)
    }

    private fun handlePositiveClick(view: View) {
        if (collectDialogType.validate()) {
            positiveButton.invoke(dialog!!, collectDialogType.getText())
        }
    }

    private fun bindClickListeners() {
        dialogView.findViewById<MaterialButton>(IdResources.negative_button).setOnClickListener(this::handleNegativeClick)
        dialogView.findViewById<MaterialButton>(IdResources.positive_button).setOnClickListener(this::handlePositiveClick)
    }
}
