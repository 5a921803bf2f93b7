/*
 * Confirm action for the summary's exit dialog: pops the summary fragment off the back stack, then
 * dismisses the dialog if there is one.
 */
package br.com.cylafen.features.remoteTransaction

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

internal class ExitConfirmAction(
    private val summary: RemoteTransactionSummaryFragment,
) : (AlertDialog?) -> Unit {

    override fun invoke(dialog: AlertDialog?) {
        summary.findNavController().popBackStack()
        dialog?.dismiss()
    }
}
