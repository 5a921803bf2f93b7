/*
 * Turns strings into display text. It formats currency amounts in the locale from ConvertHelper,
 * re-patterns dates from a fixed input format and renders HTML resource strings as Spanned. It
 * also maps server message codes to localized text, and adds small null and blank checks and an
 * alphabet index letter.
 */
package app.extensions

import android.content.Context
import android.content.res.Resources
import android.text.Spanned

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import app.helpers.ConvertHelper

import br.com.cylafen.data.enums.ServerMessagesEnum
import br.com.saudeservice.R

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun String.toCurrencyString(): String {
    return try {
        val bigDecimal = BigDecimal(this)
        val numberFormat = NumberFormat.getCurrencyInstance(ConvertHelper.getLocale())
        numberFormat.format(bigDecimal)
    } catch (exception: NumberFormatException) {
        val numberFormat = NumberFormat.getCurrencyInstance(ConvertHelper.getLocale())
        numberFormat.format(BigDecimal.ZERO)
    }
}

fun String.toCurrencyAmountNoSymbol(): String {
    // Unlike toCurrencyString, this throws NumberFormatException for a non-numeric string.
    val bigDecimal = BigDecimal(this)
    return NumberFormat.getCurrencyInstance(ConvertHelper.getLocale()).apply {
        val formatSymbols = (this as DecimalFormat).decimalFormatSymbols
        // Blanking the symbol keeps the locale's grouping and decimal marks, and trim drops the
        // spacing left where the symbol was.
        formatSymbols.currencySymbol = ""
        this.decimalFormatSymbols = formatSymbols
    }.format(bigDecimal).trim()
}

fun String.formatDateTimeHourMinute(context: Context): String {
    return formatDateWithPattern(this, R.string.date_hour_and_minute, context)
}

// Reformats a "dd-MM-yyyy HH:mm:ss" date with the given pattern resource; returns it unchanged if it can't be parsed
fun formatDateWithPattern(date: String, pattern: Int, context: Context): String {
    // Parsing uses the ConvertHelper locale, while the output uses the device's default locale.
    val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", ConvertHelper.getLocale())
    val simpleDateFormat = SimpleDateFormat(context.getString(pattern), Locale.getDefault())
    return try {
        simpleDateFormat.format(formatter.parse(date)!!)
    } catch (e: ParseException) {
        date
    }
}

fun Resources.getQuantityHtml(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): Spanned {
    val quantityString = getQuantityString(id, quantity, *formatArgs)
    return quantityString.toHtmlSpanned()
}

fun Resources.getHtmlString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    val string = getString(id, *formatArgs)
    return string.toHtmlSpanned()
}

fun String.translateServerMessage(context: Context): String {
    return try {
        // valueOf matches the enum constant name exactly, so any unknown code falls back to the
        // raw message.
        context.getString(ServerMessagesEnum.valueOf(this).resId)
    } catch (ex: IllegalArgumentException) {
        this
    }
}

inline fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

inline fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun String.getAlphabetIndex(): String {
    if (isNotEmpty()) {
        // Only the first character counts, after uppercasing. Digits, accented letters and symbols
        // outside plain A to Z all map to "#", as does an empty string.
        val char = this.uppercase(Locale.getDefault())[0]
        if (char in 'A'..'Z') {
            return char.toString()
        }
    }
    return "#"
}

fun String.formatFullDate(context: Context?) =
    context?.let { formatDateWithPattern(this, R.string.full_date_pattern, context) }

fun String.toHtmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
