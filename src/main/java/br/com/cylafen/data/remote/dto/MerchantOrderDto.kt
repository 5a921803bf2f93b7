/*
 * Holds a merchant order's amount, installment limit, recurrence settings and expiry as a
 * serializable parameter object, named "merchantOrderDto" by default.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

/**
 * Amount and expirationDate are kept as strings, and expirationDate is the only read-only field.
 */
data class MerchantOrderDto(
    var amount: String,
    var maxInstallments: Long,
    var name: String,
    var document: String = "",
    var transactionCategory: Long? = null,
    var service: String? = "",
    var recurrent: Boolean,
    var recurrenceTypeEnum: String,
    var daysBetweenRecurrences: Long? = 0L,
    var quantityCharges: Long? = 1L,
    var description: String? = "",
    val expirationDate: String? = null,
    override var parameterName: String? = "merchantOrderDto"
) : BaseParamsDTO, Serializable
