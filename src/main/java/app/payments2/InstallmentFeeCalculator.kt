/*
 * Computes, for each allowed installment count n, the amount of each of the n installments for a
 * transaction value. The count is capped by the plan's maximum and by how many minimum-value
 * installments fit in the value. Rates come from the plan that PlanBuilder builds, or are zero for
 * debit.
 */
package app.payments2

import app.plans.PlanBuilder
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.remote.dto.PagServicePlanDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import java.math.BigDecimal
import java.math.RoundingMode

class InstallmentFeeCalculator {

    /**
     * Calcula o valor de cada parcela
     */
    fun calculateInstallmentFees(
        transactionValue: BigDecimal,
        selectedPlan: PaymentBrandFeesResultDTO
    ): List<BigDecimal> {
        val interestPercentages = ArrayList<BigDecimal>()
        val installmentValues = ArrayList<BigDecimal>()

        val maxInstallment = selectedPlan.maxInstallment.toLong()
        // For example, 1000 / 150 = 6.6667, and with maxInstallment 12 the cap below truncates
        // this to 6. A zero minInstallmentValue makes divide throw.
        val totalInstallments = transactionValue
            .divide(selectedPlan.minInstallmentValue, 4, RoundingMode.HALF_UP)
        val paymentPlan: PagServicePlanDTO? = PlanBuilder.build(selectedPlan, transactionValue)
        val productMarketingEnum: PaymentMethodEnum? = selectedPlan.paymentBrandEnum.typeEnum

        if (PaymentMethodEnum.DEBIT != productMarketingEnum && paymentPlan != null) {
            paymentPlan.fees?.forEach { fee ->
                interestPercentages.add(
                    fee.interestPercentage.setScale(4, RoundingMode.HALF_UP)
                )
            }
        }

        val effectiveInstallments = BigDecimal(
            maxInstallment.toDouble().coerceAtMost(totalInstallments.toDouble())
        ).toLong()

        // Debit skips the plan's fees and gets one zero rate per count, so each debit amount is
        // the value divided by n.
        if (productMarketingEnum == PaymentMethodEnum.DEBIT) {
            for (i in 1..effectiveInstallments) {
                interestPercentages.add(BigDecimal.ZERO)
            }
        }

        // Entry n-1 of interestPercentages is the rate for n installments. If there are fewer
        // entries than effectiveInstallments, the lookup throws.
        for (installment in 1..effectiveInstallments) {
            val interest = interestPercentages[installment.toInt() - 1]
                .divide(BigDecimal(100), 4, RoundingMode.HALF_UP)

            if (interest.compareTo(BigDecimal.ZERO) == 0) {
                val monthlyPayment = transactionValue
                    .divide(BigDecimal(installment.toInt()), 4, RoundingMode.HALF_UP)
                installmentValues.add(monthlyPayment.setScale(4, RoundingMode.HALF_UP))
            } else {
                // Prestação com juros: i / (1 - 1 / (1 + i)^n)
                val numerator = interest.toDouble()
                // For example, 1000 at 2% over 2 installments: 0.02 / (1 - 1/1.0404) ≈ 0.51505,
                // which times 1000 gives about 515.05 per installment.
                val denominator = 1.0 - 1.0 / Math.pow(
                    1.0 + interest.toDouble(),
                    installment.toDouble()
                )
                val monthlyPayment = BigDecimal.valueOf(numerator / denominator)
                    .multiply(transactionValue.setScale(4, RoundingMode.HALF_UP))
                installmentValues.add(monthlyPayment.setScale(4, RoundingMode.HALF_UP))
            }
        }

        return installmentValues
    }

}
