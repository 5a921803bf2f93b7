package app.plans

import br.com.cylafen.data.remote.dto.PagServicePlanDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import java.math.BigDecimal

object PlanBuilder {

    /**
     * The brand's plan whose range holds the amount (both ends included; a missing end is open),
     * or null when none does.
     */
    fun build(brandDTO: PaymentBrandFeesResultDTO, amount: BigDecimal): PagServicePlanDTO? =
        brandDTO.plans.firstOrNull { plan ->
            (plan.minRange == null || amount >= plan.minRange) && (plan.maxRange == null || amount <= plan.maxRange)
        }
}
