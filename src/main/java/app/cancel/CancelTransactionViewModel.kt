/*
 * Prepares the first step of a cancellation by prefilling the contact name, checking it, and
 * turning the selected transaction's details into a new TransactionCancelRequestDto. The init
 * block fills inputText from the first value of the repository's name-and-email pair.
 * validateInput sets canSubmit and returns a state. buildCancelRequest reads inputText and
 * transactionDetails at call time, so both should be set before it runs.
 */
package app.cancel

import app.extensions.convertDateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.InputValidator
import app.repository.UserRepository
import app.state.LoadState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto

class CancelTransactionViewModel(
    app: CylaFen,
    private val userRepository: UserRepository,
) : BaseViewModel() {


    /**
     * This may stay null; buildCancelRequest then leaves every operation field null and
     * containPaidPayments false.
     */
    var transactionDetails: MerchantTransactionDetailsDTO? = null
    val inputText = MutableLiveData<String>()
    val canSubmit = MutableLiveData<Boolean>(false)
    val canSubmitLiveData: LiveData<Boolean> = canSubmit

    init {
        inputText.value = userRepository.getUserNameAndEmail().first
    }

    fun buildCancelRequest(): TransactionCancelRequestDto {
        val details = transactionDetails
        // containPaidPayments is set when at least one installment has status PAYED; null
        // details or a null installment list both leave it false.
        val installmentDetails = details?.installmentDetailsDTOs?.firstOrNull {
            it.status == TransactionInstallmentStatusEnum.PAYED.name
        }
        // cancellationReason starts null and clientMail empty; selectReason and applyClientMail in
        // the other view models fill them. contactName uses !!, so a null inputText throws here.
        return TransactionCancelRequestDto(
            cancellationReason = null,
            contactName = inputText.value!!,
            containPaidPayments = installmentDetails != null,
            clientMail = "",
            operationAuthorizationCode = details?.autorizationCode,
            operationDate = details?.transactionDate?.let {
                // Converts from the details' date-and-time pattern to a day/month/year pattern; a
                // null date skips the call and stays null.
                it.convertDateFormat("dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy")
            },
            operationNumber = details?.transactionNumber,
            operationValue = details?.value,
        )
    }

    fun validateInput(): LoadState {
        val inputValue = inputText.value

        // Null or empty text disables submission and returns IdleState without calling
        // InputValidator.
        if (inputValue.isNullOrEmpty()) {
            canSubmit.value = false
            return LoadState.IdleState
        }

        val isValidInput = InputValidator.isValidInput(inputValue)
        // The length cap is inclusive: 100 characters pass, 101 fail.
        val isValidLength = inputValue.length <= MAX_CHARACTERS
        // FailureState marks acceptable input and SuccessState rejected input, the same pairing as
        // the other validations in this package; canSubmit is set in the same branch.
        return if (isValidInput && isValidLength) {
            canSubmit.value = true
            LoadState.FailureState
        } else {
            canSubmit.value = false
            LoadState.SuccessState
        }
    }
    companion object {
        const val MAX_CHARACTERS = 100
    }
}
