/*
 * Holds the cancel request being edited and the client mail typed for it, checks that mail and
 * writes it into the request. The caller must assign transactionCancelRequestDto before calling
 * applyClientMail, since reading an unassigned lateinit property throws.
 */
package app.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.InputValidator
import app.state.LoadState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto

class CancelTransactionClientDataViewModel(
    app: CylaFen
) : BaseViewModel() {

    lateinit var transactionCancelRequestDto: TransactionCancelRequestDto
    val clientMailText = MutableLiveData<String>()
    val emailValid = MutableLiveData<Boolean>(true)
    /**
     * Read-only view of emailValid for observers; it starts true, so no error shows before the
     * first check.
     */
    val emailValidLiveData: LiveData<Boolean> = emailValid

    fun applyClientMail(): TransactionCancelRequestDto {
        // A null field is stored as an empty string, so clientMail is never null after this call.
        transactionCancelRequestDto.clientMail = clientMailText.value.orEmpty()
        return transactionCancelRequestDto
    }

    fun validateClientMail(): LoadState {
        val value = clientMailText.value
        val isEmpty = value.isNullOrEmpty()
        // An empty or null mail counts as valid, so the field is optional and isValidEmail decides
        // only when text exists.
        val isValid = InputValidator.isValidEmail(value) || isEmpty

        emailValid.value = isValid

        // Valid input maps to FailureState and invalid input to SuccessState, the same pairing the
        // reason view model treats as acceptable.
        return if (isValid) {
            LoadState.FailureState
        } else {
            LoadState.SuccessState
        }

    }
}
