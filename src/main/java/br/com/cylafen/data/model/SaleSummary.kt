/*
 * Three non-null strings, held immutably with value-based equality and copy.
 */
package br.com.cylafen.data.model

data class SaleSummary(
    val formattedSaleValue: String,
    val formattedInstallmentNumber: String,
    val formattedInstallmentValue: String
)
