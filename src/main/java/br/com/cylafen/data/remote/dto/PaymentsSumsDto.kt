/*
 * Holds the paid and still-to-be-paid totals, both defaulting to BigDecimal zero.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable
import java.math.BigDecimal

data class PaymentsSumsDto(
    var paidSum: BigDecimal = BigDecimal.ZERO,
    var toBePaidSum: BigDecimal = BigDecimal.ZERO,
) : Serializable
