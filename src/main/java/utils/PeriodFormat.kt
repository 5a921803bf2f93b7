package utils

import android.content.Context
import br.com.saudeservice.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A period as DatePeriodDTO.toString gives it ("dd/MM/yyyy HH:mm:ss;dd/MM/yyyy HH:mm:ss"), each
 * end in the short date_format_period form: "18/10 - 07/11".
 */
fun datePeridToViewShort(period: String, context: Context): String {
    val parser = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    val formatter = SimpleDateFormat(context.getString(R.string.date_format_period), Locale.getDefault())
    return period.split(";").joinToString(" - ") { formatter.format(parser.parse(it)!!) }
}

/** The same short period; null when there is no context. */
fun String.formatPeriod(context: Context?): String? = context?.let { datePeridToViewShort(this, it) }
