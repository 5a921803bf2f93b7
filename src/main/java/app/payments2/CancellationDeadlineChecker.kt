/*
 * Reports whether a transaction has passed its acquirer's cancellation window. It compares the
 * parsed transaction date with cutoffs counted back from the current moment: 90, 300 or 350 days
 * for three acquirer values. Any other acquirer is always within the limit.
 */
package app.payments2

import app.extensions.parseDate
import app.extensions.toCalendar
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.CancellationDeadlineTypeEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import java.util.Calendar
import java.util.Date

class CancellationDeadlineChecker {

    /**
     * Verifica os prazos de cancelamento baseado na adquirente
     */
    fun getCancellationDeadline(
        transaction: MerchantTransactionDetailsDTO
    ): CancellationDeadlineTypeEnum {
        // valueOf throws IllegalArgumentException when the acquirer string matches no enum
        // constant.
        val acquirerEnum = AcquirerEnum.valueOf(transaction.acquirer)
        val transactionDate = transaction.transactionDate.parseDate(
            "dd-MM-yyyy HH:mm:ss"
        )?.toCalendar()

        val redeDeadline = Date().toCalendar().apply { add(Calendar.DAY_OF_YEAR, -90) }
        val cieloDeadline = Date().toCalendar().apply { add(Calendar.DAY_OF_YEAR, -300) }
        val stoneDeadline = Date().toCalendar().apply { add(Calendar.DAY_OF_YEAR, -350) }

        // The date's !! runs only after the acquirer matches, and before is strict. For example, a
        // sale 100 days old is past the 90-day window but still inside the 300-day one.
        if (acquirerEnum == AcquirerEnum.REDECARD && transactionDate!!.before(redeDeadline)) {
            return CancellationDeadlineTypeEnum.REDE_EXPIRED
        }

        if (acquirerEnum == AcquirerEnum.CIELO && transactionDate!!.before(cieloDeadline)) {
            return CancellationDeadlineTypeEnum.CIELO_EXPIRED
        }

        if (acquirerEnum == AcquirerEnum.STONE && transactionDate!!.before(stoneDeadline)) {
            return CancellationDeadlineTypeEnum.STONE_EXPIRED
        }

        return CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT
    }

}
