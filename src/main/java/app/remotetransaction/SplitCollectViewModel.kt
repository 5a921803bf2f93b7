/*
 * Converts between a split's money amount and its percentage of a total, and checks user-entered
 * amounts, for a supplier split in a remote transaction. Callers set totalLiquidValue and
 * totalRawValue first; the boolean on each method picks which of them is the base. Both totals and
 * the inputs are parsed on every call, and text that does not parse counts as zero. The validators
 * post a message and a visibility flag that the split dialog observes, and they clear both when
 * the input is valid.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode

class SplitCollectViewModel(private val app: CylaFen) : BaseViewModel() {
    private val showErrorDialog = MutableLiveData(false)
    val showErrorDialogLive: LiveData<Boolean>
        get() = showErrorDialog

    private val errorMessage = MutableLiveData<String?>()
    val errorMessageLive: LiveData<String?>
        get() = errorMessage

    /** Read by SplitDialogBinding: the error panel and its message. */
    val splitWithTax: LiveData<Boolean>
        get() = showErrorDialogLive
    val statusText: LiveData<String?>
        get() = errorMessageLive

    /**
     * Both totals are lateinit currency strings; any calculation or value check before they are
     * set throws.
     */
    lateinit var totalLiquidValue: String
    lateinit var totalRawValue: String

    /**
     * Resets both the panel flag and the message; the validators call this on success.
     */
    fun clearError() {
        showErrorDialog.value = false
        errorMessage.value = null
    }

    /**
     * Returns the share with two decimals, rounding half down, e.g. 50 of 200 gives 25.00 and 1 of
     * 3 gives 33.33.
     */
    fun calculatePercentage(moneyTextValue: String, hasRawTotalValue: Boolean): BigDecimal {
        val value = CurrencyParser.parse(moneyTextValue) ?: BigDecimal.ZERO
        val totalValue = (if (hasRawTotalValue) CurrencyParser.parse(totalRawValue) else CurrencyParser.parse(totalLiquidValue))
            ?: BigDecimal.ZERO

        // A zero or unparsable total yields 0 rather than dividing by zero.
        return if (totalValue.signum() == 0) {
            BigDecimal.ZERO
        } else if (value > totalValue) { // Caps the percentage at 100%
            BigDecimal(100.0).setScale(2)
        } else {
            value.multiply(BigDecimal(100.0)).divide(totalValue, 2, RoundingMode.HALF_DOWN)
        }
    }

    /**
     * Works the inverse way: for a total of 200 and 12.5 percent it returns 25.00. Percentages are
     * not checked for being negative here; validatePercent does that.
     */
    fun calculateValue(percentTextValue: String, hasRawTotalValue: Boolean): BigDecimal {
        val percentValue = CurrencyParser.parse(percentTextValue) ?: BigDecimal.ZERO
        val totalValue = (
            if (hasRawTotalValue) CurrencyParser.parse(totalRawValue)
            else CurrencyParser.parse(totalLiquidValue)
            ) ?: BigDecimal.ZERO

        return if (percentValue > BigDecimal(100)) { // An invalid percentage returns the total value
            // This branch returns the total at its parsed scale rather than at two decimals.
            totalValue
        } else {
            totalValue.multiply(percentValue).divide(BigDecimal(100.0), 2, RoundingMode.HALF_DOWN)
        }
    }

    fun validatePercent(
        percent: String,
        hasRawTotalValue: Boolean,
    ): Boolean {
        val percentAmount = CurrencyParser.parse(percent) ?: BigDecimal.ZERO

        // Accepts 0 through 100 inclusive; unparsable text becomes 0 and passes.
        if (percentAmount < BigDecimal.ZERO || percentAmount > BigDecimal(100.0)) {
            showErrorDialog.value = true
            errorMessage.value =
                app.getString(R.string.split_collect_percentage_dialog_error_message)
            return false
        }

        clearError()
        return true
    }

    fun validateValue(
        value: String,
        hasRawTotalValue: Boolean,
    ): Boolean {
        // The total is parsed before the entry so that the error message can show it, formatted as
        // currency.
        val totalValue = (if (hasRawTotalValue) CurrencyParser.parse(totalRawValue) else CurrencyParser.parse(totalLiquidValue))
            ?: BigDecimal.ZERO

        val valueAmount = CurrencyParser.parse(value) ?: BigDecimal.ZERO

        // Valid when 0 <= value <= total; e.g. 250 against a total of 200 fails and the message
        // shows 200.
        if (totalValue < BigDecimal.ZERO ||
            valueAmount < BigDecimal.ZERO ||
            valueAmount > totalValue
        ) {
            showErrorDialog.value = true
            errorMessage.value = app.getString(
                R.string.split_collect_value_dialog_error_message,
                CurrencyFormatter.format(totalValue)
            )
            return false
        }

        clearError()
        return true
    }

    /**
     * Builds a new DTO that keeps the supplier id and name and takes the given value and fee flag;
     * the passed split is not changed.
     */
    fun createSplit(
        split: RemoteTransactionSupplierSplitDto,
        value: BigDecimal,
        chargeFee: Boolean,
    ): RemoteTransactionSupplierSplitDto {

        return RemoteTransactionSupplierSplitDto(
            split.supplierId,
            split.supplierName,
            value,
            chargeFee,
        )
    }
}
