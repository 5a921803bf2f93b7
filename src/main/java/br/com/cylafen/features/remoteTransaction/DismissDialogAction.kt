/*
 * Button action that dismisses the given dialog; a null dialog is ignored.
 */
package br.com.cylafen.features.remoteTransaction

import androidx.appcompat.app.AlertDialog

internal object DismissDialogAction : (AlertDialog?) -> Unit {

    override fun invoke(dialog: AlertDialog?) {
        dialog?.dismiss()
    }
}
