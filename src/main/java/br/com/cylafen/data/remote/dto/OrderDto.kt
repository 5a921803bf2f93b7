/*
 * Carries one order's amounts, installment limits, client and merchant details, interest rates,
 * recurrence settings, linked transactions and sent notifications. It implements Serializable so
 * instances can go through Java serialization.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.remote.dto.reponse.ResponseOrderNotificationDto
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only amount, uuid and description have no default and must always be passed; description must be
 * passed even though it may be null.
 */
data class OrderDto(
    val creationDate: String? = "",
    val status: Long? = null,
    val installments: Long? = 0L,
    val amount: Long,
    val amountWithInterest: Long = 0L,
    val maxInstallments: Long? = 0L,
    val clientName: String? = "",
    val clientDocument: String? = "",
    val expirationDate: String? = "",
    val merchantDocument: String? = null,
    val merchantName: String? = null,
    val uuid: String,
    val accessed: Boolean = false,
    val payUrl: String? = null,
    val interests: List<BigDecimal>? = null,
    val orderRecurrence: OrderRecurrenceDto? = null,
    val associatedTransactions: MutableList<TransactionShortReturnDto>? = null,
    val sentNotifications: MutableList<ResponseOrderNotificationDto>? = null,
    val description: String?
) : Serializable {

    /**
     * True only when orderRecurrence exists and its recurrenceCount is non-null. For example, a
     * recurrence with only recurrenceType set gives false.
     */
    val isRecurrent: Boolean
        get() = orderRecurrence?.recurrenceCount != null
}
