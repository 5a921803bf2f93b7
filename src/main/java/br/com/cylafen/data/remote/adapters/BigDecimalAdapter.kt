/*
 * Moshi adapter that writes a BigDecimal as its toString text and parses it back from a JSON
 * string.
 */
package br.com.cylafen.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @ToJson fun toJson(value: BigDecimal) = value.toString()

    @FromJson fun fromJson(string: String) = BigDecimal(string)
}
