/*
 * Parses, converts and formats date strings, and moves Calendar and Date values to day boundaries.
 * parseDate does the strict parsing and yields null on failure, and parseToCalendar builds on it.
 * The string converters instead return their input unchanged when they fail. The boundary helpers
 * mutate the Calendar they are given and return it, and toEndOfDayDate chains toCalendar with
 * endOfDay.
 */
package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import br.com.saudeservice.R
import org.apache.log4j.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * --------------------------------------------------------------------------
 * Creates a [Calendar] instance from a date string and a given format.
 * --------------------------------------------------------------------------
 */
internal fun parseToCalendar(text: String?, dateFormat: String): Calendar? = try {
    Calendar.getInstance().apply {
        // A failed parse gives null here, and Calendar rejects a null time with a
        // NullPointerException, so that case also ends in the catch and returns null.
        time = text.parseDate(dateFormat)
    }
} catch (ex: Exception) {
    Logger.getLogger("Date Exception").error(ex.message)
    null
}

/**
 * --------------------------------------------------------------------------
 * Converte uma String de uma data que esta em um formato para outro
 * formato.
 * --------------------------------------------------------------------------
 */
@SuppressLint("SimpleDateFormat")
internal fun String.convertDateFormat(
    currentFormat: String, newFormat: String
): String =
    try {
        // Both formatters use the default locale and lenient parsing, unlike parseDate, so an
        // out-of-range field rolls over instead of failing.
        val currentFormatter = SimpleDateFormat(currentFormat)
        val newFormatter = SimpleDateFormat(newFormat)

        val date = currentFormatter.parse(this)
        newFormatter.format(date)
    } catch (ex: Exception) {
        // Any parse or pattern failure returns the receiver unchanged.
        this
    }

/**
 * --------------------------------------------------------------------------
 * Transforma uma data no formato informado em uma data por extenso.
 * --------------------------------------------------------------------------
 */
internal fun String.toExtensiveDate(currentFormat: String): String = try {

    val date = SimpleDateFormat(currentFormat).parse(this)

    SimpleDateFormat("dd MMM yyyy").format(date)

} catch (ex: Exception) {
    this
}

/**
 * Converte a String em uma data no formato informado, sem leniência.
 * Retorna null quando a conversão falha.
 */
internal fun String?.parseDate(dateFormat: String): Date? = try {
    val formatter = SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
        // Strict parsing: a field out of range, such as day 32, throws instead of rolling into the
        // next month.
        isLenient = false
    }
    formatter.parse(this)
} catch (ex: Exception) {
    // A null receiver or unparsable text lands here, is logged, and yields null.
    Logger.getLogger("Date Exception").error(ex.message)
    null
}

/**
 * --------------------------------------------------------------------------
 * Formata uma data no padrão definido no valor "R.string.date_format"
 * --------------------------------------------------------------------------
 */
internal fun String.formatDefault(
    context: Context
): String =
    formatDateWithPattern(
        this,
        R.string.date_format,
        context
    )

/**
 * Mutates the receiver to the last millisecond of its current day in its own time zone and returns
 * it for chaining.
 */
internal fun Calendar.endOfDay(): Calendar {
    set(Calendar.HOUR_OF_DAY, getActualMaximum(Calendar.HOUR_OF_DAY))
    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
    return this
}

/**
 * Null counts as not past; otherwise the date is compared with the current instant.
 */
internal val Date?.isPast: Boolean
    get() = if (this == null) false else before(Date())

internal fun Calendar.setStartOfDay(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    // Cleared fields take zero when the time is next computed, so the receiver itself becomes the
    // first millisecond of its day.
    clear(Calendar.MINUTE)
    clear(Calendar.SECOND)
    clear(Calendar.MILLISECOND)
    return this
}

internal fun Date.toCalendar(timezone: TimeZone = TimeZone.getDefault()): Calendar =
    Calendar.getInstance().apply {
        // Fields are then read in this zone, so day boundaries computed from the result follow the
        // given zone.
        this.timeZone = timezone
        this.time = this@toCalendar
    }

internal fun Date.toEndOfDayDate(timezone: TimeZone = TimeZone.getDefault()): Date {
    val instance = toCalendar(timezone)
    return instance.endOfDay().time
}

/**
 * A null context yields null without formatting.
 */
internal fun String.formatPeriod(context: Context?): String? = context?.let {
    formatDateWithPattern(
        this,
        R.string.date_format_period,
        context
    )
}

internal fun Date.formatPeriodDate(context: Context): String? = try {
    SimpleDateFormat(
        context.getString(R.string.date_format_period),
        Locale.getDefault()
    ).format(this)
} catch (ex: Exception) {
    null
}
