/*
 * Pairs a transaction value and installment count, both kept as strings.
 */
package br.com.cylafen.data.remote.dto

data class VerifyRiskDTO(
    val value: String,
    val installmentsNumber: String,
)
