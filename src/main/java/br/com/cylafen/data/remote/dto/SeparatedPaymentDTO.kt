/*
 * One separated payment record; paymentValue alone is mutable.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class SeparatedPaymentDTO(
    val transactionNumber: String?,
    val installmentNumber: String?,
    var paymentValue: String,
    val supplierNumber: String,
    val docPayer: String,
    @Transient
    val paymentDate: String?
) : Serializable
