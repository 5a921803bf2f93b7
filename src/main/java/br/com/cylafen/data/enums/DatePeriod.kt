package br.com.cylafen.data.enums

/**
 * A search period: dates is "dd/MM/yyyy HH:mm:ss;dd/MM/yyyy HH:mm:ss", either from a preset period
 * or picked by the user.
 */
sealed class DatePeriod<T>(val dates: String) {
    class PeriodByEnum<T>(val period: T, dates: String) : DatePeriod<T>(dates)

    class CustomPeriod<T>(dates: String) : DatePeriod<T>(dates)
}
