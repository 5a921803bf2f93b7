package br.com.cylafen.data.enums

import androidx.annotation.StringRes
import app.extensions.endOfDay
import app.extensions.setStartOfDay
import br.com.saudeservice.R
import java.util.Calendar
import java.util.Date

/**
 * Preset periods of the supplier payments filter. dates runs from 00:00 of the first day to the end
 * of the last day, counted from the moment it is read.
 */
enum class DatePeriodEnum(@StringRes val periodName: Int, private val fromDays: Int, private val toDays: Int) {
    TODAY(R.string.date_period_today, 0, 0),
    NEXT7DAYS(R.string.date_period_next_7_days, 0, 7),
    NEXT30DAYS(R.string.date_period_next_30_days, 0, 30),
    LAST7DAYS(R.string.date_period_last_7_days, -7, 0),
    LAST30DAYS(R.string.date_period_last_30_days, -30, 0),
    CURRENT_MONTH(R.string.date_period_current_month, 0, 0);

    val dates: Pair<Date, Date>
        get() {
            val from = Calendar.getInstance().setStartOfDay()
            val to = Calendar.getInstance().endOfDay()
            if (this == CURRENT_MONTH) {
                from[Calendar.DATE] = 1
                to[Calendar.DATE] = to.getActualMaximum(Calendar.DATE)
            } else {
                from.add(Calendar.DATE, fromDays)
                to.add(Calendar.DATE, toDays)
            }
            return Pair(from.time, to.time)
        }
}
