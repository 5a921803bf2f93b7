/*
 * Does the same capped net-minus-splits sum as RemainingSplitBalanceUseCase, then rescales the
 * remainder from the net base to the raw base by multiplying by raw and dividing by net. The
 * result is floored to that class's two-decimal scale.
 */
package app.payments2

import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import java.math.BigDecimal
import java.math.RoundingMode

class SplitAmountCalculator(
    private val remainingSplitBalanceUseCase: RemainingSplitBalanceUseCase,
    private val splitTotalUseCase: SplitFeeCalculator
) {
    fun calculateAdjustedAmount(
        rawValue: BigDecimal,
        liquidValue: BigDecimal,
        splits: List<RemoteTransactionSupplierSplitDto>,
        profileMultiplier: BigDecimal,
        extraFees: BigDecimal?
    ): BigDecimal {
        // A zero net value returns early, since the later division by the net value would
        // otherwise throw ArithmeticException.
        if (liquidValue.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.setScale(remainingSplitBalanceUseCase.bigDecimalScale)
        }

        val splitTotal = splitTotalUseCase.calculateSplitAmount(rawValue, liquidValue, splits)

        val adjustedLiquidValue = liquidValue.subtract(extraFees ?: BigDecimal.ZERO)
            .setScale(splitTotalUseCase.bigDecimalScale, RoundingMode.HALF_DOWN)

        val profileLimiterValue = rawValue.multiply(profileMultiplier)
            .setScale(splitTotalUseCase.bigDecimalScale, RoundingMode.HALF_DOWN)

        return if (adjustedLiquidValue < profileLimiterValue) {
            // Example: a remainder of 80.00 with raw 100 and net 95 gives 8000 / 95 = 84.2105…,
            // floored to 84.21. This branch floors before multiplying, while the other floors only
            // after dividing, so the two can differ in the last cent.
            adjustedLiquidValue.subtract(splitTotal)
                .setScale(remainingSplitBalanceUseCase.bigDecimalScale, RoundingMode.FLOOR)
                .multiply(rawValue)
                .divide(liquidValue, remainingSplitBalanceUseCase.bigDecimalScale, RoundingMode.FLOOR)
        } else {
            profileLimiterValue.subtract(splitTotal)
                .multiply(rawValue)
                .divide(liquidValue, remainingSplitBalanceUseCase.bigDecimalScale, RoundingMode.FLOOR)
                .setScale(remainingSplitBalanceUseCase.bigDecimalScale, RoundingMode.FLOOR)
        }
    }
}
