/*
 * Backs a receipt screen: it shows the stored receipt when the transaction has one, and otherwise
 * asks the integrator to reprint the transaction, saves the recovered receipts through the
 * transaction repository and publishes the refreshed details. When the integrator is flagged as in
 * use, the reprint waits until a shared-preference change clears that flag. The same transaction
 * details are used to send the receipt by email or SMS. Sending validates the input, logs an
 * analytics event and reports either success or a mapped error.
 */
package app.payment

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import config.TestModeCheck
import app.extensions.ErrorMapper
import app.extensions.InputValidator
import app.extensions.getBooleanPreference
import app.extensions.getStringPreference
import app.extensions.registerPreferenceListener
import app.extensions.unregisterPreferenceListener
import app.repository.TransactionRepository
import app.repository.UserRepository
import app.extensions.parseDate
import util.ErrorTextResolver
import analytics.AnalyticsTracker
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.NsuDTO
import br.com.cylafen.data.remote.dto.VoucherMailParamsDTO
import br.com.cylafen.data.remote.dto.VoucherSmsParamsDto
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.core.data.ReprintData
import br.com.cymevia.integrator.core.enums.OperationStatusEnum
import br.com.cymevia.integrator.sitef.enums.ReprintOptionEnum
import br.com.saudeservice.R

class ReceiptSharingViewModel(
        private val app: CylaFen,
        private val transactionRepository: TransactionRepository,
        private val userRepository: UserRepository
) :
        BaseViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the transaction that every other method reads; it stays a default-constructed DTO
     * until setTransactionDetails replaces it, so sending or reprinting before then works on those
     * default values.
     */
    private var transactionDetailsDTO = MerchantTransactionDetailsDTO()

    private val receiptTextData = MutableLiveData<String?>()
    val receiptText: LiveData<String?>
        get() = receiptTextData

    /**
     * Turned on while a missing receipt is recovered and turned off when the reprint fails or the
     * receipt update finishes either way; email and SMS sending use showLoading and hideLoading
     * instead.
     */
    private val progressData = MutableLiveData<Boolean>()

    private val detailsData = MutableLiveData<MerchantTransactionDetailsDTO>()
    val transactionDetailsData: LiveData<MerchantTransactionDetailsDTO>
        get() = detailsData

    private val detailsErrorData = MutableLiveData<String>()
    val detailsError: LiveData<String>
        get() = detailsErrorData

    val progress: LiveData<Boolean>
        get() = progressData

    private val errorMessageData = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = errorMessageData

    private val successMessageData = MutableLiveData<String>()
    val successMessage: LiveData<String>
        get() = successMessageData

    /**
     * Entry point: replaces the current transaction, then at once either displays its receipt or
     * starts recovering it.
     */
    fun setTransactionDetails(merchantTransactionDetailsDTO: MerchantTransactionDetailsDTO) {
        transactionDetailsDTO = merchantTransactionDetailsDTO
        showReceipt()
    }

    // Asks the integrator to reprint the transaction so its receipts can be recovered
    private fun reprint() {

        // The constructor values are overwritten below with the transaction's document number,
        // reference number, acquirer, date, test flag and a full reprint option.
        val reprintData = ReprintData("", 0)
        reprintData.docNumber = transactionDetailsDTO.nsu
        reprintData.referenceNumber = transactionDetailsDTO.transactionNumber
        // valueOf throws IllegalArgumentException if the stored acquirer name matches no
        // AcquirerEnum constant; the integrator receives the matched constant's
        // integratorAcquirer.
        reprintData.acquirer = AcquirerEnum.valueOf(transactionDetailsDTO.acquirer).integratorAcquirer
        // The stored date must be day-month-year separated by dashes, then a 24-hour time with
        // seconds, for this pattern to parse it.
        reprintData.date = transactionDetailsDTO.transactionDate.parseDate("dd-MM-yyyy HH:mm:ss")
        reprintData.reprintOptionEnum = ReprintOptionEnum.FULL
        reprintData.test = TestModeCheck.isTestMode(app)

        reprintData.oneTimePassword = app.getStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF")

        transactionRepository.reprintTransaction(reprintData) {
            // Only a successful reprint leads to saving receipts; any other status clears the
            // progress and shows the integrator's message through ErrorTextResolver, or the
            // generic unexpected-error text when the message is null.
            if (it.operationStatus == OperationStatusEnum.SUCCESS)
                fetchTransactionDetails(it)
            else {
                progressData.value = false
                if (it.message != null) errorMessageData.value = ErrorTextResolver.resolve(app, it.message)
                else errorMessageData.value = app.getString(R.string.UNEXPECTED_ERROR)
            }
        }
    }

    /**
     * The analytics event carries the localized name of the chosen channel and is logged before
     * delegating, so it is recorded even when the input then fails validation.
     */
    fun sendReceipt(inputString: String, sendReceiptViaEmail: Boolean) {
        val bundle = Bundle()
        val typeString = if (sendReceiptViaEmail) {
            app.getString(R.string.email)
        } else {
            app.getString(R.string.sms)
        }
        bundle.putString("send_method", typeString)
        AnalyticsTracker.logEvent("send_receipt", bundle)
        if (sendReceiptViaEmail) {
            sendReceiptByEmail(inputString)
        } else {
            sendReceiptBySms(inputString)
        }
    }

    fun sendReceiptByEmail(email: String) {
        // An invalid address only raises an error event and sends no request; a valid one is sent
        // with the transaction number, and the subscription is added to disposables.
        if (InputValidator.isValidEmail(email)) {
            showLoading()
            val sendVoucherMailParams = VoucherMailParamsDTO(transactionDetailsDTO.transactionNumber, email)
            disposables.add(userRepository.sendVoucherMail(sendVoucherMailParams).subscribe({
                successMessageData.value = app.getString(R.string.receipt_sent_success, email)
                hideLoading()
            }, {
                hideLoading()
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
            }))
        } else {
            errorEvents.value = app.getString(R.string.email_invalid)
        }
    }

    fun sendReceiptBySms(number: String) {
        if (InputValidator.isValidPhone(number)) {
            showLoading()
            // The validated number is wrapped in the national phone number format resource before
            // sending, while the success message shows the number as typed.
            val phoneNumber = app.getString(R.string.national_phone_number, number)
            val sendSmsParams = VoucherSmsParamsDto(transactionDetailsDTO.transactionNumber, phoneNumber)
            disposables.add(userRepository.sendVoucherSms(sendSmsParams).subscribe({
                successMessageData.value = app.getString(R.string.receipt_sent_success, number)
                hideLoading()
            }, {
                hideLoading()
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
            }))
        } else {
            errorEvents.value = app.getString(R.string.phone_number_invalid)
        }
    }

    fun showReceipt() {
        if (hasReceipt()) {
            // Turns every <BR> tag, in any letter case, into a newline, so "A<br>B" shows as two
            // lines; the normalized text is also written back into the DTO.
            transactionDetailsDTO.transactionReceipt = transactionDetailsDTO.transactionReceipt
                    ?.replace("(?i)<BR>".toRegex(), "\n")
            receiptTextData.value = transactionDetailsDTO.transactionReceipt
        } else {
            progressData.value = true
            // While the integrator is busy, wait for it to be released before reprinting
            if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE")) {
                // The listener unregisters itself when it reprints, so the reprint runs once.
                app.registerPreferenceListener(this)
            } else {
                reprint()
            }
        }
    }

    /**
     * Lets the owner detach this view model from preference changes, for the case where it
     * registered while waiting for the integrator and the flag has not been cleared yet.
     */
    fun unregisterListener() {
        app.unregisterPreferenceListener(this)
    }


    private fun fetchTransactionDetails(result: IntegratorResult) {
        // Builds the update from the integrator's reference number and its customer and merchant
        // receipts, with the second field null; the returned details replace the screen's data,
        // and a failure goes to detailsError, not errorMessage.
        val nsuDTO = NsuDTO(result.transaction.referenceNumber, null, result.transaction.receiptCustomer, result.transaction.receiptMerchant)
        disposables.add(transactionRepository.updateTransactionReceipts(nsuDTO).subscribe({
            progressData.value = false
            detailsData.value = it
        }, {
            progressData.value = false
            detailsErrorData.value = ErrorMapper.map(it, app, javaClass)
        }))
    }

    private fun hasReceipt(): Boolean {
        // A receipt counts as present only when voucherExists reads "true" in any letter case and
        // the receipt text is non-null; null, empty or other text such as "yes" means it must be
        // recovered.
        if (transactionDetailsDTO.voucherExists.isNullOrEmpty()) return false
        return transactionDetailsDTO.voucherExists.toString().toBoolean()
                && transactionDetailsDTO.transactionReceipt != null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE") {
            // A missing value reads as false, so it starts the reprint just like an explicit
            // false, while true leaves the listener registered to keep waiting.
            val hasOpenTrnAndSend = sharedPreferences.getBoolean(key, false)
            when (hasOpenTrnAndSend) {
                false -> {
                    app.unregisterPreferenceListener(this)
                    reprint()
                }
                else -> return
            }
        }
    }
}
