/*
 * Immutable recurring-charge summary strings; only the day interval may be null.
 */
package br.com.cylafen.data.model

data class RecurrenceSummaryInfo(
        val chargeValue: String,
        val chargeQuantity: String,
        val daysBetweenRecurrence: String?,
        val clientName: String,
        val isFlexible: Boolean
)
