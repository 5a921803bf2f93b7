/*
 * Returns the supplier share of a transaction: splits that bear the charge fee are reduced in
 * proportion to the liquid value, and the other splits are added unchanged. Every intermediate
 * value is kept at four decimal places with HALF_DOWN rounding.
 */
package app.payments2

import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import java.math.BigDecimal
import java.math.RoundingMode

class SplitFeeCalculator {

    /**
     * Number of decimal places used by every setScale call and by the division.
     */
    val bigDecimalScale = 4

    fun calculateSplitAmount(
        rawValue: BigDecimal,
        liquidValue: BigDecimal,
        splits: List<RemoteTransactionSupplierSplitDto>,
    ): BigDecimal {
        var adjustedRawValue = rawValue
        var adjustedLiquidValue = liquidValue
        adjustedRawValue = adjustedRawValue.setScale(bigDecimalScale, RoundingMode.HALF_DOWN)
        adjustedLiquidValue = adjustedLiquidValue.setScale(bigDecimalScale, RoundingMode.HALF_DOWN)

        var splitsWithTax: MutableList<RemoteTransactionSupplierSplitDto> = ArrayList()
        // A split whose applyChargeFee is null goes into neither list and is left out of the
        // result. A null splitValue counts as zero in the sums.
        for (split in splits) {
            if (split.applyChargeFee == true) {
                splitsWithTax.add(split)
            }
        }
        var splitsWithoutTax: MutableList<RemoteTransactionSupplierSplitDto> = ArrayList()
        for (split in splits) {
            if (split.applyChargeFee == false) {
                splitsWithoutTax.add(split)
            }
        }
        var splitsWithTaxSum = splitsWithTax.map { it.splitValue ?: BigDecimal.ZERO }.fold(BigDecimal.ZERO) { sum, value -> sum + value }
        splitsWithTaxSum = splitsWithTaxSum ?: BigDecimal.ZERO
        var splitsWithoutTaxSum = splitsWithoutTax.map { it.splitValue ?: BigDecimal.ZERO }.fold(BigDecimal.ZERO) { sum, value -> sum + value }
        splitsWithoutTaxSum = splitsWithoutTaxSum ?: BigDecimal.ZERO
        splitsWithTaxSum = splitsWithTaxSum.setScale(bigDecimalScale, RoundingMode.HALF_DOWN)
        // Only the fee-bearing splits are scaled by the liquid/raw ratio
        var splitAmount = splitsWithTaxSum * adjustedLiquidValue
        splitsWithoutTaxSum = splitsWithoutTaxSum.setScale(bigDecimalScale, RoundingMode.HALF_DOWN)
        // Example: raw 100, liquid 95, fee-bearing splits of 10 and 20, and one plain split of 5.
        // Then 30 × 95 / 100 gives 28.5000, and adding 5 gives 33.5000. A raw value of zero makes
        // divide throw ArithmeticException.
        splitAmount = splitAmount.divide(adjustedRawValue, bigDecimalScale, RoundingMode.HALF_DOWN)
        splitAmount += splitsWithoutTaxSum
        splitAmount = splitAmount.setScale(bigDecimalScale, RoundingMode.HALF_DOWN)
        return splitAmount
    }
}
