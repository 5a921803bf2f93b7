package app.extensions

import android.content.Context
import app.helpers.ConvertHelper
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

object FormatUtils {

    /**
     * Currency text for an amount held as text; text that is not a number reads as zero.
     */
    @JvmStatic
    fun formatCurrency(value: String?): String = value.orEmpty().toCurrencyString()

    @JvmStatic
    fun formatCurrency(value: BigDecimal?): String = CurrencyFormatter.format(value ?: BigDecimal.ZERO)

    /**
     * The amount as the API writes it: two decimal places and a dot, such as "10.50".
     */
    fun formatValue(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * A date as the API writes it, such as "17-12-2026 14:05:00".
     */
    fun formatDate(date: Date): String = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", ConvertHelper.getLocale()).format(date)

    fun formatClientName(name: String?, context: Context): String =
        name?.trim()?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.client_name_not_informed)

    fun formatGatewayMessage(message: String?): String? = message?.trim()
}
