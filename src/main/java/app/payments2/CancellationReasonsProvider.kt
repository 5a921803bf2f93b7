/*
 * Lists cancellation reasons in enum declaration order. NOT_FULLY_PAID is left out when the
 * transaction is not fully paid, and every reason is returned otherwise.
 */
package app.payments2

import br.com.cylafen.data.enums.TransactionCancellmentReasonEnum

class CancellationReasonsProvider {

    /**
     * Retorna os motivos de cancelamento disponíveis
     */
    fun getCancellationReasons(fullyPaid: Boolean): List<TransactionCancellmentReasonEnum> {
        return when {
            !fullyPaid -> {
                TransactionCancellmentReasonEnum.values()
                    .filter { reason -> reason != TransactionCancellmentReasonEnum.NOT_FULLY_PAID }
            }
            else -> TransactionCancellmentReasonEnum.values().toList()
        }
    }

}
