/*
 * Builds a two-button dialog with an optional title resource, a message string and button labels
 * taken from resources. The content view is inflated once at construction and the buttons are
 * looked up lazily inside it. Each click passes the dialog obtained from the base class to the
 * matching callback.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseAlertDialog
import app.res.IdResources as Id
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class MessageDialog(
    context: Context,
    @StringRes private var title: Int?,
    private val message: String,
    private val positiveText: Int,
    private val negativeText: Int,
    private val positiveCallback: (AlertDialog) -> Unit,
    private val negativeCallback: (AlertDialog) -> Unit,
) : BaseAlertDialog() {

    private val dialogView: View =
        View.inflate(context, R.layout.view_message_dialog, null)

    /**
     * Resolved on first use, which happens in bindTexts during init, after dialogView has already
     * been inflated.
     */
    private val positiveButton: MaterialButton by lazy {
        dialogView.findViewById<MaterialButton>(Id.btn_confirm)
    }

    private val negativeButton: MaterialButton by lazy {
        dialogView.findViewById<MaterialButton>(Id.negativeButton)
    }

    init {
        bindTexts()
        setupButtons()
    }

    /**
     * A null title is handed to the base class unchanged.
     */
    override fun getTitleRes(): Int? = title

    override fun getContentView(): View = dialogView

    private fun setupButtons() {
        // dialog is read when the button is clicked, not when the listener is set, so
        // callbacks receive whatever it returns at that moment.
        positiveButton.setOnClickListener { positiveCallback(this.dialog!!) }
        negativeButton.setOnClickListener { negativeCallback(this.dialog!!) }
    }

    private fun bindTexts() {
        dialogView.findViewById<TextView>(Id.messageTextView).text = message
        positiveButton.setText(positiveText)
        negativeButton.setText(negativeText)
    }

}
