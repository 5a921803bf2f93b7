/*
 * Builds an AlertDialog around a view that a subclass supplies, with an optional cancelable flag,
 * a transparent window and an inflated title. The builder and title view are created lazily from
 * the content view's context and reused across calls. createDialog builds a new dialog each time,
 * stores it in dialog and returns it.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.res.IdResources
import br.com.saudeservice.R

abstract class BaseAlertDialog {

    abstract fun getContentView(): View

    @StringRes
    open fun getTitleRes(): Int? = null

    open val cancelable: Boolean = false

    /**
     * When true, the created dialog's window gets a transparent background.
     */
    open val hasCustomTitle: Boolean = false

    /**
     * Built once on first use, so every createDialog call shares this builder and content view.
     */
    private val builderLazy: Lazy<AlertDialog.Builder> = lazy {
        // getContentView is called once for the context and once for setView, so it must return
        // the same view on both calls.
        AlertDialog.Builder(getContentView().context, R.style.EvsMaterial_AlertDialog_CustomDialog)
            .setView(getContentView())
    }

    open val builder: AlertDialog.Builder get() = builderLazy.value

    private val dialogTitleViewLazy: Lazy<View> = lazy { View.inflate(getContentView().context, R.layout.view_dialog_title, null) }
    open val dialogTitleView: View get() = dialogTitleViewLazy.value

    open var dialog: AlertDialog? = null


    open fun createDialog(): AlertDialog {

        // Cancelable is applied on every call, so a subclass override of cancelable takes effect
        // whenever the dialog is rebuilt.
        dialog = builder.setCancelable(cancelable)
            .create()

        if (hasCustomTitle) {
            dialog?.window
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // A title is set only when getTitleRes returns a resource id; when it returns null, the
        // dialog has no custom title.
        getTitleRes()?.let { titleRes ->
            dialog?.let { dialog ->
                dialogTitleView.apply {
                    findViewById<TextView>(IdResources.titleText).apply {
                        setText(titleRes)
                    }
                }.also {
                    dialog.setCustomTitle(it)
                }
            }
        }

        return dialog!!
    }
}
