/*
 * Reads the current date parts from a Calendar in the default time zone. today passes the Calendar
 * through setStartOfDay before taking its time.
 */
package app.extensions

import java.util.Calendar
import java.util.Date

object DateFormats {

    fun now(): Date = Date()

    fun today(): Date = Calendar.getInstance().setStartOfDay().time

    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Zero-based, as Calendar and DatePickerDialog count months.
     */
    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)
}
