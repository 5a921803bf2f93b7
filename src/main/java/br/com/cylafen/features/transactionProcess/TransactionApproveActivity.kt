/*
 * Runs the card-payment screen for one sale. Intent extras are read once and handed to the
 * SaleViewModel. Each IntegratorAction then arriving on stateLiveData opens one of these: a
 * data-collection dialog, an integrator status or error dialog, a card-type chooser, or the
 * finished-sale screen. Data typed into a collection dialog goes back through handleCardData. The
 * dialog field holds the last integrator dialog, or the last dismissed collection dialog, so a new
 * integrator dialog replaces the old one and the cancel confirmation can close it. Back handling
 * depends on the view model's pinpad flags.
 */
package br.com.cylafen.features.transactionProcess

import app.extensions.createCollectDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseViewModelActivity
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.features.sales.FinishedSaleActivity
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorState
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum
import br.com.saudeservice.R
import app.dialog.DataCollector
import com.google.android.material.button.MaterialButton
import app.databinding.IntegratorStateBinding
import app.res.IdResources
import app.state.IntegratorAction
import util.ErrorTextResolver
import app.payment2.SaleViewModel
import java.math.BigDecimal

class TransactionApproveActivity :
    BaseViewModelActivity<IntegratorStateBinding, SaleViewModel>(SaleViewModel::class) {
    /**
     * Holds the last integrator dialog shown, or the collection dialog whose dismissal started
     * back handling; showCancelConfirmation dismisses whatever is held here when the user answers
     * yes.
     */
    var dialog: DialogInterface? = null
    override val layoutId: Int get() = R.layout.activity_transaction_approve

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Order matters here: the sale is started from the extras before the observers are attached,
     * and the cancel button is wired last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readIntentExtras()
        observeViewModel()
        bindCancelButton()
    }

    /**
     * Only an active pinpad connection is aborted on stop; if no connection is running, the view
     * model is left untouched.
     */
    override fun onStop() {
        if (viewModel.isPinpadConnecting) {
            viewModel.abortIntegrator()
        }
        super.onStop()
    }

    /**
     * The pinpad session is started on every resume, not only on creation, while onPause
     * unregisters the preference listener.
     */
    override fun onResume() {
        viewModel.startPinpadSession()
        super.onResume()
    }

    override fun onPause() {
        viewModel.unregisterPreferenceListener()
        super.onPause()
    }

    /**
     * There are three cases: with no connection, the screen finishes normally; while connecting
     * and awaiting user input, it asks for confirmation; while connecting without awaiting input,
     * the press is ignored. StopAction and dialog dismissal also come through here, so they close
     * the screen only when no connection is active.
     */
    override fun onBackPressed() {
        if (!viewModel.isPinpadConnecting) {
            super.onBackPressed()
        } else if (viewModel.isAwaitingUserInput) {
            showCancelConfirmation()
        }
    }

    /**
     * The toolbar up arrow behaves like back; any other item returns false and is left to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Value, brand fees result and payment method are cast to non-null types, so a missing extra
     * fails at runtime; the installment count defaults to 0, and the installment value and client
     * name may be null.
     */
    private fun readIntentExtras() {
        val intent = intent
        val value = intent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE") as BigDecimal
        val paymentBrandFeesResult = intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_BRAND") as PaymentBrandFeesResultDTO
        val numberOfInstallments = intent.getIntExtra("br.com.cylafen.INTENT_INSTALLMENT_NUMBER", 0)
        val installmentPaymentValue = intent.getSerializableExtra("br.com.cylafen.INTENT_INSTALLMENT_PAYMENT_VALUE") as BigDecimal?
        val paymentMethod = intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_METHOD") as PaymentMethodEnum
        val clientName = intent.getStringExtra("br.com.cylafen.INTENT_CLIENT_NAME")
        viewModel.startSale(value, paymentBrandFeesResult, numberOfInstallments,
            installmentPaymentValue, paymentMethod, clientName)
    }

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(this, { action ->
            handleState(action)
        })
        viewModel.errorMessages.observe(this, { message ->
            Toast.makeText(this@TransactionApproveActivity, message, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * ResetAction starts client data collection with the owner document. ProgressAction asks for
     * card data, passing the current and max step counts, the view model's Luhn flag and its
     * security-code pattern, which may be null. ErrorAction opens an expiration-date collector.
     */
    private fun handleState(action: IntegratorAction) {
        when (action) {
            is IntegratorAction.ResetAction -> {
                showCardDialog(R.string.text_consumer_client_data, DataCollector.OwnerDocumentCollector(this))
            }
            is IntegratorAction.StartAction -> {
                showIntegratorDialog(action.integrator, action.state)
            }
            is IntegratorAction.ResumeAction -> {
                showIntegratorErrorDialog(action.integrator, action.state)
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
                val lunhCheckRequired: Boolean = viewModel.lunhCheckRequired
                val securityCodeLenRegex: String? = viewModel.getSecurityCodeRegex2()
                showCardDialog(R.string.dialog_title_card_data, DataCollector.CardNumberCollector(this, current, max, state, lunhCheckRequired, securityCodeLenRegex))
            }
            is IntegratorAction.ErrorAction -> {
                showCardDialog(R.string.dialog_title_card_data, DataCollector.ExpirationCollector(this))
            }
        }
    }

    /**
     * The on-screen cancel button aborts at once, with no confirmation, unlike back.
     */
    private fun bindCancelButton() {
        findViewById<MaterialButton>(IdResources.btCancelable).setOnClickListener {
            viewModel.abortIntegrator()
        }
    }

    /**
     * Confirmed input is sent with the collector that produced it, so the view model can tell
     * which field it belongs to; a dismissal without confirming goes to dialogDismissed.
     */
    private fun showCardDialog(@StringRes titleResId: Int, dataCollector: DataCollector) {
        val dialog = createCollectDialog(dataCollector, titleResId, { dialog: AlertDialog?, data: String ->
            viewModel.handleCardData(data, dataCollector)
            dialog?.dismiss()
            // The owner's document is followed by the phone number
            if (dataCollector is DataCollector.OwnerDocumentCollector) {
                // Only the owner-document step chains onward, so confirming the phone collector
                // ends the sequence.
                showCardDialog(R.string.text_consumer_client_data, DataCollector.PhoneCollector(this))
            }
        }, { dialogDismissed(it) })
        dialog.show()
    }

    /**
     * Stores the dismissed dialog for a later cancel confirmation, then applies the normal back
     * rules.
     */
    private fun dialogDismissed(d: DialogInterface?) {
        dialog = d
        onBackPressed()
    }

    /**
     * The previously held dialog is dismissed before the new one is stored, so only one integrator
     * dialog tracked here stays open; the integrator may be null.
     */
    private fun showIntegratorDialog(integrator: Integrator?, state: IntegratorState) {
        val dialog: Dialog = ErrorTextResolver.createIntegratorDialog(this, integrator, state.message)
        if (this.dialog != null) this.dialog!!.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    /**
     * This repeats the replace-and-show steps of showIntegratorDialog with the error dialog, and
     * needs a non-null integrator.
     */
    private fun showIntegratorErrorDialog(integrator: Integrator, state: IntegratorState) {
        val dialog: Dialog = ErrorTextResolver.createIntegratorErrorDialog(this, integrator, state.message)
        if (this.dialog != null) this.dialog!!.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    /**
     * The result is not stored in dialog, so neither later integrator dialogs nor the cancel
     * confirmation dismiss this chooser.
     */
    private fun showCreditCardTypeDialog(integrator: Integrator) {
        ErrorTextResolver.createCreditCardTypeDialog(getString(R.string.select_credit_card_type),
            resources.getStringArray(R.array.credit_card_options),
            this, integrator, false)
    }

    /**
     * dialog is captured when the prompt is built, so a yes dismisses the dialog held at that
     * moment. Yes aborts the integrator only when input is requested and cancels the sale only
     * when risky pending; both may run, or neither. No just closes the prompt.
     */
    private fun showCancelConfirmation() {
        val dialog = dialog
        val view = View.inflate(this, R.layout.view_confirm_dialog, null)
        view.findViewById<TextView>(IdResources.txtMessage).setText(R.string.confirm_cancel_text)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setTitle(getString(R.string.dialog_title_confirm))
        builder.setPositiveButton(R.string.action_yes) { mDialog, which ->
            dialog?.dismiss()
            if (viewModel.isInputRequested) {
                viewModel.abortIntegrator()
            }
            if (viewModel.isRiskyPending) {
                viewModel.cancelSale()
            }
        }
        builder.setNegativeButton(getString(R.string.action_no), null)
        builder.show()
    }

    /**
     * Passes the details under the same key TransactionCancelActivity reads; this activity stays
     * on the back stack.
     */
    private fun openFinishedSale(details: MerchantTransactionDetailsDTO) {
        val intent = Intent(this, FinishedSaleActivity::class.java)
        intent.putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", details)
        startActivity(intent)
    }
}
