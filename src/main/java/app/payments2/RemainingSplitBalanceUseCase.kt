/*
 * Works out what remains after the splits are taken out. The net value, less any extra fees, is
 * capped by the raw value times the profile multiplier. The split total from SplitFeeCalculator is
 * then subtracted, and the result is floored to two decimals.
 */
package app.payments2

import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import java.math.BigDecimal
import java.math.RoundingMode

class RemainingSplitBalanceUseCase(
    private val splitTotalUseCase: SplitFeeCalculator
) {
    val bigDecimalScale: Int = 2

    fun calculateRemainingBalance(
        rawValue: BigDecimal,
        liquidValue: BigDecimal,
        splits: List<RemoteTransactionSupplierSplitDto>,
        profileMultiplier: BigDecimal,
        extraFees: BigDecimal?
    ): BigDecimal {
        val splitTotal = splitTotalUseCase.calculateSplitAmount(rawValue, liquidValue, splits)

        // Null extra fees count as zero, and rounding uses the calculator's scale rather than this
        // class's.
        val adjustedLiquidValue = liquidValue.subtract(extraFees ?: BigDecimal.ZERO)
            .setScale(splitTotalUseCase.bigDecimalScale, RoundingMode.HALF_DOWN)

        val profileLimiterValue = rawValue.multiply(profileMultiplier)
            .setScale(splitTotalUseCase.bigDecimalScale, RoundingMode.HALF_DOWN)

        // Example: raw 100, net 95, fees 5, multiplier 0.9 give 90.00 on both sides, so the cap
        // branch runs; with a split total of 10, the result is 80.00.
        return if (adjustedLiquidValue < profileLimiterValue) {
            adjustedLiquidValue.subtract(splitTotal)
                .setScale(bigDecimalScale, RoundingMode.FLOOR)
        } else {
            profileLimiterValue.subtract(splitTotal)
                .setScale(bigDecimalScale, RoundingMode.FLOOR)
        }
    }
}
