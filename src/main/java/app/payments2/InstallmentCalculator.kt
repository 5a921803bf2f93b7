/*
 * Computes one net amount per installment count for a transaction under a fee plan. Per-count fee
 * percentages are built first, adding PlanBuilder's percentages for non-debit plans. One amount is
 * then produced for each count from 1 up to the lower of the plan maximum and the value divided by
 * the minimum installment value. Its fixed fee is subtracted whenever PlanBuilder returns a plan.
 */
package app.payments2

import app.plans.PlanBuilder
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import java.math.BigDecimal
import java.math.RoundingMode

class InstallmentCalculator {
    fun calculateInstallmentAmounts(
        transactionValue: BigDecimal,
        selectedPlan: PaymentBrandFeesResultDTO
    ): List<BigDecimal> {
        val amountList: MutableList<BigDecimal> = ArrayList()
        val feesList: MutableList<BigDecimal> = ArrayList()
        val maxInstallment = selectedPlan.maxInstallment
        // Holds how many installments of the plan's minimum value fit in the transaction, e.g. 300
        // / 50 = 6.0000.
        val minInstallmentValue = transactionValue.divide(selectedPlan.minInstallmentValue, 4, RoundingMode.HALF_UP)

        val withSimpleFee = PlanBuilder.build(selectedPlan, transactionValue)
        val isDebitCard = PaymentMethodEnum.DEBIT == selectedPlan.paymentBrandEnum.typeEnum

        selectedPlan.feeList.forEachIndexed { index, value ->
            var fee = value.setScale(4)
            if (!isDebitCard) {
                // For credit plans the PlanBuilder percentage at the same index is added, so
                // PlanBuilder must return a plan whose fees list is at least as long as feeList.
                fee = fee.add(withSimpleFee!!.fees[index].feePercentage.setScale(4, RoundingMode.HALF_UP))
            }
            feesList.add(fee.setScale(4, RoundingMode.HALF_UP))
        }

        // The installment count is bounded by the plan maximum and by the minimum installment value
        val maxPlans = maxInstallment!!.toDouble().coerceAtMost(minInstallmentValue.toDouble())

        var counter = 1
        // BigDecimal(maxPlans).toLong() truncates, so a limit of 6.8 yields six amounts, and
        // feesList needs at least that many entries.
        while (counter <= BigDecimal(maxPlans).toLong()) {
            // A 2.5 fee gives (100 - 2.5) / 100 = 0.9750, so 300 becomes 292.50 before any fixed
            // fee is subtracted.
            val value = BigDecimal(100).subtract(feesList[counter - 1])
                .divide(BigDecimal(100), 4, RoundingMode.HALF_UP)
            if (withSimpleFee != null) {
                amountList.add(
                    transactionValue.multiply(value)
                        .setScale(2, RoundingMode.HALF_UP)
                        .subtract(withSimpleFee.fixedFee.setScale(2))
                )
            } else {
                amountList.add(
                    transactionValue.multiply(value)
                        .setScale(2, RoundingMode.HALF_UP)
                )
            }
            counter++
        }
        return amountList
    }
}
