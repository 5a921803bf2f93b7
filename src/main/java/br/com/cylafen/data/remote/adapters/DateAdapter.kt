/*
 * Moshi adapter that converts Date to and from "yyyy-MM-dd HH:mm:ss" text with one shared
 * SimpleDateFormat.
 */
package br.com.cylafen.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter : JsonAdapter<Date>() {

    companion object {
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

    /**
     * Uses the default locale. Every use locks this instance, because SimpleDateFormat keeps
     * mutable state.
     */
    private val dateFormat = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? = try {
        val value = reader.readJsonValue() as Map<*, *>
        // The date text is the value of the object's second entry
        val text = value.toList()[1].second.toString()

        synchronized(dateFormat) { dateFormat.parse(text) }
    } catch (e: Exception) {
        null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, date: Date?) {
        // A null date writes a JSON null.
        date?.also {
            writer.value(synchronized(dateFormat) { dateFormat.format(it) })
        } ?: writer.nullValue()
    }
}
