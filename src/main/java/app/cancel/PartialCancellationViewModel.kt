package app.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyParser
import app.extensions.toCurrencyString
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.math.BigDecimal

/**
 * ViewModel for Partial Cancellation Flow
 *
 * Handles:
 * - Full/partial cancellation toggle state
 * - Amount input and validation
 * - Currency formatting and parsing
 */
class PartialCancellationViewModel(
    private val app: CylaFen,
) : BaseViewModel() {

    lateinit var transactionCancelRequestDto: TransactionCancelRequestDto

    /**
     * Starts at zero in comma-decimal form.
     */
    val amountText: MutableLiveData<String> = MutableLiveData("0,00")

    /**
     * Defaults to full cancellation, so validation passes and the request gets "0.00" until
     * setFullCancellation(false) is called.
     */
    private var fullCancellation = true

    val formattedOperationValueState = MutableLiveData<String>()
    val formattedOperationValue: LiveData<String> = formattedOperationValueState

    private var valueValidState = MutableLiveData(false)
    val valueValid: LiveData<Boolean> = valueValidState

    /**
     * Initializes ViewModel with transaction data
     *
     * @param transactionCancelRequestDto DTO containing transaction details
     */
    fun loadTransactionCancelRequest(transactionCancelRequestDto: TransactionCancelRequestDto) {
        this.transactionCancelRequestDto = transactionCancelRequestDto
        // operationValue is force-unwrapped, so a null value throws here.
        formattedOperationValueState.value =
            transactionCancelRequestDto.operationValue!!.toCurrencyString()
    }

    /**
     * Sets cancellation type (full or partial)
     *
     * @param fullCancellation true for full cancellation, false for partial
     */
    fun setFullCancellation(fullCancellation: Boolean) {
        this.fullCancellation = fullCancellation
    }

    /**
     * Validates the cancellation value
     * Only validates when doing partial cancellation
     *
     * @return Error message, or null when there is none to show
     */
    fun validateValue(): CharSequence? {
        if (fullCancellation) {
            valueValidState.value = true
            return null
        }

        // Throws NumberFormatException when operationValue is not a plain decimal string.
        val totalValue = BigDecimal(transactionCancelRequestDto.operationValue!!)
        val value = CurrencyParser.parse(amountText.value)

        return when {
            // An unparseable amount disables submit without showing a message.
            value == null -> {
                valueValidState.value = false
                null
            }

            // With a total of 100.00: zero or less gives the required-value message, 100.01 gives
            // the invalid-value message, and 100.00 itself is accepted.
            value <= BigDecimal.ZERO -> {
                valueValidState.value = false
                app.getText(R.string.cancellment_required_value)
            }

            value > totalValue -> {
                valueValidState.value = false
                app.getText(R.string.cancellment_invalid_value)
            }

            else -> {
                valueValidState.value = true
                null
            }
        }
    }

    /**
     * Finalizes the request with user's cancellation choice
     *
     * @return the updated TransactionCancelRequestDto
     */
    fun buildPartialRequest(): TransactionCancelRequestDto {
        if (fullCancellation) {
            transactionCancelRequestDto.partialCancellationValue = "0.00"
            transactionCancelRequestDto.isPartialCancellation = false

        } else {
            // BigDecimal.toString gives dot-decimal text. A null parse result becomes the string
            // "null". The same DTO instance is mutated and returned.
            transactionCancelRequestDto.partialCancellationValue =
                CurrencyParser.parse(amountText.value).toString()
            transactionCancelRequestDto.isPartialCancellation = true
        }

        return transactionCancelRequestDto
    }
}
