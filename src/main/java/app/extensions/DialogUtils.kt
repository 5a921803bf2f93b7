/*
 * Builds the app's AlertDialogs. The receipt list, the budget e-mail prompt and the cancel-order
 * prompt are assembled here from inflated layouts. The checkbox, collect, loading and message
 * variants are handed to dialog classes, and the AlertDialog those classes build is returned.
 * Button callbacks default to dismissing the dialog, so a caller passes only those that must do
 * more.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ReceiptInstallmentAdapter
import app.dialog.CollectDialog
import app.dialog.DataCollector
import app.dialog.InstallmentListDialog
import app.dialog.LoadingDialog
import app.dialog.MessageDialog
import app.res.IdResources
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal

/**
 * Abre um AlertDialog com um título e uma lista de valores para o usuário.
 */
internal fun Activity.showReceiptListDialog(receiptList: List<BigDecimal>) {
    // Given to the negative button after show, so it takes weight 1 and centred gravity inside its
    // button row.
    val buttonLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        weight = 1f
        gravity = Gravity.CENTER
    }
    val rectangle = Rect()
    // This activity's visible display frame sizes the dialog below to 90% of each side; a 1000 by
    // 2000 frame gives a 900 by 1800 dialog.
    window.decorView.getWindowVisibleDisplayFrame(rectangle)

    val layout = View.inflate(this, R.layout.receipt_list_dialog, null)

    val recyclerReceiptList: RecyclerView = layout.findViewById(IdResources.recyclerReceiptList)
    recyclerReceiptList.layoutManager = LinearLayoutManager(this)
    // The adapter gets its own mutable copy of the list, not the caller's list.
    recyclerReceiptList.adapter = ReceiptInstallmentAdapter(this, receiptList.toMutableList())

    AlertDialog.Builder(this)
        .apply {
            setTitle(getString(R.string.receipts_value_to_receive))
            setView(layout)
            // A null listener means the back button only closes the dialog.
            setNegativeButton(context.getString(R.string.button_back), null)
        }
        .show()
        .also { dialog ->
            dialog.window?.setLayout(
                (rectangle.width() * 0.9f).toInt(),
                (rectangle.height() * 0.9f).toInt()
            )
            // getButton returns the button only once the dialog is shown, which is why styling
            // happens after show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).also {
                it.setTextColor(ContextCompat.getColor(this, R.color.ev_primary))
                it.isAllCaps = false
                it.layoutParams = buttonLayoutParams
            }
        }
}

internal fun Context.buildSendBudgetDialog(sendBudget: (String) -> Unit) {
    val view = View.inflate(this, R.layout.view_send_email, null)

    val textOrder: TextInputEditText = view.findViewById(IdResources.inputEmail)
    val description: TextView = view.findViewById(IdResources.textDescription)
    description.setText(R.string.send_budget_description)

    // The positive button gets a null listener here and is rewired after show, replacing the
    // default close-on-click. An invalid address then leaves the dialog open with an error on the
    // field.
    AlertDialog.Builder(this, R.style.Theme_CylaFen_Dialog_Alert)
        .setTitle(R.string.send_budget)
        .setView(view)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.button_ok, null)
        .show()
        .also { dialog ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val email = textOrder.text.toString()
                if (!InputValidator.isValidEmail(email)) {
                    textOrder.error = resources.getString(R.string.email_invalid)
                } else {
                    sendBudget.invoke(email)
                    // Dismissed only after the callback has received a valid address.
                    dialog.dismiss()
                }
            }
        }
}

/**
 * This and the next four helpers forward every argument to their dialog class and return its
 * createDialog() result.
 */
internal fun Context.createCheckboxDialog(
    @StringRes title: Int?,
    list: ArrayList<SelectBoxDTO>,
    singleSelection: Boolean = false,
    checkboxClickCallback: ((isCheck: Boolean, item: SelectBoxDTO) -> Unit),
    positiveButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() },
    negativeButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() },
): AlertDialog =
    InstallmentListDialog(
        this,
        title,
        list,
        singleSelection,
        checkboxClickCallback,
        positiveButtonCallback,
        negativeButtonCallback
    ).createDialog()


internal fun createCollectDialog(
    collectDialogType: DataCollector,
    @StringRes titleRes: Int,
    positiveButton: ((dialog: AlertDialog, collectedData: String) -> Unit),
    negativeButton: ((dialog: AlertDialog) -> Unit) = { it.dismiss() },
): AlertDialog =
    CollectDialog(
        collectDialogType,
        titleRes,
        positiveButton,
        negativeButton
    ).createDialog()

/**
 * Builds a LoadingDialog that carries only a title resource.
 */
internal fun Context.showSimpleDialog(
    @StringRes titleRes: Int,
): AlertDialog =
    LoadingDialog(
        this,
        titleRes
    ).createDialog()

/**
 * Resolves the message resource to a String here; showConfirmMessageDialog takes an already built
 * String instead.
 */
internal fun Context.showConfirmDialog(
    @StringRes titleRes: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int = R.string.confirm,
    @StringRes negativeText: Int = R.string.cancel,
    positiveButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() },
    negativeButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() }
): AlertDialog =
    MessageDialog(
        this,
        titleRes,
        getString(message),
        positiveText,
        negativeText,
        positiveButtonCallback,
        negativeButtonCallback
    ).createDialog()

internal fun Context.showConfirmMessageDialog(
    @StringRes titleRes: Int,
    message: String,
    @StringRes positiveText: Int = R.string.confirm,
    @StringRes negativeText: Int = R.string.cancel,
    positiveButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() },
    negativeButtonCallback: ((dialog: AlertDialog) -> Unit) = { it.dismiss() }
): AlertDialog =
    MessageDialog(
        this,
        titleRes,
        message,
        positiveText,
        negativeText,
        positiveButtonCallback,
        negativeButtonCallback
    ).createDialog()

/**
 * Creates the cancel-order prompt but does not show it; the caller must call show() on the
 * returned dialog.
 */
internal fun Context.showCancelOrderDialog(
    clientName: String,
    orderValue: String,
    onConfirm: (() -> Unit)? = null,
    onReject: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
): AlertDialog {
    val view = View.inflate(this, R.layout.view_cancel_order_dialog, null)
    // Not cancelable, so back or an outside touch cannot close it. It closes only through the two
    // buttons or a dismiss from the caller, and every dismiss runs onDismiss.
    return AlertDialog.Builder(this, R.style.EvsMaterial_AlertDialog_NewCustomDialog).setView(view)
        .setTitle(R.string.cancel_order_prompt_title).setCancelable(false)
        .setOnDismissListener { onDismiss?.invoke() }.create().apply {
            // Client name and order value are placed into the message resource and rendered as
            // HTML by getHtmlString.
            view.findViewById<TextView>(IdResources.textCancelOrderMessage).text = resources.getHtmlString(
                R.string.cancel_order_prompt_message, clientName, orderValue
            )

            // Each button runs its optional callback first and then dismisses, so onDismiss always
            // follows onConfirm or onReject.
            view.findViewById<MaterialButton>(IdResources.buttonConfirm).setOnClickListener {
                onConfirm?.invoke()
                this.dismiss()
            }
            view.findViewById<MaterialButton>(IdResources.buttonReject).setOnClickListener {
                onReject?.invoke()
                this.dismiss()
            }
        }
}
