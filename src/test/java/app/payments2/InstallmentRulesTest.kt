/*
 * Builds a card brand with per-installment fees and amount-ranged plans, then checks three helpers
 * against it. PlanBuilder picks the plan whose range holds the amount. InstallmentFeeCalculator
 * gives each installment's value, and InstallmentCalculator gives the value received. Both
 * calculators limit the count to the brand maximum and to what the 5.00 minimum installment value
 * allows.
 */
package app.payments2

import app.plans.PlanBuilder
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.remote.dto.PagServicePlanDTO
import br.com.cylafen.data.remote.dto.PagServicePlanFeesInternDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.math.BigDecimal
import java.math.RoundingMode

/** The rules the sale screens rest on: which plan applies, installment values and received values. */
class InstallmentRulesTest {

    /**
     * A null end leaves that side of the range open. Fee pairs become subdivisions 1, 2, 3 in
     * order, so the nth pair applies to n installments.
     */
    private fun plan(min: String?, max: String?, fixedFee: String, vararg feeAndInterest: Pair<String, String>) = PagServicePlanDTO().apply {
        minRange = min?.let(::BigDecimal)
        maxRange = max?.let(::BigDecimal)
        this.fixedFee = BigDecimal(fixedFee)
        fees = ArrayList(feeAndInterest.mapIndexed { i, (fee, interest) ->
            PagServicePlanFeesInternDTO().apply {
                subdivision = i + 1L
                feePercentage = BigDecimal(fee)
                interestPercentage = BigDecimal(interest)
            }
        })
    }

    private fun brand(type: PaymentBrandEnum, maxInstallment: Long, fees: List<String>, vararg plans: PagServicePlanDTO) =
        PaymentBrandFeesResultDTO().apply {
            paymentBrandEnum = type
            paymentBrandDescription = type.serverDescription
            this.maxInstallment = maxInstallment
            minInstallmentValue = BigDecimal("5.00")
            feeList = fees.map(::BigDecimal)
            this.plans = ArrayList(plans.toList())
        }

    /**
     * At most three installments, with brand fees of 2.00, 2.50 and 3.00 percent. The first plan
     * covers up to 99.99 with a 1.00% fee and no interest. The second starts at 100.00, with a
     * 0.50 fixed fee, fees of 1.00, 1.50 and 2.00, and 1.99% interest from two installments on.
     */
    private val credit = brand(
        PaymentBrandEnum.VISA, 3, listOf("2.00", "2.50", "3.00"),
        plan("0", "99.99", "0", "1.00" to "0", "1.00" to "0", "1.00" to "0"),
        plan("100.00", null, "0.50", "1.00" to "0", "1.50" to "1.99", "2.00" to "1.99")
    )

    /**
     * Rounds half up to two places as text, so results compare as cents.
     */
    private fun List<BigDecimal>.cents() = map { it.setScale(2, RoundingMode.HALF_UP).toPlainString() }

    @Test
    fun thePlanIsTheOneWhoseRangeHoldsTheAmountBothEndsIncluded() {
        assertSame(credit.plans[0], PlanBuilder.build(credit, BigDecimal("99.99")))
        assertSame(credit.plans[1], PlanBuilder.build(credit, BigDecimal("100.00")))
        assertSame(credit.plans[1], PlanBuilder.build(credit, BigDecimal("1000000")))
        // An amount outside every range gives null, not the nearest plan.
        assertNull(PlanBuilder.build(brand(PaymentBrandEnum.VISA, 1, listOf("2"), plan("10", "20", "0", "1" to "0")), BigDecimal("5")))
    }

    /**
     * 300.00 falls in the second plan. For two installments, with i = 0.0199, 300 x 0.0199 = 5.97,
     * and 1 - 1.0199^-2 is about 0.03864, giving 154.49 each.
     */
    @Test
    fun installmentValuesFollowThePriceFormulaWithThePlanInterest() {
        // 300.00 with 1.99% a month: one installment without interest, then 300 x i / (1 - (1+i)^-n).
        assertEquals(listOf("300.00", "154.49", "104.01"), InstallmentFeeCalculator().calculateInstallmentFees(BigDecimal("300.00"), credit).cents())
    }

    /**
     * 12.00 is in the first plan, whose interest is 0, so the second entry is a plain half: 6.00.
     */
    @Test
    fun installmentsAreCappedByTheMinimumInstallmentValueAndDebitHasNoInterest() {
        // 12.00 / 5.00 gives room for two installments of the three allowed.
        assertEquals(listOf("12.00", "6.00"), InstallmentFeeCalculator().calculateInstallmentFees(BigDecimal("12.00"), credit).cents())
        // The plan's 9.99% interest does not apply, so 50.00 stays a single payment of 50.00.
        val debit = brand(PaymentBrandEnum.VISA_ELECTRON, 1, listOf("1.49"), plan("0", null, "0", "9.99" to "9.99"))
        assertEquals(listOf("50.00"), InstallmentFeeCalculator().calculateInstallmentFees(BigDecimal("50.00"), debit).cents())
    }

    /**
     * The third value follows the same rule: 300.00 x (1 - (3.00 + 2.00)%) - 0.50 = 284.50.
     */
    @Test
    fun receivedValuesTakeTheBrandAndPlanFeesAndThePlanFixedFee() {
        // 300.00 x (1 - (2.00 + 1.00)%) - 0.50 = 290.50; x (1 - (2.50 + 1.50)%) - 0.50 = 287.50; ...
        assertEquals(listOf("290.50", "287.50", "284.50"), InstallmentCalculator().calculateInstallmentAmounts(BigDecimal("300.00"), credit).cents())
        // Debit takes only the brand fee.
        val debit = brand(PaymentBrandEnum.VISA_ELECTRON, 1, listOf("1.49"), plan("0", null, "0", "9.99" to "0"))
        // 50.00 x (1 - 1.49%) = 49.255, rounded half up to 49.26. The plan's fee is not taken.
        assertEquals(listOf("49.26"), InstallmentCalculator().calculateInstallmentAmounts(BigDecimal("50.00"), debit).cents())
    }

    /**
     * 12.00 x (1 - 3.00%) = 11.64 for one installment, and 12.00 x (1 - 3.50%) = 11.58 for two. A
     * third would be below 5.00, so it is left out.
     */
    @Test
    fun receivedValuesTakeThePlanOfTheAmountAndStopAtTheMinimumInstallmentValue() {
        // 12.00 falls in the first plan (fee 1.00, no fixed fee), and 12.00 / 5.00 leaves room for two.
        assertEquals(listOf("11.64", "11.58"), InstallmentCalculator().calculateInstallmentAmounts(BigDecimal("12.00"), credit).cents())
    }

    @Test
    fun anAmountBelowTheMinimumInstallmentValueHasNoInstallments() {
        // 4.99 / 5.00 leaves room for no installment at all, not even one, so both lists are
        // empty.
        assertEquals(emptyList<String>(), InstallmentFeeCalculator().calculateInstallmentFees(BigDecimal("4.99"), credit).cents())
        assertEquals(emptyList<String>(), InstallmentCalculator().calculateInstallmentAmounts(BigDecimal("4.99"), credit).cents())
        // A plan with no lower end holds any amount up to its upper end.
        val open = plan(null, "99.99", "0", "1.00" to "0")
        // The open plan still holds 4.99, although the minimum installment value empties the
        // installment lists.
        assertSame(open, PlanBuilder.build(brand(PaymentBrandEnum.VISA, 1, listOf("2"), open), BigDecimal("4.99")))
    }
}
