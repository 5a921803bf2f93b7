/*
 * Shows a dialog whose only content is a single message, taken from a string resource and placed
 * in an inflated layout.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.base.BaseAlertDialog
import app.res.IdResources as Id
import br.com.saudeservice.R

class LoadingDialog(context: Context, @StringRes message: Int) : BaseAlertDialog() {

    private val view: View = View.inflate(context, R.layout.view_loading_message_dialog, null)

    init {
        view.findViewById<TextView>(Id.messageTextView).setText(message)
    }

    override fun getContentView() = view
}
