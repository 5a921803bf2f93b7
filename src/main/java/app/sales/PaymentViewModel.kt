/*
 * Backs a card payment form for a sale, where each input (card, owner, security code, expiry,
 * document, phone) has its own error LiveData that a validator fills or clears. readIntentExtras
 * must run first: it loads the sale value, brand, installments and client name, then starts a risk
 * check whose answer decides whether document and phone are required. doPayment runs every
 * validator, builds a transaction DTO from the current field values and sends it through
 * TransactionRepository in a coroutine. On success it publishes the transaction details; on
 * failure it posts an error event. The two security code checkboxes exclude each other and share
 * one saved code, so unchecking restores what was typed.
 */
package app.sales

import app.extensions.parseToCalendar
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyParser
import app.extensions.InputValidator
import app.extensions.CurrencyFormatter
import app.extensions.isNotNullOrEmpty
import app.extensions.ErrorMapper
import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.EcommerceTransactionDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.VerifyRiskDTO
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository
) :
    BaseViewModel() {

    /**
     * Set only by readIntentExtras; the text getters, validateCardNumber, verifyRisk and
     * buildTransactionDto throw if they run before it.
     */
    private lateinit var saleValue: BigDecimal
    private lateinit var paymentBrand: PaymentBrandFeesResultDTO
    private var installmentsNumber: Int = 0
    private lateinit var installmentPaymentValue: BigDecimal

    val cardNumber = MutableLiveData<String>()
    private val cardNumberErrorData = MutableLiveData<String?>()
    val cardNumberError: LiveData<String?> = cardNumberErrorData

    val ownerName = MutableLiveData<String>()
    private val ownerNameErrorData = MutableLiveData<String?>()
    val ownerNameError: LiveData<String?> = ownerNameErrorData

    val securityCode = MutableLiveData<String?>()
    // Keeps the typed security code while a checkbox clears the field
    private var savedSecurityCode: String? = null
    private val securityCodeErrorData = MutableLiveData<String?>()
    val securityCodeError: LiveData<String?> = securityCodeErrorData

    val illegibleCheckbox = MutableLiveData<Boolean?>().apply { value = false }
    val absentCheckbox = MutableLiveData<Boolean?>().apply { value = false }

    val expirationDate = MutableLiveData<String>()
    private val expirationDateErrorData = MutableLiveData<String?>()
    val expirationDateError: LiveData<String?> = expirationDateErrorData

    val ownerDocument = MutableLiveData<String?>()
    val ownerDocumentHint = MutableLiveData<String?>()
    private val ownerDocumentErrorData = MutableLiveData<String?>()
    val ownerDocumentError: LiveData<String?> = ownerDocumentErrorData

    val phoneNumberEditText = MutableLiveData<String?>()
    val phoneHint = MutableLiveData<String?>()
    private val phoneNumberErrorData = MutableLiveData<String?>()
    val phoneNumberError: LiveData<String?> = phoneNumberErrorData

    /** Read by CardPaymentBinding. */
    val documentHint: LiveData<String?> get() = ownerDocumentHint
    /**
     * Points at the same LiveData as phoneNumberEditText, so writes through this property reach
     * the phone validator and the DTO.
     */
    val phoneNumber: MutableLiveData<String?> get() = phoneNumberEditText
    val loadingState: LiveData<Boolean> get() = loading

    private val transactionDetailsData = MutableLiveData<MerchantTransactionDetailsDTO>()
    val transactionDetails: LiveData<MerchantTransactionDetailsDTO> = transactionDetailsData

    /**
     * Starts true, so document and phone stay required unless verifyRisk reports false; a failed
     * risk call leaves it true.
     */
    private var risky: Boolean = true

    fun toggleIllegibleCheckbox() {
        if (illegibleCheckbox.value == true) {
            absentCheckbox.value = false
            // The null check keeps the first saved code when switching straight from one checkbox
            // to the other. For example, with "123" typed, checking illegible saves "123" and
            // clears the field; checking absent then sets illegible to false but does not
            // overwrite the saved value with "". Unchecking absent then restores "123".
            if (savedSecurityCode == null) {
                savedSecurityCode = securityCode.value
            }
            securityCode.value = ""
        } else {
            securityCode.value = savedSecurityCode
            savedSecurityCode = null
        }
    }

    fun toggleAbsentCheckbox() {
        // Mirrors toggleIllegibleCheckbox with the roles of the two checkboxes swapped.
        if (absentCheckbox.value == true) {
            illegibleCheckbox.value = false
            if (savedSecurityCode == null) {
                savedSecurityCode = securityCode.value
            }
            securityCode.value = ""
        } else {
            securityCode.value = savedSecurityCode
            savedSecurityCode = null
        }
    }

    fun readIntentExtras(intent: Intent) {
        // Each cast fails if the extra is absent or has another type; the installment count falls
        // back to 0 instead.
        saleValue = intent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE") as BigDecimal
        paymentBrand =
            intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_BRAND") as PaymentBrandFeesResultDTO
        installmentsNumber = intent.getIntExtra("br.com.cylafen.INTENT_INSTALLMENT_NUMBER", 0)
        installmentPaymentValue =
            intent.getSerializableExtra("br.com.cylafen.INTENT_INSTALLMENT_PAYMENT_VALUE") as BigDecimal
        ownerName.value = intent.getStringExtra("br.com.cylafen.INTENT_CLIENT_NAME")

        ownerDocumentHint.value = app.getString(R.string.hint_owner_document)
        phoneHint.value = app.getString(R.string.telephone_number)

        // The risk check needs saleValue and installmentsNumber, so it must follow the assignments
        // above.
        verifyRisk()
    }

    fun getInstallmentNumberText(): String {
        return app.getString(R.string.transaction_installment_number, installmentsNumber.toString())
    }

    fun getInstallmentPaymentText(): String {
        return app.getString(
            R.string.payment_installments,
            CurrencyFormatter.format(installmentPaymentValue)
        )
    }

    /**
     * Returns true when any field is invalid. Every validator runs before the check rather than
     * stopping at the first failure, so all field errors appear at once.
     */
    fun hasValidationErrors(): Boolean {
        val validations = arrayListOf<Boolean>()

        validations.add(validateCardNumber())
        validations.add(validateOwnerName())
        validations.add(validateSecurityCode())
        validations.add(validateExpirationDate())
        validations.add(validateOwnerDocument())
        validations.add(validatePhoneNumber())

        val invalid = validations.contains(false)
        if (invalid) {
            errorEvents.value = app.getString(R.string.generic_payment_data_message_error)
        }
        return invalid
    }

    fun validateCardNumber(): Boolean {
        if (cardNumber.value.isNullOrEmpty()) {
            cardNumberErrorData.value = app.getString(R.string.card_number_required)
            return false
        }

        // The Luhn check runs only when the brand's flag is true; a null flag skips it.
        if (paymentBrand.paymentBrandEnum.lunhVerification != null && paymentBrand.paymentBrandEnum.lunhVerification!!) {
            if (!InputValidator.isValidCardNumber(cardNumber.value)) {
                cardNumberErrorData.value = app.getString(R.string.card_number_invalid)
                return false
            }
        }
        cardNumberErrorData.value = null
        return true
    }

    fun validateOwnerName(): Boolean {
        if (ownerName.value.isNullOrEmpty()) {
            ownerNameErrorData.value = app.getString(R.string.card_owner_name_required)
            return false
        }

        // The pattern allows 3 to 50 characters from letters (including common accented ones),
        // digits, apostrophe, slash and space.
        if (!InputValidator.matches(
                ownerName.value,
                "[0-9A-Za-záéíóúÁÉÍÓÚâêîôûÂÊÎÔÛãõÃÕçÇäëïöüÄËÏÖÜ'/ ]{3,50}"
            )
        ) {
            ownerNameErrorData.value = app.getString(R.string.card_owner_name_invalid)
            return false
        }
        ownerNameErrorData.value = null
        return true
    }

    fun validateSecurityCode(): Boolean {
        val checkboxIllegible = illegibleCheckbox.value!!
        val checkboxAbsent = absentCheckbox.value!!

        // Checking either box skips both the required check and the brand regex check. With both
        // boxes unchecked and the field empty, the required message wins.
        if (securityCode.value.isNullOrEmpty() && !(checkboxIllegible || checkboxAbsent)) {
            securityCodeErrorData.value = app.getString(R.string.card_security_code_required)
            return false
        }
        if (!InputValidator.matches(
                securityCode.value,
                paymentBrand.paymentBrandEnum.securityCodeRegex
            ) && !(checkboxIllegible || checkboxAbsent)
        ) {
            securityCodeErrorData.value = app.getString(R.string.card_security_code_invalid)
            return false
        }
        securityCodeErrorData.value = null
        return true
    }

    /**
     * Also posts its own error event; during hasValidationErrors this is followed by the generic
     * message.
     */
    fun validateExpirationDate(): Boolean {
        val today = Calendar.getInstance()
        val date = parseToCalendar(expirationDate.value, "MM/yyyy")

        if (date == null) {
            expirationDateErrorData.value = app.getString(R.string.card_expiration_invalid)
            errorEvents.value = app.getString(R.string.card_expiration_invalid)
            return false
        }

        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]

        // Calendar.MONTH is zero-based on both sides, so the comparison is consistent, and a card
        // stays valid through its whole expiry month. For example, if today is month 5 of a year,
        // 05 of that year passes and 04 fails.
        if (year < today[Calendar.YEAR] || year == today[Calendar.YEAR] && month < today[Calendar.MONTH]) {
            expirationDateErrorData.value = app.getString(R.string.card_expiration_invalid)
            errorEvents.value = app.getString(R.string.card_expiration_invalid)
            return false
        }
        expirationDateErrorData.value = null
        return true
    }

    fun validateOwnerDocument(): Boolean {
        // When the sale is not risky, both document checks are skipped and any document text is
        // accepted.
        if (risky && ownerDocument.value.isNullOrEmpty()) {
            ownerDocumentErrorData.value = app.getString(R.string.owner_document_required)
            return false
        }

        if (risky && InputValidator.isInvalidDocument(ownerDocument.value)) {
            ownerDocumentErrorData.value = app.getString(R.string.owner_document_invalid)
            return false
        }
        ownerDocumentErrorData.value = null
        return true
    }

    fun validatePhoneNumber(): Boolean {
        // The validity check uses the digits-only form, while the required check below looks at
        // the raw text.
        val phone = if (phoneNumberEditText.value != null)
            CurrencyParser.digitsOnly(phoneNumberEditText.value!!) else null

        if (risky && phoneNumberEditText.value.isNullOrEmpty()) {
            phoneNumberErrorData.value = app.getString(R.string.phone_number_required)
            return false
        }

        if (risky && InputValidator.isInvalidPhone(phone)) {
            phoneNumberErrorData.value = app.getString(R.string.phone_number_invalid)
            return false
        }
        phoneNumberErrorData.value = null
        return true
    }

    fun getSaleValueText(): String {
        return CurrencyFormatter.format(saleValue)
    }

    /**
     * The loading indicator is hidden on both outcomes. Only a false answer changes the hints and
     * the risky flag; true keeps the initial required state.
     */
    fun verifyRisk() {
        showLoading()

        val verifyRiskDTO =
            VerifyRiskDTO(saleValue.toString(), installmentsNumber.toString())
        disposables.add(
            transactionRepository.verifyRisky(verifyRiskDTO).subscribeBy(
                onError = { error: Throwable ->
                    errorEvents.value =
                        ErrorMapper.map(error, app, this::class.java)
                    hideLoading()
                },
                onSuccess = {
                    // A non-risky sale makes document and phone optional
                    if (it == false) {
                        ownerDocumentHint.value = app.getString(R.string.hint_owner_document_opt)
                        phoneHint.value = app.getString(R.string.hint_telephone_number_opt)
                        risky = it
                    }
                    hideLoading()
                })
        )
    }

    /**
     * Trimmed names are sent. When a checkbox was checked, the security code is sent as the empty
     * string left in the field.
     */
    private fun buildTransactionDto(): EcommerceTransactionDTO {
        val transactionDTO = EcommerceTransactionDTO()
        transactionDTO.cardExpirationDate = expirationDate.value
        transactionDTO.cardNumber = cardNumber.value
        transactionDTO.cardSecurityCode = securityCode.value
        transactionDTO.clientName = ownerName.value?.trim()
        transactionDTO.installments = installmentsNumber.toString()
        transactionDTO.lastFour = ""
        transactionDTO.nameFromCard = ownerName.value?.trim()
        transactionDTO.paymentBrandDescription = paymentBrand.paymentBrandDescription
        transactionDTO.planPaymentBrandAcquirerTechnology =
            paymentBrand.planPaymentBrandAcquirerTechnology
        transactionDTO.risky = risky.toString()
        // The phone is sent digits-only and only when text is present; otherwise the phone setter
        // is never called.
        if (phoneNumberEditText.value.isNotNullOrEmpty()) {
            transactionDTO.setClientFullPhone(CurrencyParser.digitsOnly(phoneNumberEditText.value!!))
        }
        transactionDTO.clientDocument = ownerDocument.value

        // Illegible takes precedence if both flags are true. When neither is set,
        // securityCodeStatus is not assigned.
        if (illegibleCheckbox.value!!) {
            transactionDTO.securityCodeStatus = "U"
        } else if (absentCheckbox.value!!) {
            transactionDTO.securityCodeStatus = "M"
        }
        transactionDTO.targeSuccess = "false"
        transactionDTO.type = "C"
        // toPlainString avoids the exponent notation that BigDecimal.toString can produce.
        transactionDTO.value = saleValue.toPlainString()
        return transactionDTO
    }

    /**
     * Validation failures return before the loading indicator shows, so nothing is sent.
     */
    fun doPayment() {
        if (hasValidationErrors()) {
            return
        } else {
            showLoading()
        }
        launch {
            val result: Result<MerchantTransactionDetailsDTO> =
                transactionRepository.newEcommerceTransaction(buildTransactionDto())
            // Only the error branch hides loading here; the success branch leaves it to observers
            // of transactionDetails.
            when (result) {
                is Result.Success -> transactionDetailsData.value = result.data!!
                is Result.Error -> {
                    errorEvents.value = result.toDetailedMessage(app)
                    hideLoading()
                }
            }
        }
    }
}
