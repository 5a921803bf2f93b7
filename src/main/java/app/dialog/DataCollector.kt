/*
 * Builds the input views for a data-collection dialog and checks what the user typed, with one
 * subclass per kind of data. Each subclass inflates a layout in the base constructor and sets up
 * the shared text field in its init block. Each one implements validate, which either writes a
 * localized error onto a field's layout and returns false, or returns true. Callers read the value
 * through getText. For most subclasses that is the raw field text, but the split subclass returns
 * the amount that validate computed, so validate must succeed before its getText is meaningful.
 */
package app.dialog

import app.extensions.isPast
import app.extensions.parseDate
import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import app.extensions.InputValidator
import app.extensions.addDateMask
import app.extensions.addMoneyMask
import app.extensions.toCurrencyAmountNoSymbol
import app.receivables.SplitViewModel
import app.res.IdResources as Id
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum
import br.com.saudeservice.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The view is inflated from layoutRes unless one is passed in, and each subclass passes only a
 * context and at most a layout, so every instance owns its own fresh view hierarchy.
 */
abstract class DataCollector(
    protected val context: Context,
    layoutRes: Int = R.layout.view_collect_data_dialog,
    val view: View = View.inflate(context, layoutRes, null),
    ) {

    /**
     * Both lookups return null when the chosen layout lacks these ids, which is why every use of
     * them goes through a safe call.
     */
    val layout: TextInputLayout? = view.findViewById(Id.textField1)
    val editText: TextInputEditText? = view.findViewById(Id.EditText)

    /**
     * Implementations return true when the input is acceptable. On failure they set an error on a
     * layout and return false. A passing check does not clear an error set by an earlier call.
     */
    abstract fun validate(): Boolean

    /**
     * Returns the text exactly as shown, so for PhoneCollector it still holds the separators the
     * formatting watcher inserted, unlike the digits that validate checks.
     */
    open fun getText(): String {
        return editText?.text.toString()
    }

    class OwnerDocumentCollector(context: Context) : DataCollector(context) {
        init {
            layout?.hint = context.getString(R.string.hint_owner_document)
            editText?.requestFocus()
        }

        override fun validate(): Boolean {
            // The checks run in order: empty input gets the required message, then InputValidator
            // judges the document, and only when both pass does the when return true.
            val document = editText?.text.toString()

            when {
                document.isEmpty() -> layout?.error = context.getString(R.string.owner_document_required)
                InputValidator.isInvalidDocument(document) -> layout?.error = context.getString(R.string.owner_document_invalid)
                else -> return true
            }
            return false
        }
    }

    class PhoneCollector(context: Context) : DataCollector(context) {

        init {
            layout?.hint = context.getString(R.string.hint_telephone_number)
            editText?.inputType = InputType.TYPE_CLASS_PHONE
            // The watcher reformats the text while the user types, inserting separators according
            // to the locale's phone number format.
            editText?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            editText?.requestFocus()
        }

        override fun validate(): Boolean {
            // Every non-digit is stripped, so formatted input such as "(12) 3456-7890" is checked
            // as "1234567890".
            val phoneNumber = Regex("[^\\d]").replace(editText?.text.toString(), "")

            when {
                phoneNumber.isEmpty() -> layout?.error = context.getString(R.string.phone_number_required)
                InputValidator.isInvalidPhone(phoneNumber) -> layout?.error = context.getString(R.string.phone_number_invalid)
                else -> return true
            }
            return false
        }

    }

    class CardNumberCollector(
        context: Context,
        val hintRes: Int,
        val maxLength: Int,
        val state: IntegratorStateEnum,
        val validateNumber: Boolean,
        val expectedCode: String?,
    ) : DataCollector(context) {

        init {
            editText?.apply {
                // LengthFilter rejects any edit that would make the text longer than maxLength
                // characters.
                setFilters(
                    arrayOf(
                        InputFilter.LengthFilter(maxLength)
                    )
                )
                requestFocus()
            }
            layout?.hint = context.getString(hintRes)
        }

        override fun validate(): Boolean {
            val cardCode = editText?.text.toString()
            // The state chooses the rule set. Both card-number states share one set, and the
            // security-code state has its own. Any other state accepts the input unchecked through
            // the final return true.
            when (state) {
                IntegratorStateEnum.AWAITING_CARD_NUMBER,
                IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK -> {
                    when {
                        cardCode.isEmpty() -> layout?.error =
                            context.getString(R.string.card_number_required)
                        // With validateNumber false, any non-empty text passes as a card number.
                        validateNumber && !InputValidator.isValidCardNumber(cardCode) -> layout?.error =
                            context.getString(R.string.card_number_invalid)
                        else -> return true
                    }
                    return false
                }
                IntegratorStateEnum.AWAITING_SECURITY_CODE -> {
                    when {
                        cardCode.isEmpty() -> layout?.error =
                            context.getString(R.string.card_security_code_required)
                        // expectedCode may be null and is handed to InputValidator as given.
                        InputValidator.isInvalidSecurityCode(cardCode, expectedCode) -> layout?.error =
                            context.getString(R.string.card_security_code_invalid)
                        else -> return true
                    }
                    return false
                }
                else -> {}
            }
            return true
        }

    }

    class ExpirationCollector(context: Context) : DataCollector(context) {
        init {
            editText?.apply {
                inputType = InputType.TYPE_CLASS_PHONE
                // Five characters is the length of an MM/yy value such as "07/27", which is the
                // only length validate accepts.
                setFilters(arrayOf(InputFilter.LengthFilter(5)))
                requestFocus()
            }

            layout?.hint = context.getString(R.string.message_awaiting_expire_date)
            editText?.addDateMask()
        }

        override fun validate(): Boolean {
            val cardExpireDate = editText?.text.toString()
            // Every failure shows the same invalid-expiration message. The failures are checked in
            // order: wrong length, text that does not parse as MM/yy, then a parsed date that is
            // already past.
            return when {
                cardExpireDate.length != 5 -> {
                    layout?.error = context.getString(R.string.card_expiration_invalid)
                    false
                }
                cardExpireDate.parseDate("MM/yy") == null -> {
                    layout?.error = context.getString(R.string.card_expiration_invalid)
                    false
                }
                cardExpireDate.parseDate("MM/yy").isPast -> {
                    layout?.error = context.getString(R.string.card_expiration_invalid)
                    false
                }
                else -> true
            }
        }
    }

    /**
     * Lets the user enter part of an installment either as a percentage or as an amount, and turns
     * the accepted entry into paidValue.
     */
    class SplitCollector(
        context: Context,
        private val installmentValue: BigDecimal,
        var paidValue: BigDecimal?,
        private val viewModel: SplitViewModel
    ) : DataCollector(context, R.layout.view_collect_split_dialog) {

        val percentLayout: TextInputLayout? = view.findViewById(Id.textField8)
        val moneyLayout: TextInputLayout? = view.findViewById(Id.textField6)

        /**
         * Unlike the base fields, these are non-null, so the split layout must contain each of
         * these ids for construction to succeed.
         */
        val percentEditText: TextInputEditText = view.findViewById(Id.percentEditText)
        val moneyEditText: TextInputEditText = view.findViewById(Id.moneyEditText)

        val percentRadio: AppCompatRadioButton = view.findViewById(Id.percent_radio)
        val moneyRadio: AppCompatRadioButton = view.findViewById(Id.money_radio)

        val percentValueLayout: ConstraintLayout = view.findViewById(Id.percent_value_layout)
        val moneyValueLayout: ConstraintLayout = view.findViewById(Id.money_value_layout)

        val clearPercentButton: ImageView = view.findViewById(Id.clear_percent_button)
        val clearMoneyButton: ImageView = view.findViewById(Id.clear_money_button)

        /**
         * Listeners are attached first and the starting text is written next. Only after that are
         * the money masks attached to both fields.
         */
        init {
            setupListeners()
            showInitialValues()
            setupFormatters()
        }

        private fun setupFormatters() {
            percentEditText.addMoneyMask()
            moneyEditText.addMoneyMask()
        }

        private fun setupListeners() {
            percentRadio.setOnClickListener { showPercentLayout(true) }
            moneyRadio.setOnClickListener { showPercentLayout(false) }

            // Clearing resets the field to zero, formatted without a currency symbol, rather than
            // to empty text.
            clearPercentButton.setOnClickListener { percentEditText.setText("0".toCurrencyAmountNoSymbol()) }
            clearMoneyButton.setOnClickListener { moneyEditText.setText("0".toCurrencyAmountNoSymbol()) }
        }

        /**
         * The split type is logged to analytics on every call before validation runs, so a failing
         * attempt is recorded too.
         */
        override fun validate(): Boolean {
            val isPercentage = percentRadio.isChecked
            saveSplitType(isPercentage)
            return if (isPercentage) {
                validatePercent()
            } else {
                validateMoney()
            }
        }

        /**
         * Returns the last value accepted by validate, or the constructor's paidValue if validate
         * has not yet succeeded.
         */
        override fun getText(): String {
            return paidValue.toString()
        }

        private fun validateMoney(): Boolean {
            val moneyValue = CurrencyParser.parse(moneyEditText.text.toString())
            // On success the parsed amount becomes paidValue. On failure paidValue keeps its
            // previous value, and the error message embeds the formatted installment amount.
            return if (viewModel.isValueInRange(installmentValue, moneyValue)) {
                paidValue = moneyValue
                true
            } else {
                moneyLayout?.error = context.getString(
                    R.string.split_collect_value_dialog_error_message,
                    CurrencyFormatter.format(installmentValue)
                )
                false
            }
        }

        private fun validatePercent(): Boolean {
            val percentageValue = CurrencyParser.parse(percentEditText.text.toString())
            return if (viewModel.isValidPercent(percentageValue)) {
                // The !! relies on isValidPercent returning false for a null parse result. The
                // stored amount is whatever the view model calculates from the installment and the
                // percentage.
                paidValue = viewModel.calculatePercentValue(installmentValue, percentageValue!!)
                true
            } else {
                percentLayout?.error = context.getString(R.string.split_collect_percentage_dialog_error_message)
                false
            }
        }

        /**
         * Exactly one of the two value panels is visible at a time. The radios only drive this
         * visibility, and validate reads percentRadio to decide which field counts.
         */
        private fun showPercentLayout(isPercentage: Boolean) {
            percentValueLayout.visibility = if (isPercentage) View.VISIBLE else View.GONE
            moneyValueLayout.visibility = if (isPercentage) View.GONE  else View.VISIBLE
        }

        private fun saveSplitType(isPercentage: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("is_percentage", isPercentage)
            AnalyticsTracker.logEvent(
                eventName = "split_type",
                bundle = bundle
            )
        }

        private fun showInitialValues() {
            view.findViewById<TextView>(Id.of_value).text = context.getString(R.string.of_currency_value, installmentValue.toString().toCurrencyAmountNoSymbol())

            // BigDecimal equality also compares scale, so only a paidValue of 0.00 takes the first
            // branch, while a zero with any other scale takes the else branch.
            val isZero = paidValue == 0.toBigDecimal().setScale(2)
            // Zero é valor inicial e todo valor será usado se não for modificado.
            if (isZero) {
                percentEditText.setText(R.string.percent_split_initial_value)
                moneyEditText.setText(installmentValue.toString().toCurrencyAmountNoSymbol())
            } else {
                // Derives the percentage from the stored amount. For 25.00 of 100.00: 25.00 × 100
                // = 2500.00, and dividing by 100.00 while keeping the dividend's scale gives
                // 25.00, which is then fixed at two decimals.
                val percentage = paidValue?.multiply(100.toBigDecimal())
                    ?.divide(installmentValue, RoundingMode.HALF_EVEN)
                    ?.setScale(2, BigDecimal.ROUND_HALF_UP)

                percentEditText.setText(percentage.toString().toCurrencyAmountNoSymbol())

                moneyEditText.setText(paidValue.toString().toCurrencyAmountNoSymbol())
            }

        }

    }
}
