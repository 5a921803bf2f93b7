/*
 * Picks the date to show for a merchant payment from its status description. A paid payment shows
 * its received date, every other known status shows the estimated date, and a description matching
 * no status gives an empty string.
 */
package app.payments2

import br.com.cylafen.data.enums.TransactionPaymentStatusEnum
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO

class PaymentDateResolver {
    companion object {
        fun resolveDate(payment: MerchantPaymentReturnDTO): String {
            return when (TransactionPaymentStatusEnum.getByDesc(payment.status)) {
                null -> ""
                TransactionPaymentStatusEnum.PAID -> payment.dateReceived
                TransactionPaymentStatusEnum.UNPAID,
                TransactionPaymentStatusEnum.CANCELLED,
                TransactionPaymentStatusEnum.SCHEDULED_PAYMENT,
                TransactionPaymentStatusEnum.CANCEL_REQUESTED,
                TransactionPaymentStatusEnum.UNAPAYABLE,
                TransactionPaymentStatusEnum.IN_ANALYSIS -> payment.dateEstimated
            }
        }
    }
}
