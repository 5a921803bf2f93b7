package app.helpers

import java.util.Locale

object ConvertHelper {

    private val locale = Locale("pt", "BR")

    /**
     * The locale that amounts and server dates are written in (Brazilian Portuguese).
     */
    fun getLocale(): Locale = locale
}
