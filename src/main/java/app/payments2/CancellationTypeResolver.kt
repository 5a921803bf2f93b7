/*
 * Decides which cancellation path a merchant transaction offers. The order is: a pending
 * cancellation request, then the transaction's own isCancelable flag, then eligibility rules built
 * from the helpers below, and otherwise DISABLED. The helpers check for a past day, a credit
 * brand, an authorized status and the acquirer period. They are member extensions, so they can
 * only be called within this class's scope.
 */
package app.payments2

import app.extensions.isPast
import app.extensions.isNotNullOrBlank
import app.extensions.parseDate
import app.extensions.toCalendar
import app.extensions.toEndOfDayDate
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.OrderCancellationTypeEnum
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import java.util.Calendar
import java.util.Date

class CancellationTypeResolver {

    /**
     * Verifica se existe uma solicitação de cancelamento pendente
     */
    fun hasCancellationRequest(dto: MerchantTransactionDetailsDTO): Boolean {
        // valueOf throws for a status string with no matching constant. A pending request needs
        // both a non-blank protocol and the CANCEL_REQUESTED status.
        val statusEnum = TransactionStatusEnum.valueOf(dto.status)
        return dto.cancellationRequestProtocol.isNotNullOrBlank() &&
                statusEnum == TransactionStatusEnum.CANCEL_REQUESTED
    }

    /**
     * Verifica se é possível cancelar via Pipefy
     */
    fun isPipefyCancellable(dto: MerchantTransactionDetailsDTO): Boolean {
        // The date must parse with this pattern or !! throws. paymentBrand is asserted non-null
        // only when the date check passes, because && stops at the first false operand.
        val transactionDate = dto.transactionDate.parseDate("dd-MM-yyyy HH:mm:ss")!!

        val transactionIsBeforeToday = transactionDate.isBeforeToday()

        return transactionIsBeforeToday &&
                dto.paymentBrand!!.isCreditPaymentBrand() &&
                dto.status.transactionIsAuthorized() &&
                dto.acquirer.isWithinTheAvailableCancellationPeriodLength(transactionDate.toCalendar())
    }

    /**
     * Determina o tipo de cancelamento disponível para a transação
     */
    fun getOrderCancellationType(transaction: MerchantTransactionDetailsDTO): OrderCancellationTypeEnum {
        // This runs before the when, so its parsing and non-null assertions run even when an
        // earlier branch is chosen.
        val enablePipefyCancellation = isPipefyCancellable(transaction)

        return when {
            hasCancellationRequest(transaction) -> OrderCancellationTypeEnum.ABORTION
            transaction.isCancelable -> OrderCancellationTypeEnum.PINPAD_CANCELLATION
            enablePipefyCancellation -> OrderCancellationTypeEnum.PIPEFY_CANCELLATION
            else -> OrderCancellationTypeEnum.DISABLED
        }
    }

    /**
     * Verifica se o status é aprovado/completo
     */
    fun String.transactionIsAuthorized(): Boolean {
        val statusEnum = TransactionStatusEnum.valueOf(this)
        return statusEnum == TransactionStatusEnum.APPROVED ||
                statusEnum == TransactionStatusEnum.COMPLETE
    }

    /**
     * Verifica se a data é anterior a hoje
     */
    fun Date.isBeforeToday(): Boolean {
        // Calls isPast on the end-of-day form of the date rather than on the raw timestamp.
        return this@isBeforeToday.toEndOfDayDate().isPast
    }

    /**
     * Verifica se é uma bandeira de crédito
     */
    fun String.isCreditPaymentBrand(): Boolean {
        val paymentBrand = PaymentBrandEnum.get(this)
        // An unresolved brand gives null here, which is not CREDIT, so the result is false.
        return paymentBrand?.typeEnum == PaymentMethodEnum.CREDIT
    }

    /**
     * Verifica se Cielo está dentro do período (1 ano)
     */
    fun String.isWithinTheAvailableCancellationPeriodLength(
        transactionDate: Calendar
    ): Boolean {
        val acquirerEnum = AcquirerEnum.valueOf(this)
        // Only this acquirer has a limit: the date must be strictly after the moment one year ago.
        // Every other acquirer passes.
        return if (acquirerEnum == AcquirerEnum.CIELO) {
            val cutoffDate = Date()
                .toCalendar()
                .apply { add(Calendar.YEAR, -1) }

            transactionDate.after(cutoffDate)
        } else {
            true
        }
    }

}
