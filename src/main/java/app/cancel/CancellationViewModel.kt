/*
 * Final cancellation step. loadCancellation stores the request, prepare turns it into display
 * texts published as LiveData, and cancelTransaction sends it through the repository on a
 * coroutine. Loading is shown around the call. A success sets cancelSuccess to true, while an
 * error posts its message to errorEvents and sets it to false.
 */
package app.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.toCurrencyString
import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.TransactionCancellmentReasonEnum
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import kotlinx.coroutines.launch

/**
 * Last step of the cancellation request: shows the collected request and sends it.
 */
class CancellationViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {
    /**
     * Set by loadCancellation, which must run before prepare or cancelTransaction.
     */
    lateinit var cancelRequest: TransactionCancelRequestDto
        /**
         * Writable only inside this class, and loadCancellation is its one writer.
         */
        private set

    private val mutableAmount = MutableLiveData<String>()
    val amount: LiveData<String> = mutableAmount
    private val mutableReason = MutableLiveData<String>()
    val reason: LiveData<String> = mutableReason
    private val mutableOperationNumber = MutableLiveData<String>()
    val operationNumber: LiveData<String> = mutableOperationNumber
    private val mutableType = MutableLiveData<String>()
    val type: LiveData<String> = mutableType
    private val mutableContactEmail = MutableLiveData<String>()
    val contactEmail: LiveData<String> = mutableContactEmail
    private val mutableContactName = MutableLiveData<String>()
    val contactName: LiveData<String> = mutableContactName
    private val mutableClientEmail = MutableLiveData<String>()
    val clientEmail: LiveData<String> = mutableClientEmail

    private val mutableCancelSuccess = MutableLiveData<Boolean>()
    val cancelSuccess: LiveData<Boolean> = mutableCancelSuccess

    fun loadCancellation(request: TransactionCancelRequestDto) {
        cancelRequest = request
    }

    /**
     * Fills the summary texts from the loaded request. The reason OTHER shows the typed message.
     */
    fun prepare() {
        val request = cancelRequest
        // A null partial flag counts as a total cancellation.
        val partial = request.isPartialCancellation == true
        // A null reason id leaves reasonEnum null, and the reason text then ends up null.
        val reasonEnum = request.cancellationReason?.let { TransactionCancellmentReasonEnum.byId(it) }
        mutableReason.value =
            if (reasonEnum == TransactionCancellmentReasonEnum.OTHER && !request.customCancellationReasonMessage.isNullOrBlank())
                request.customCancellationReasonMessage
            else reasonEnum?.let { app.getString(it.stringsId) }
        // Partial shows partialCancellationValue and total shows operationValue. Either being null
        // leaves the amount text null.
        mutableAmount.value = (if (partial) request.partialCancellationValue else request.operationValue)?.toCurrencyString()
        mutableType.value = app.getString(if (partial) R.string.PARTIAL else R.string.TOTAL)
        mutableOperationNumber.value = request.operationNumber
        mutableContactEmail.value = request.contactMail
        mutableContactName.value = request.contactName
        mutableClientEmail.value = request.clientMail
    }

    /**
     * A null containPaidPayments counts as false.
     */
    fun hasPaidPayments(): Boolean = cancelRequest.containPaidPayments == true

    fun cancelTransaction() {
        showLoading()
        launch {
            // Reads the request at send time, so loadCancellation must have run, or the lateinit
            // access throws.
            val result = transactionRepository.requestTransactionCancellation(cancelRequest)
            // Hidden before either outcome is published, on success and on error alike.
            hideLoading()
            when (result) {
                is Result.Success -> mutableCancelSuccess.value = true
                is Result.Error -> {
                    // Posted ahead of the false flag, the same order recoverPassword keeps for its
                    // error state.
                    errorEvents.value = result.toMessage(app)
                    mutableCancelSuccess.value = false
                }
            }
        }
    }
}
