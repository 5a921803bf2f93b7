/*
 * Runs the card payment form for a sale: it loads the sale from the launching intent into the view
 * model and fills the summary texts. It then wires the inputs so that confirming calls the view
 * model's payment step. The view model reports back only through observed values: per-field errors
 * go to their inputs, messages become toasts, and finished transaction details open the
 * finished-sale screen. Expiry is chosen in a date dialog limited to month and year, and the
 * result is written into the expiration field as text.
 */
package br.com.cylafen.features.newSales

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.base.BaseViewModelActivity
import app.databinding.FormBinding
import app.extensions.KeyboardUtils
import app.res.IdResources
import app.sales.PaymentViewModel
import app.extensions.DateFormats
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.features.sales.FinishedSaleActivity
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PaymentActivity : BaseViewModelActivity<FormBinding, PaymentViewModel>(PaymentViewModel::class) {

    override val layoutId: Int = R.layout.activity_payment
    /**
     * Looked up lazily on first use, which is after the content view exists; the date dialog
     * result and the expiry error both go through this one field.
     */
    private val dateField by lazy { findViewById<TextInputEditText>(IdResources.expirationDateInput) }

    override fun initView(savedInstanceState: Bundle?) {
        // Intent extras are handed to the view model first, before the summary texts are read from
        // it and before the observers are attached.
        viewModel.readIntentExtras(intent)
        updateSummaryViews()

        // Each error stream is bound to one input; a null value clears that input's error. The
        // security code error goes to the edit text itself, not to a layout.
        viewModel.cardNumberError.observe(this) { showFirstLayoutError(it) }
        viewModel.ownerNameError.observe(this) { showSecondLayoutError(it) }
        viewModel.securityCodeError.observe(this) { showCardNumberError(it) }
        viewModel.expirationDateError.observe(this) { showEditTextError(it) }
        viewModel.ownerDocumentError.observe(this) { showThirdLayoutError(it) }
        viewModel.phoneNumberError.observe(this) { showFourthLayoutError(it) }
        viewModel.errorMessages.observe(this) { showToast(it) }
        // Every emitted transaction details value starts the finished-sale screen once.
        viewModel.transactionDetails.observe(this) { openFinishedSale(it) }

        dateField.setOnClickListener { openDatePicker(it) }
        findViewById<CheckBox>(IdResources.illegibleCheckbox).setOnClickListener { onFirstCheckboxClicked(it) }
        findViewById<CheckBox>(IdResources.absentCheckbox).setOnClickListener { onSecondCheckboxClicked(it) }
        findViewById<ScrollView>(IdResources.scrollView).setOnTouchListener { view, motionEvent -> onScrollTouched(view, motionEvent) }
        // Reformats the phone number as the user types, using the device locale's phone format.
        findViewById<TextInputEditText>(IdResources.phoneNumberInput).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        findViewById<MaterialButton>(IdResources.confirmButton).setOnClickListener { onConfirmClicked(it) }
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun updateSummaryViews() {
        findViewById<TextView>(IdResources.saleValueText).text = viewModel.getSaleValueText()
        findViewById<TextView>(IdResources.installmentsText).text = viewModel.getInstallmentNumberText()
        findViewById<TextView>(IdResources.installmentPaymentText).text = viewModel.getInstallmentPaymentText()
    }

    private fun showDatePickerDialog() {
        val listener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day -> onDateSet(datePicker, year, month, day) }
        // The dialog opens on the current year and month; the day only seeds the picker, since its
        // spinner is hidden.
        val year = DateFormats.currentYear()
        val month = DateFormats.currentMonth()
        val day = DateFormats.today().date

        object : DatePickerDialog(this, listener, year, month, day) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // Hides the day spinner so only month and year can be picked
                val day = Resources.getSystem()
                    .getIdentifier("day", "id", "android")

                // getIdentifier returns 0 when the platform has no such id, so the dialog then
                // keeps its default layout. The view lookup may also find nothing, hence the safe
                // call.
                day.run {
                    if (this == 0)
                        return@run
                    val datePickerSpinnerView = datePicker.findViewById<View>(day)
                    datePickerSpinnerView?.setVisibility(View.GONE)
                }
            }
        }.show()
    }

    /**
     * The picker's month is zero-based, so it is shifted by one. Months 10 to 12 use
     * date_format_text and months 1 to 9 use date_format_text_with_zero; for example, picking
     * March gives month 3, which takes the second string. The day argument is ignored.
     */
    private fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val month = monthOfYear + 1
        dateField.setText(
                when {
                    month > 9 -> getString(R.string.date_format_text, month, year)
                    else -> getString(R.string.date_format_text_with_zero, month, year)
                })
    }

    private fun onFirstCheckboxClicked(view: View) = viewModel.toggleIllegibleCheckbox()

    private fun onSecondCheckboxClicked(view: View) = viewModel.toggleAbsentCheckbox()

    /**
     * Hides the keyboard on any touch of the scroll area. Returning false leaves the event
     * unconsumed, so scrolling still works.
     */
    private fun onScrollTouched(view: View, childEvent: MotionEvent): Boolean {
        KeyboardUtils.hideKeyboard(this)
        return false
    }

    /**
     * The card number input's window token is used to close the keyboard before the payment
     * starts. Success or failure comes back through the observers set up in initView.
     */
    private fun onConfirmClicked(view: View) {
        val token = findViewById<TextInputEditText>(IdResources.cardNumberInput).windowToken
        KeyboardUtils.hideKeyboard(this, token)

        viewModel.doPayment()
    }

    private fun showFirstLayoutError(error: String?) = findViewById<TextInputLayout>(IdResources.cardNumberLayout).setError(error)

    private fun showSecondLayoutError(error: String?) = findViewById<TextInputLayout>(IdResources.ownerNameLayout).setError(error)

    private fun showCardNumberError(error: String?) = findViewById<TextInputEditText>(IdResources.securityCodeInput).setError(error)

    private fun showEditTextError(error: String?) = dateField.setError(error)

    private fun showThirdLayoutError(error: String?) = findViewById<TextInputLayout>(IdResources.ownerDocumentLayout).setError(error)

    private fun showFourthLayoutError(error: String?) = findViewById<TextInputLayout>(IdResources.phoneNumberLayout).setError(error)

    private fun showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun openFinishedSale(transactionDetails: MerchantTransactionDetailsDTO?) {
        val intent = Intent(this, FinishedSaleActivity::class.java).apply {
            // The details go under this fully qualified key, which the receiving screen has to
            // read with the same string.
            putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", transactionDetails)
        }
        startActivity(intent)
    }

    private fun openDatePicker(view: View) = showDatePickerDialog()
}
