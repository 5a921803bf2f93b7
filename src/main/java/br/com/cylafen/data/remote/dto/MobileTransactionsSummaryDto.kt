/*
 * A data class of four transaction totals as strings, each defaulting to empty, and Serializable.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class MobileTransactionsSummaryDto(
    val totalValue : String="",
    val taxes : String="",
    val retentions : String="",
    val totalPaid : String=""
) : Serializable
