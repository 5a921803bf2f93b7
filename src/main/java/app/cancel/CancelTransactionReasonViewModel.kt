/*
 * Tracks the chosen cancellation reason and an optional free-text message, and decides whether the
 * user may continue. selectReason writes the reason's serverMessageId into the shared request and
 * calls updateCanContinue, which re-runs validateCustomReason before reading its result.
 * finalizeCancelRequest copies the message in last. transactionCancelRequestDto must be assigned
 * before selectReason or finalizeCancelRequest runs, because both read the lateinit property.
 */
package app.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.payments2.CancellationReasonsProvider
import app.state.LoadState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.TransactionCancellmentReasonEnum
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto

class CancelTransactionReasonViewModel(
    app: CylaFen,
    private val cancellmentReasonsByFlavorUseCase: CancellationReasonsProvider
) : BaseViewModel() {

    lateinit var transactionCancelRequestDto: TransactionCancelRequestDto
    var selectedReason: TransactionCancellmentReasonEnum? = null
    /**
     * Starts as an empty string, which validateCustomReason relies on when it reads the value with
     * !!.
     */
    val customReasonMessage = MutableLiveData<String>("")

    val canContinue = MutableLiveData(false)
    val canContinueLiveData: LiveData<Boolean> = canContinue

    /**
     * Holds the text check's outcome: IdleState for blank text, SuccessState for text that is too
     * long, FailureState for acceptable text.
     */
    val reasonValidation = MutableLiveData<LoadState>(LoadState.IdleState)
    val reasonValidationLiveData: LiveData<LoadState> = reasonValidation

    fun updateCanContinue() {
        // Validation runs first so reasonValidation reflects the current text before it is read
        // below.
        validateCustomReason()

        val reason = selectedReason
        if (reason == null) {
            canContinue.value = false
            return
        }

        // Any reason other than OTHER passes at once, while OTHER passes only with non-blank text
        // within the limit. For example, OTHER with empty text gives IdleState, so canContinue
        // becomes false.
        val isCustomValid = reason != TransactionCancellmentReasonEnum.OTHER ||
                reasonValidation.value == LoadState.FailureState

        canContinue.value = isCustomValid
    }

    fun selectReason(reason: TransactionCancellmentReasonEnum) {
        selectedReason = reason

        // Choosing a listed reason clears any text typed for OTHER, so finalizeCancelRequest later
        // copies an empty message rather than the earlier text.
        if (reason != TransactionCancellmentReasonEnum.OTHER) {
            customReasonMessage.value = ""
        }

        transactionCancelRequestDto.cancellationReason = reason.serverMessageId
        updateCanContinue()
    }

    // Build flavor compared with the flavor that has its own list of reasons
    fun getReasons(): List<TransactionCancellmentReasonEnum> =
        cancellmentReasonsByFlavorUseCase.getCancellationReasons("brandone" == "brandtwo")

    fun finalizeCancelRequest(): TransactionCancelRequestDto {
        transactionCancelRequestDto.customCancellationReasonMessage = customReasonMessage.value
        return transactionCancelRequestDto
    }

    fun validateCustomReason() {
        val reason = customReasonMessage.value!!
        val state = when {
            reason.isBlank() -> LoadState.IdleState
            // The bound is exclusive: 100 characters are accepted, while 101 give SuccessState and
            // block OTHER.
            reason.length > MAX_CHARACTERS -> LoadState.SuccessState
            else -> LoadState.FailureState
        }
        reasonValidation.value = state
    }

    companion object {
        const val MAX_CHARACTERS = 100
    }
}
