package utils

import android.content.Context
import app.extensions.formatPeriodDate
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A period as DatePeriodDTO.toString gives it ("dd/MM/yyyy HH:mm:ss;dd/MM/yyyy HH:mm:ss"), each
 * end in the short date_format_period form: "18/10 - 07/11".
 */
fun datePeriodToViewShort(period: String, context: Context): String {
    val parser = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    return period.split(";").joinToString(" - ") { parser.parse(it)!!.formatPeriodDate(context).orEmpty() }
}

/** The same short period; null when there is no context. */
fun String.formatPeriod(context: Context?): String? = context?.let { datePeriodToViewShort(this, it) }
