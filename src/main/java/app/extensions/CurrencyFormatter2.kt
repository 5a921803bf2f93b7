package app.extensions

import java.math.BigDecimal

/**
 * Currency text for amounts in cents (Long) or in units (BigDecimal).
 */
object CurrencyFormatter2 {

    fun format(cents: Long): String = CurrencyFormatter.format(BigDecimal.valueOf(cents, 2))

    fun format(value: BigDecimal): String = CurrencyFormatter.format(value)
}
