/*
 * Pairs a transaction number with a phone number as a Serializable value.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class VoucherSmsParamsDto(
    val transactionNumber: String,
    val phoneNumber: String
) : Serializable
