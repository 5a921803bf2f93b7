/*
 * Runs the screen that cancels an earlier transaction. The transaction details arrive as an intent
 * extra and go to TransactionCancelViewModel. IntegratorAction events from uiStateLiveData then
 * open card-data dialogs, integrator status or error dialogs, a card-type chooser, or the
 * finished-sale screen. Card data entered here goes back through notifyCardData. The dialog field
 * and the back handling follow the same rules as in the approve screen, but confirming a cancel
 * always aborts.
 */
package br.com.cylafen.features.transactionProcess

import app.extensions.createCollectDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.base.BaseViewModelActivity
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.features.sales.FinishedSaleActivity
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorState
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum
import br.com.saudeservice.R
import app.dialog.DataCollector
import com.google.android.material.button.MaterialButton
import app.databinding.IntegratorStateBinding2
import app.res.IdResources
import app.state.IntegratorAction
import util.ErrorTextResolver
import app.payment2.TransactionCancelViewModel

class TransactionCancelActivity :
    BaseViewModelActivity<IntegratorStateBinding2, TransactionCancelViewModel>(TransactionCancelViewModel::class) {
    /**
     * Holds the last integrator dialog, or the dismissed card dialog, so that the cancel
     * confirmation can close it.
     */
    var dialog: DialogInterface? = null
    override val layoutId: Int get() = R.layout.activity_transaction_cancel

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * The cancel is given its transaction before the observers are attached; the actual start
     * happens later, in onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadTransactionDetails()
        observeViewModel()
        bindCancelButton()
    }

    /**
     * Abort runs on stop only while a cancel is in progress.
     */
    override fun onStop() {
        if (viewModel.isCancelInProgress()) {
            viewModel.abort()
        }
        super.onStop()
    }

    /**
     * startCancel runs on every resume, so it runs again each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        viewModel.startCancel()
        super.onResume()
    }

    override fun onPause() {
        viewModel.unregisterPreferenceListener()
        super.onPause()
    }

    /**
     * With no cancel in progress, the screen finishes normally; while awaiting input, it asks for
     * confirmation; otherwise the press is ignored, which also applies to StopAction and dialog
     * dismissal.
     */
    override fun onBackPressed() {
        if (!viewModel.isCancelInProgress()) {
            super.onBackPressed()
        } else if (viewModel.isAwaitingInput()) {
            showCancelConfirmation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun loadTransactionDetails() {
        val intent = intent
        // The cast is to a non-null type, so a missing details extra fails at runtime.
        val details = intent.getSerializableExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS") as MerchantTransactionDetailsDTO
        viewModel.start(details)
    }

    private fun observeViewModel() {
        viewModel.uiStateLiveData.observe(this, { action ->
            handleState(action)
        })
        viewModel.errorMessages.observe(this, { message ->
            Toast.makeText(this@TransactionCancelActivity, message, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * ResumeAction shows the gateway message when the action is cancelable, and otherwise the
     * state message. ProgressAction never asks for a Luhn check or a security-code pattern,
     * passing false and null. ResetAction is deliberately ignored.
     */
    private fun handleState(action: IntegratorAction) {
        when (action) {
            is IntegratorAction.StartAction -> {
                showIntegratorDialog(action.integrator, action.state)
            }
            is IntegratorAction.ResumeAction -> {
                val message: String = if (action.cancelable) action.state.gatewayMessage else action.state.message
                showIntegratorErrorDialog(action.integrator, message)
            }
            is IntegratorAction.StopAction -> {
                onBackPressed()
            }
            is IntegratorAction.TransactionDetailsAction -> {
                openFinishedSale(action.transactionDetails)
            }
            is IntegratorAction.ConnectAction -> {
                showCreditCardTypeDialog(action.integrator)
            }
            is IntegratorAction.ProgressAction -> {
                val current: Int = action.current
                val max: Int = action.max
                val state: IntegratorStateEnum = action.state.state
                // Unlike the sale screen, no client data is collected; only card number and
                // expiration collectors appear here.
                showCardDialog(DataCollector.CardNumberCollector(this, current, max, state, false, null))
            }
            is IntegratorAction.ErrorAction -> {
                showCardDialog(DataCollector.ExpirationCollector(this))
            }
            IntegratorAction.ResetAction -> {}
        }
    }

    /**
     * The on-screen button aborts at once, with no confirmation.
     */
    private fun bindCancelButton() {
        findViewById<MaterialButton>(IdResources.btCancelable).setOnClickListener {
            viewModel.abort()
        }
    }

    /**
     * Every card dialog uses the same title; confirmed data goes to notifyCardData with its
     * collector, and there is no chaining to a further dialog.
     */
    private fun showCardDialog(dataCollector: DataCollector) {
        val dialog = createCollectDialog(dataCollector, R.string.dialog_title_card_data, { dialog: AlertDialog?, data: String ->
            viewModel.notifyCardData(data, dataCollector)
            dialog?.dismiss()
        }, { dialogDismissed(it) })
        dialog.show()
    }

    /**
     * Stores the dismissed dialog for a later confirmation, then applies the normal back rules.
     */
    private fun dialogDismissed(d: DialogInterface?) {
        dialog = d
        onBackPressed()
    }

    /**
     * The old held dialog is dismissed before the new one replaces it; the integrator may be null.
     */
    private fun showIntegratorDialog(integrator: Integrator?, state: IntegratorState) {
        val dialog: Dialog = ErrorTextResolver.createIntegratorDialog(this, integrator, state.message)
        if (this.dialog != null) this.dialog!!.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    /**
     * This takes an already chosen message, unlike the sale screen, which passes the state.
     */
    private fun showIntegratorErrorDialog(integrator: Integrator, message: String) {
        val dialog: Dialog = ErrorTextResolver.createIntegratorErrorDialog(this, integrator, message)
        if (this.dialog != null) this.dialog!!.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    /**
     * The chooser is not stored in dialog, so it is not dismissed by later integrator dialogs.
     */
    private fun showCreditCardTypeDialog(integrator: Integrator) {
        ErrorTextResolver.createCreditCardTypeDialog(getString(R.string.select_credit_card_type),
            resources.getStringArray(R.array.credit_card_options),
            this, integrator, false)
    }

    /**
     * A yes dismisses the dialog captured when the prompt was built and always aborts, with no
     * flag checks.
     */
    private fun showCancelConfirmation() {
        val dialog = dialog
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_title_confirm))
        builder.setMessage(getString(R.string.dialog_cancel_transaction))
        builder.setPositiveButton(R.string.action_yes) { mDialog, which ->
            dialog?.dismiss()
            viewModel.abort()
        }
        builder.setNegativeButton(getString(R.string.action_no), null)
        builder.show()
    }

    /**
     * The details are forwarded under the same extra key this activity reads them from.
     */
    private fun openFinishedSale(details: MerchantTransactionDetailsDTO) {
        val intent = Intent(this, FinishedSaleActivity::class.java)
        intent.putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", details)
        startActivity(intent)
    }
}
