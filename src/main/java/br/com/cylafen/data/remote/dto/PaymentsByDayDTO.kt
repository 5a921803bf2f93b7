/*
 * Holds one day's payment total and its receivable count; the estimated payment date may be null.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class PaymentsByDayDTO(
    val value: BigDecimal,
    val receivablesQty: Long,
    val estimatedPaymentDate: Date?
) : Serializable
