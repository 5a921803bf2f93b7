/*
 * Formats amounts and percentages in the locale from ConvertHelper, building a new NumberFormat on
 * each call.
 */
package app.extensions

import app.helpers.ConvertHelper
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {

    fun getDefaultLocale(): Locale = ConvertHelper.getLocale()

    fun format(value: BigDecimal): String = NumberFormat.getCurrencyInstance(getDefaultLocale()).format(value)

    /**
     * Two decimal places in the default locale, followed by "%" unless ignoreSymbol.
     */
    fun formatPercentage(value: BigDecimal, ignoreSymbol: Boolean = false): String {
        // The digits are fixed at two, so 12.5 gives "12,50%" in pt-BR, and 12.345 gives "12,34%"
        // under NumberFormat's default HALF_EVEN rounding.
        val text = NumberFormat.getNumberInstance(getDefaultLocale()).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(value)
        return if (ignoreSymbol) text else "$text%"
    }
}
