/*
 * Shows a transaction's receipt and lets the user send it to a phone number or e-mail address. The
 * transaction details arrive as an intent extra and go to the view model. The activity then only
 * reacts to the view model's LiveData streams, which drive the receipt text, the spinner, toasts
 * and the activity result. Focusing the recipient field swaps the root constraints to an alternate
 * layout, and cancel swaps them back. The toggle listener writes emailMode and the send listener
 * reads it, so the mode chosen last decides how the recipient is sent.
 */
package br.com.cylafen.features.sales

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import analytics.AnalyticsTracker
import app.base.BaseActivity
import app.extensions.KeyboardUtils
import app.payment.ReceiptSharingViewModel
import app.res.IdResources
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TransactionReceiptActivity : BaseActivity<ReceiptSharingViewModel>(ReceiptSharingViewModel::class) {

    /**
     * The cancel button passes this same resource to applyLayoutTransition to restore the starting
     * constraints.
     */
    override val layoutId: Int = R.layout.activity_transaction_receipt

    /**
     * Each view is looked up on first use rather than at construction, because findViewById finds
     * nothing before the content view is set.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(IdResources.progressBar) }
    private val receiptText by lazy { findViewById<TextView>(IdResources.receiptText) }
    private val sendEmailLayout by lazy { findViewById<CardView>(IdResources.sendEmailLayout) }
    private val smsToggleButton by lazy { findViewById<MaterialButton>(IdResources.smsToggleButton) }
    private val emailToggleButton by lazy { findViewById<MaterialButton>(IdResources.emailToggleButton) }
    private val recipientLayout by lazy { findViewById<TextInputLayout>(IdResources.recipientLayout) }
    private val recipientInput by lazy { findViewById<TextInputEditText>(IdResources.recipientInput) }
    private val cancelButton by lazy { findViewById<MaterialButton>(IdResources.cancelButton) }
    private val sendButton by lazy { findViewById<MaterialButton>(IdResources.sendButton) }
    /**
     * Starts true, so a send made before any toggle is tapped is treated as e-mail.
     */
    private var emailMode: Boolean = true

    // Switches the recipient field between SMS and e-mail input.
    private val toggleClickListener = View.OnClickListener { view ->
        recipientInput.setText("")
        // Any view whose id differs from the SMS id takes the e-mail branch. Clearing the text
        // first makes the text watcher disable the send button on every switch.
        if (view.id == R.id.btn_toogle_sms) {
            recipientLayout.hint = getString(R.string.hint_receipt_sms)
            // A number class input shows a numeric keypad for phone numbers.
            recipientInput.inputType = InputType.TYPE_CLASS_NUMBER
            smsToggleButton.setTextColor(ContextCompat.getColor(this, R.color.ev_primary))
            emailToggleButton.setTextColor(ContextCompat.getColor(this, R.color.black_65))
            emailMode = false
        } else {
            recipientLayout.hint = getString(R.string.hint_receipt_email)
            recipientInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            smsToggleButton.setTextColor(ContextCompat.getColor(this, R.color.black_65))
            emailToggleButton.setTextColor(ContextCompat.getColor(this, R.color.ev_primary))
            emailMode = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null cast throws if the extra is missing or not this DTO type, so callers must
        // always supply it.
        val transactionDetails = intent.getSerializableExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS") as MerchantTransactionDetailsDTO
        viewModel.setTransactionDetails(transactionDetails)

        smsToggleButton.setOnClickListener(toggleClickListener)
        emailToggleButton.setOnClickListener(toggleClickListener)

        // Reverses the focus step: it disables sending, hides itself, clears and unfocuses the
        // field, hides the keyboard and animates back to the base constraints.
        cancelButton.setOnClickListener {
            sendButton.isEnabled = false
            cancelButton.visibility = View.GONE
            recipientInput.clearFocus()
            recipientInput.setText("")
            KeyboardUtils.hideKeyboard(this, recipientInput.windowToken)
            applyLayoutTransition(R.layout.activity_transaction_receipt, DecelerateInterpolator())
        }

        // Only gaining focus changes the layout; losing focus leaves the alternate layout until
        // cancel is pressed.
        recipientInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                cancelButton.visibility = View.VISIBLE
                applyLayoutTransition(R.layout.activity_transaction_receipt_alt, OvershootInterpolator())
            }
        }

        recipientInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Text made only of spaces still enables sending; the send listener trims it away.
                sendButton.isEnabled = editable.toString().isNotEmpty()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })

        sendButton.setOnClickListener(sendClickListener)
        AnalyticsTracker.logEvent("receipt_enter", null)

        // A successful send shows the returned text and reports RESULT_OK without extras.
        viewModel.receiptText.observe(this) { sentTo ->
            receiptText.text = sentTo
            sendEmailLayout.visibility = View.VISIBLE
            setResult(Activity.RESULT_OK)
        }

        // Shows the spinner while the reprint runs and hides it once the reprint ends.
        viewModel.progress.observe(this) { inProgress ->
            if (inProgress) {
                sendEmailLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else progressBar.visibility = View.GONE
        }

        viewModel.errorMessages.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // This stream and progress both set the spinner's visibility, so whichever emits last
        // decides it.
        viewModel.loading.observe(this) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.successMessage.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // Unlike errorMessages, which only shows a toast, this stream ends the activity.
        viewModel.errorMessage.observe(this) { errorMessage ->
            closeWithMessage(errorMessage)
        }

        viewModel.transactionDetailsData.observe(this) { response ->
            receiptText.text = response.transactionReceipt
            sendEmailLayout.visibility = View.VISIBLE
            // The result carries the loaded details back under the same key used for the incoming
            // extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", response))
        }

        // A failed details load finishes right away with RESULT_CANCELED and the message.
        viewModel.detailsError.observe(this) { message ->
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("br.com.cylafen.INTENT_RESULT_MESSAGE", message))
            finish()
        }
    }

    private val sendClickListener = View.OnClickListener {
        KeyboardUtils.hideKeyboard(this, recipientInput.windowToken)
        // The trim drops every character up to a space, including control characters, so " 11999 "
        // becomes "11999".
        val msgTo = recipientInput.text.toString().trim { it <= ' ' }
        viewModel.sendReceipt(msgTo, emailMode)
    }

    /**
     * Clones the constraints declared in the given layout file, applies them to the root
     * ConstraintLayout, and starts a 500 ms bounds transition with the given interpolator.
     */
    private fun applyLayoutTransition(@LayoutRes layoutResId: Int, interpolator: Interpolator) {
        val constraintSet = ConstraintSet()
        val transition: Transition = ChangeBounds()
        constraintSet.clone(this, layoutResId)
        constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.rootLayout))
        transition.setInterpolator(interpolator)
        transition.setDuration(500L)
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(IdResources.rootLayout), transition)
    }

    /**
     * Hides the spinner before finishing and returns RESULT_CANCELED with the message under the
     * result-message key.
     */
    private fun closeWithMessage(errorMessage: String) {
        val intent = Intent()
        intent.putExtra("br.com.cylafen.INTENT_RESULT_MESSAGE", errorMessage)
        setResult(Activity.RESULT_CANCELED, intent)
        progressBar.visibility = View.GONE
        finish()
    }

    override fun onPause() {
        // The view model's listener is unregistered before the superclass pause runs.
        viewModel.unregisterListener()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button; all other items go to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
