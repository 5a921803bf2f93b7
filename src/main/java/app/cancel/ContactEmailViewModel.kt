package app.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.InputValidator
import app.repository.UserRepository
import app.state.LoadState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto

/**
 * ViewModel for Cancellation Contact Email Screen
 *
 * Handles:
 * - Pre-populating contact email
 * - Email validation with error state
 * - Building final request with email included
 */
class ContactEmailViewModel(
    app: CylaFen,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Must be set before buildRequestWithContactMail runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionCancelRequestDto: TransactionCancelRequestDto

    val contactMail: MutableLiveData<String> = MutableLiveData()

    private val emailErrorState = MutableLiveData(false)
    val emailError: LiveData<Boolean> = emailErrorState

    init {
        // Pre-populate email from user profile
        contactMail.value = userRepository.getUserNameAndEmail().second
    }

    /**
     * Validates the contact email address
     *
     * @return LoadState indicating validation result
     */
    fun validateContactMail() =
        if (InputValidator.isValidEmailOrDocument(contactMail.value)) {
            // emailError becomes true only when the validator accepts the value. Empty and
            // rejected input both leave it false.
            emailErrorState.value = true
            LoadState.FailureState
        } else {
            if (contactMail.value.isNullOrEmpty()) {
                emailErrorState.value = false
                LoadState.IdleState
            } else {
                emailErrorState.value = false
                LoadState.SuccessState
            }
        }

    /**
     * Completes the request with contact email
     *
     * @return TransactionCancelRequestDto with email field populated
     */
    fun buildRequestWithContactMail(): TransactionCancelRequestDto {
        // Writes into the same DTO instance and returns it, so any earlier holder sees the new
        // email. A null contactMail is written as null.
        transactionCancelRequestDto.contactMail = contactMail.value
        return transactionCancelRequestDto
    }
}
