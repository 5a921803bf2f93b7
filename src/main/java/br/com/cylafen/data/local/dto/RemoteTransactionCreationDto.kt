/*
 * Carries the inputs for creating a transaction: the amount, client details, card brand fees,
 * installments, terminal, supplier splits and fee multipliers.
 */
package br.com.cylafen.data.local.dto

import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only value is required; every other field defaults to null. Because the fields are var, the
 * object can be built with just the amount and filled in step by step before it is sent.
 */
data class RemoteTransactionCreationDto(
    var value: BigDecimal,
    var clientName: String? = null,
    var clientEmail: String? = null,
    var productId: Long? = null,
    var cardBrand: PaymentBrandFeesResultDTO? = null,
    var installmentsNumber: Int? = null,
    var installmentValue: BigDecimal? = null,
    var terminalId: String? = null,
    var receivedValue: BigDecimal? = null,
    var splitsList: List<RemoteTransactionSupplierSplitDto>? = null,
    var franchiseeTax: BigDecimal? = null,
    var anticipatedPaymentProfileMultiplier: BigDecimal? = null
): Serializable
