/*
 * Collects the merchant's contact name and email for a cancellation and builds a
 * TransactionCancelRequestDto from a MerchantTransactionDetailsDTO. The init block fills both
 * fields from UserRepository. validateName and validateDocument each store their own flag and
 * recompute submitEnabled from both flags, so the button reflects the latest result of each
 * validator. transactionDetailsDTO must be assigned and both fields must be non-null before
 * buildCancelRequest is called.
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

/**
 * ViewModel for Transaction Cancellation Summary
 *
 * Handles:
 * - Pre-populating merchant info from UserRepository
 * - Tracking submit button state based on field validation
 * - Building final cancellation request with all details
 */
class TransactionCancelSummaryViewModel(
    app: CylaFen,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var transactionDetailsDTO: MerchantTransactionDetailsDTO

    val merchantName: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the second value of getUserNameAndEmail and is sent as contactMail in the request.
     */
    val merchantDocument: MutableLiveData<String> = MutableLiveData()

    private val submitEnabledState = MutableLiveData(false)
    val submitEnabled: LiveData<Boolean> = submitEnabledState

    /**
     * Both flags start false, so submit stays disabled until both validators have run and set
     * their flags true.
     */
    private var nameValid = false
    private var documentValid = false

    init {
        val (name, email) = userRepository.getUserNameAndEmail()
        merchantName.value = name
        merchantDocument.value = email
    }

    /**
     * Validates merchant name field
     * @return LoadState indicating validation result
     */
    fun validateName(): LoadState {
        // A null or empty name gives IdleState and clears nameValid.
        return if (merchantName.value.isNullOrEmpty()) {
            nameValid = false
            LoadState.IdleState
        } else {
            // The name must pass isValidName and be at most 100 characters; a 101-character name
            // that otherwise passes leaves nameValid false.
            nameValid = InputValidator.isValidName(merchantName.value) &&
                    merchantName.value!!.length <= 100
            if (nameValid) LoadState.FailureState else LoadState.SuccessState
        }.also {
            // This runs after every branch, so clearing the name also disables submit.
            submitEnabledState.value = nameValid && documentValid
        }
    }

    /**
     * Validates merchant document field
     * @return LoadState indicating validation result
     */
    fun validateDocument(): LoadState {
        // isValidEmailOrDocument is checked before emptiness, so the empty branch runs only when
        // that check returns false.
        return if (InputValidator.isValidEmailOrDocument(merchantDocument.value)) {
            LoadState.FailureState.also { documentValid = true }
        } else if (merchantDocument.value.isNullOrEmpty()) {
            LoadState.IdleState.also { documentValid = false }
        } else {
            LoadState.SuccessState.also { documentValid = false }
        }.also {
            submitEnabledState.value = nameValid && documentValid
        }
    }

    /**
     * Builds the final cancellation request with all collected information
     *
     * @return the assembled TransactionCancelRequestDto
     */
    fun buildCancelRequest(): TransactionCancelRequestDto {
        // containPaidPayments is true when any installment's status equals the PAYED constant's
        // name; a null list gives false.
        val isCanceling = transactionDetailsDTO.installmentDetailsDTOs?.any {
            it.status == TransactionInstallmentStatusEnum.PAYED.name
        } ?: false

        // partialCancellationValue is left empty here, and both !! reads throw if either field was
        // set to null.
        return TransactionCancelRequestDto(
            contactMail = merchantDocument.value!!,
            contactName = merchantName.value!!,
            containPaidPayments = isCanceling,
            partialCancellationValue = "",
            operationAuthorizationCode = transactionDetailsDTO.autorizationCode,
            operationDate = transactionDetailsDTO.transactionDate?.let {
                // Rewrites the timestamp from the dd-MM-yyyy HH:mm:ss pattern to dd/MM/yyyy, which
                // drops the time; a null transactionDate stays null.
                it.convertDateFormat("dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy")
            },
            operationNumber = transactionDetailsDTO.transactionNumber,
            operationValue = transactionDetailsDTO.value
        )
    }
}
