/*
 * Holds optional order recurrence settings; OrderDto counts an order as recurrent only when
 * recurrenceCount is set.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

class OrderRecurrenceDto(
    val recurrenceCount: Long? = null,
    val daysBetweenRecurrences: Long? = null,
    val recurrenceType: String? = null
) : Serializable
