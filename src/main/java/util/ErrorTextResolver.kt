package util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import br.com.cylafen.data.remote.dto.ReceiptDataDTO
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.core.enums.ConfirmationEnum
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum
import br.com.saudeservice.R

/**
 * Texts and dialogs for what the card integrators report.
 */
object ErrorTextResolver {

    /**
     * A message that is the name of a string resource (an integrator result or server key) gives
     * that string; any other message is shown as it is.
     */
    @JvmStatic
    fun resolve(context: Context, message: String): String {
        val id = context.resources.getIdentifier(message, "string", context.packageName)
        return if (id != 0) context.getString(id) else message
    }

    /**
     * A message from the integrator, acknowledged with OK; OK tells the integrator to go on.
     */
    @JvmStatic
    fun createIntegratorDialog(activity: Activity, integrator: Integrator?, message: String?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(message?.let { resolve(activity, it) })
            .setCancelable(false)
            .setPositiveButton(R.string.button_ok) { _, _ -> integrator?.notifyNone() }
            .create()

    /**
     * A question from the integrator, answered yes or no.
     */
    @JvmStatic
    fun createIntegratorErrorDialog(activity: Activity, integrator: Integrator, message: String): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(resolve(activity, message))
            .setCancelable(false)
            .setPositiveButton(R.string.action_yes) { _, _ -> integrator.notify(ConfirmationEnum.YES) }
            .setNegativeButton(R.string.action_no) { _, _ -> integrator.notify(ConfirmationEnum.NO) }
            .create()

    /**
     * Shows the credit card types in CreditCardTypeEnum order; the choice goes to the integrator.
     */
    @JvmStatic
    fun createCreditCardTypeDialog(
        title: String,
        options: Array<String>,
        activity: Activity,
        integrator: Integrator,
        cancelable: Boolean
    ): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setCancelable(cancelable)
            .setItems(options) { _, which -> integrator.notify(CreditCardTypeEnum.values()[which]) }
            .show()

    /**
     * Reads the card from the receipts: the masked card number ("411111******1111" on the
     * merchant's copy, "************1111" on the customer's) gives the BIN (when printed) and the
     * last four digits; a line of letters right after it is the cardholder's name. With
     * ignoreTerminal, the store/terminal line is left out of the search.
     */
    @JvmStatic
    fun resolveReceipt(receiptCustomer: String?, receiptMerchant: String?, ignoreTerminal: Boolean): ReceiptDataDTO {
        val cardPattern = Regex("(\\d{6})?[*Xx]{2,}(\\d{4})")
        val lines = listOfNotNull(receiptMerchant, receiptCustomer)
            .flatMap { it.lines() }
            .map { it.trim() }
            .filterNot { ignoreTerminal && it.contains("TERMINAL", ignoreCase = true) }
        val cardLine = lines.indexOfFirst { cardPattern.containsMatchIn(it) }
        val card = lines.getOrNull(cardLine)?.let { cardPattern.find(it) }
        val name = lines.getOrNull(cardLine + 1)?.takeIf { cardLine >= 0 && it.matches(Regex("[\\p{L} .'-]+")) }
        val bin = lines.mapNotNull { cardPattern.find(it)?.groupValues?.get(1) }.firstOrNull { it.isNotEmpty() }
        return ReceiptDataDTO(bin, card?.groupValues?.get(2), name)
    }
}
