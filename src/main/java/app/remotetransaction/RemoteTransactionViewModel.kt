/*
 * Holds three inputs for creating a remote transaction: amount, percent and reference. Each input
 * has a private status LiveData that starts at SuccessState and is exposed read-only. Each
 * validate method reads its input, sets that status and returns whether the input passed.
 * validateAll runs all three validations. buildTransactionDto parses the amount and passes the
 * other two strings unchanged. It expects amountInput to hold a parseable value, as after a
 * successful validateAmount.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyParser
import app.extensions.InputValidator
import app.state.LoadState
import app.state.LoadState.FailureState
import app.state.LoadState.IdleState
import app.state.LoadState.SuccessState
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import java.math.BigDecimal

class RemoteTransactionViewModel : BaseViewModel() {
    val amountInput = MutableLiveData<String>()
    private val amountStatus = MutableLiveData<LoadState>(SuccessState)
    val amountStatusLive: LiveData<LoadState> = amountStatus

    val percentInput = MutableLiveData<String>()
    private val percentStatus = MutableLiveData<LoadState>(SuccessState)
    val percentStatusLive: LiveData<LoadState> = percentStatus

    val referenceInput = MutableLiveData<String>()
    private val referenceStatus = MutableLiveData<LoadState>(SuccessState)
    val referenceStatusLive: LiveData<LoadState> = referenceStatus

    /**
     * A blank amount gives IdleState rather than FailureState and returns false. A parsed amount
     * passes only when it is strictly between 0 and 100000: 99999.99 passes, 100000 fails. A parse
     * exception counts as a failure.
     */
    fun validateAmount(): Boolean {
        if (amountInput.value.isNullOrBlank()) {
            amountStatus.value = IdleState
            return false
        }

        try {
            // The blank check above means the zero fallback applies only when parsing returns
            // null, and that zero then fails the range check.
            val value = amountInput.value?.let { CurrencyParser.parse(it) } ?: BigDecimal.ZERO

            if (value <= BigDecimal.ZERO || value >= BigDecimal("100000")) {
                amountStatus.value = FailureState
                return false
            }
        } catch (ignored: Exception) {
            amountStatus.value = FailureState
            return false
        }

        amountStatus.value = SuccessState
        return true
    }

    fun validatePercent(): Boolean {
        // A null or empty percent counts as valid; any other text is judged by
        // InputValidator.isValidName.
        if (percentInput.value.isNullOrEmpty() || InputValidator.isValidName(percentInput.value.orEmpty())) {
            percentStatus.value = SuccessState
            return true
        }

        percentStatus.value = FailureState
        return false
    }

    fun validateReference(): Boolean {
        // An empty reference is accepted; anything else must pass InputValidator.isValidEmail.
        if (referenceInput.value.isNullOrEmpty() || InputValidator.isValidEmail(
                referenceInput.value.orEmpty()
            )
        ) {
            referenceStatus.value = SuccessState
            return true
        }

        referenceStatus.value = FailureState
        return false
    }

    fun validateAll(): Boolean {
        var isValid = true

        // Each validator is called before the && so it runs even when an earlier one failed, and
        // every status is refreshed; with isValid first, evaluation would stop early.
        isValid = validateAmount() && isValid
        isValid = validatePercent() && isValid
        isValid = validateReference() && isValid

        return isValid
    }

    fun buildTransactionDto() : RemoteTransactionCreationDto {
        // Throws if the amount is null or does not parse. Percent and reference go in as they are
        // and may be null.
        return RemoteTransactionCreationDto(CurrencyParser.parse(amountInput.value!!)!!, percentInput.value, referenceInput.value)
    }
}
