/*
 * Holds three payment totals as strings, each defaulting to empty, and is Serializable.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

class MobilePaymentsSummaryDto(
    val totalReceivables : String="",
    val totalSplits : String="",
    val totalPaymentsLiquid : String=""
):Serializable
