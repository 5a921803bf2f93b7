package app.payments2

import br.com.cylafen.data.enums.CancellationDeadlineTypeEnum
import br.com.cylafen.data.enums.OrderCancellationTypeEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The kind of cancellation a sale offers, and the acquirers' deadlines for asking one. */
class CancellationRulesTest {

    private fun sale(daysAgo: Int, status: String = "APPROVED", brand: String = "VISA_CREDITO",
                     acquirer: String = "STONE", cancelable: Boolean = false, protocol: String? = null) =
        MerchantTransactionDetailsDTO().apply {
            val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.time
            transactionDate = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(date)
            this.status = status
            paymentBrand = brand
            this.acquirer = acquirer
            setIsCancelable(cancelable)
            cancellationRequestProtocol = protocol
        }

    private val resolver = CancellationTypeResolver()
    private val checker = CancellationDeadlineChecker()

    @Test
    fun cancellationTypeFollowsStatusFlagDayAndBrand() {
        // A pending request is withdrawn, whatever else holds.
        assertEquals(OrderCancellationTypeEnum.ABORTION,
            resolver.getOrderCancellationType(sale(3, status = "CANCEL_REQUESTED", cancelable = true, protocol = "P-1")))
        // The server's flag sends the sale to the pinpad.
        assertEquals(OrderCancellationTypeEnum.PINPAD_CANCELLATION, resolver.getOrderCancellationType(sale(0, cancelable = true)))
        // From the day after the sale on, an authorised credit sale is cancelled by request.
        assertEquals(OrderCancellationTypeEnum.PIPEFY_CANCELLATION, resolver.getOrderCancellationType(sale(3)))
        assertEquals(OrderCancellationTypeEnum.PIPEFY_CANCELLATION, resolver.getOrderCancellationType(sale(3, status = "COMPLETE")))
        // Not on the sale's own day, not for debit, not when refused, not for Cielo after a year.
        assertEquals(OrderCancellationTypeEnum.DISABLED, resolver.getOrderCancellationType(sale(0)))
        assertEquals(OrderCancellationTypeEnum.DISABLED, resolver.getOrderCancellationType(sale(3, brand = "MAESTRO")))
        assertEquals(OrderCancellationTypeEnum.DISABLED, resolver.getOrderCancellationType(sale(3, status = "DISAPPROVED")))
        assertEquals(OrderCancellationTypeEnum.DISABLED, resolver.getOrderCancellationType(sale(370, acquirer = "CIELO")))
        assertEquals(OrderCancellationTypeEnum.PIPEFY_CANCELLATION, resolver.getOrderCancellationType(sale(360, acquirer = "CIELO")))
    }

    @Test
    fun deadlinesPerAcquirer() {
        assertEquals(CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT, checker.getCancellationDeadline(sale(89, acquirer = "REDECARD")))
        assertEquals(CancellationDeadlineTypeEnum.REDE_EXPIRED, checker.getCancellationDeadline(sale(91, acquirer = "REDECARD")))
        assertEquals(CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT, checker.getCancellationDeadline(sale(299, acquirer = "CIELO")))
        assertEquals(CancellationDeadlineTypeEnum.CIELO_EXPIRED, checker.getCancellationDeadline(sale(301, acquirer = "CIELO")))
        assertEquals(CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT, checker.getCancellationDeadline(sale(349, acquirer = "STONE")))
        assertEquals(CancellationDeadlineTypeEnum.STONE_EXPIRED, checker.getCancellationDeadline(sale(351, acquirer = "STONE")))
        // Other acquirers have no deadline here.
        assertEquals(CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT, checker.getCancellationDeadline(sale(1000, acquirer = "GETNET")))
    }
}
