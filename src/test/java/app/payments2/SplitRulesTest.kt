package app.payments2

import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** What is left to split of a remote charge, in liquid terms and back in the charge's own terms. */
class SplitRulesTest {

    private val fees = SplitFeeCalculator()
    private val remaining = RemainingSplitBalanceUseCase(fees)
    private val adjusted = SplitAmountCalculator(remaining, fees)

    private fun split(value: String, supplierPaysFee: Boolean?) =
        RemoteTransactionSupplierSplitDto("1", "Fornecedor", BigDecimal(value), supplierPaysFee)

    // A fee-bearing split of 10 counts 9.50 on a charge of 100 that nets 95; a fee-free 5 counts whole.
    private val splits = listOf(split("10", true), split("5", false))

    @Test
    fun remainingBalanceIsTheSmallerOfNetAndProfileCapLessTheSplits() {
        assertEquals(BigDecimal("80.50"), remaining.calculateRemainingBalance(BigDecimal("100"), BigDecimal("95"), splits, BigDecimal.ONE, null))
        // The anticipation profile caps the charge at 90.
        assertEquals(BigDecimal("75.50"), remaining.calculateRemainingBalance(BigDecimal("100"), BigDecimal("95"), splits, BigDecimal("0.9"), null))
        // The franchisee fee comes off the net value.
        assertEquals(BigDecimal("75.50"), remaining.calculateRemainingBalance(BigDecimal("100"), BigDecimal("95"), splits, BigDecimal.ONE, BigDecimal("5")))
        // A split that doesn't say who pays the fee counts for nothing; splits beyond the value go negative.
        assertEquals(BigDecimal("95.00"), remaining.calculateRemainingBalance(BigDecimal("100"), BigDecimal("95"), listOf(split("20", null)), BigDecimal.ONE, null))
        assertEquals(BigDecimal("-25.00"), remaining.calculateRemainingBalance(BigDecimal("100"), BigDecimal("95"), listOf(split("120", false)), BigDecimal.ONE, null))
    }

    @Test
    fun adjustedAmountScalesTheBalanceBackToTheChargeFloored() {
        // 80.50 x 100 / 95 = 84.7368...
        assertEquals(BigDecimal("84.73"), adjusted.calculateAdjustedAmount(BigDecimal("100"), BigDecimal("95"), splits, BigDecimal.ONE, null))
        // 75.50 x 100 / 95 = 79.4736...
        assertEquals(BigDecimal("79.47"), adjusted.calculateAdjustedAmount(BigDecimal("100"), BigDecimal("95"), splits, BigDecimal("0.9"), null))
        // Nothing nets, nothing to split.
        assertEquals(BigDecimal("0.00"), adjusted.calculateAdjustedAmount(BigDecimal("100"), BigDecimal.ZERO, splits, BigDecimal.ONE, null))
    }
}
