/*
 * Turns a history or receivables period choice into a DatePeriodDTO holding a start Date and an
 * end Date. Each companion factory reads the current time once, derives dateTo and a separate
 * dateFrom Calendar from it, shifts them for the chosen case, and copies both into a new instance.
 * Being Serializable, the pair can be passed around as one value, and toString renders it as text.
 */
package br.com.cylafen.data.remote.dto

import android.annotation.SuppressLint
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.ReceivablesPeriodEnum
import app.extensions.endOfDay
import app.extensions.setStartOfDay
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
data class DatePeriodDTO(
    var dateFrom: Date? = null,
    var dateTo: Date? = null
) : Serializable {


    companion object {
         fun getByHistoryPeriodEnum(historyPeriodEnum: HistoryPeriodEnum?): DatePeriodDTO {
            // Both bounds come from this one reading of now, so every case measures from the same
            // instant.
            val dateTo = Calendar.getInstance().endOfDay()


            // Cloning keeps the two Calendars apart, so the add and set calls on dateFrom below
            // never move dateTo.
            val dateFrom = (dateTo.clone() as Calendar).setStartOfDay()


            // A null or unlisted value falls to the empty else branch, leaving the period as just
            // today.
            when (historyPeriodEnum) {
                HistoryPeriodEnum.YESTERDAY -> {
                    dateFrom.add(Calendar.DATE, -1)
                    dateTo.add(Calendar.DATE, -1)
                }
                HistoryPeriodEnum.LAST7 -> {
                    // For example, on the 15th this gives the 8th through the 15th, eight calendar
                    // days counting today.
                    dateFrom.add(Calendar.DATE, -7)
                    // dateTo == TODAY
                }
                HistoryPeriodEnum.CURRENT_MONTH -> {
                    // set(year, month, day) changes only those fields, so dateFrom keeps its
                    // earlier time and just moves to day 1.
                    dateFrom.set(dateTo[Calendar.YEAR], dateTo[Calendar.MONTH], 1)
                    // dateTo == TODAY
                }
                HistoryPeriodEnum.LAST_MONTH -> {
                    // Calendar.add clamps the day, so on 31 March this lands on February's last
                    // day before day 1 is set; dateTo also lands in February and is then pushed to
                    // its last day, 28 or 29.
                    dateFrom.add(Calendar.MONTH, -1)
                    dateFrom[Calendar.DATE] = 1
                    dateTo.add(Calendar.MONTH, -1)
                    dateTo[Calendar.DATE] = dateTo.getActualMaximum(Calendar.DATE)
                }

                HistoryPeriodEnum.LAST30DAYS -> {
                    dateFrom.add(Calendar.DATE, -30)
                }
                else -> {}
            }

            val datePeriod = DatePeriodDTO()
            datePeriod.dateFrom = dateFrom.time
            datePeriod.dateTo = dateTo.time

            return datePeriod
        }

         /**
          * Same scheme as getByHistoryPeriodEnum, but it also builds future ranges.
          */
         fun getByReceivablesPeriodEnum(periodEnum: ReceivablesPeriodEnum?): DatePeriodDTO {
            val dateTo = Calendar.getInstance().endOfDay()


            val dateFrom = (dateTo.clone() as Calendar).setStartOfDay()

            when (periodEnum) {
                ReceivablesPeriodEnum.YESTERDAY -> {
                    dateFrom.add(Calendar.DATE, -1)
                    dateTo.add(Calendar.DATE, -1)
                }
                ReceivablesPeriodEnum.TOMORROW -> {
                    dateFrom.add(Calendar.DATE, 1)
                    dateTo.add(Calendar.DATE, 1)
                }
                // Runs from today through seven days ahead, e.g. the 15th to the 22nd.
                ReceivablesPeriodEnum.NEXT7 -> {
                    // dateFrom == TODAY
                    dateTo.add(Calendar.DATE, 7)
                }
                ReceivablesPeriodEnum.LAST7 -> {
                    dateFrom.add(Calendar.DATE, -7)
                    // dateTo == TODAY
                }
                ReceivablesPeriodEnum.NEXT_MONTH -> {
                    // As with the history LAST_MONTH case, add clamps the day, so on 31 January
                    // both bounds land in February before day 1 and the month's maximum are set.
                    dateFrom.add(Calendar.MONTH, 1)
                    dateFrom[Calendar.DATE] = 1
                    dateTo.add(Calendar.MONTH, 1)
                    dateTo[Calendar.DATE] = dateTo.getActualMaximum(Calendar.DATE)
                }
                ReceivablesPeriodEnum.NEXT30DAYS -> {
                    // dateFrom == TODAY
                    dateTo.add(Calendar.DATE, 30)
                }
                ReceivablesPeriodEnum.CURRENT_MONTH -> {
                    // Unlike the history case, dateTo also moves to the month's last day, so the
                    // range covers the whole current month.
                    dateFrom.set(dateFrom[Calendar.YEAR], dateFrom[Calendar.MONTH], 1)
                    dateTo[Calendar.DATE] = dateTo.getActualMaximum(Calendar.DATE)
                }
                else -> {}
            }

            val datePeriod = DatePeriodDTO()
            datePeriod.dateFrom = dateFrom.time
            datePeriod.dateTo = dateTo.time

            return datePeriod
        }
    }

    override fun toString(): String {
        // Each Date is written as day/month/year with a 24-hour time, and the two are joined by a
        // semicolon.
        val spf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return "${spf.format(dateFrom)};${spf.format(dateTo)}"
    }
}
