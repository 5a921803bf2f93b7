/*
 * Checks the date helpers. Parsing gives null for impossible dates or null input instead of
 * rolling them over, and isPast treats null as not past. Format conversion returns unreadable
 * input unchanged, and day bounds change only the time of day.
 */
package app.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The date rules of app/extensions/DateUtils.kt: card expiry checks, format changes, day bounds. */
class DateUtilsTest {

    @Test
    fun expiryDatesAreParsedStrictly() {
        // 31 February and month 13 are not rolled into March or the next year; each parse gives
        // null.
        assertNull("31/02/2024".parseDate("dd/MM/yyyy"))
        assertNull("13/26".parseDate("MM/yy"))
        assertNull((null as String?).parseDate("MM/yy"))
        assertNull(parseToCalendar("xx/yy", "MM/yyyy"))
        val december = parseToCalendar("12/2026", "MM/yyyy")!!
        assertEquals(Calendar.DECEMBER, december.get(Calendar.MONTH))
        // "01/20" is a month already gone, while "12/45" is read as a month still ahead.
        assertTrue("01/20".parseDate("MM/yy").isPast)
        assertFalse("12/45".parseDate("MM/yy").isPast)
        assertFalse((null as java.util.Date?).isPast)
    }

    @Test
    fun formatsChangeAndUnreadableTextStaysAsItIs() {
        assertEquals("17/12/2026", "17-12-2026 14:05:09".convertDateFormat("dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy"))
        assertEquals("soon", "soon".convertDateFormat("dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy"))
        assertEquals("soon", "soon".toExtensiveDate("dd/MM/yyyy"))
    }

    @Test
    fun dayBoundsKeepTheDay() {
        val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 13, 45, 30) }
        // The clones keep day at 13:45:30 for the last check, which converts it again.
        val end = (day.clone() as Calendar).endOfDay()
        assertEquals(listOf(5, 23, 59, 59, 999), listOf(end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE), end.get(Calendar.SECOND), end.get(Calendar.MILLISECOND)))
        val start = (day.clone() as Calendar).setStartOfDay()
        assertEquals(listOf(5, 0, 0, 0, 0), listOf(start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND), start.get(Calendar.MILLISECOND)))
        // toEndOfDayDate on a Date reaches the same instant as endOfDay on the Calendar: 5 March,
        // 23:59:59.999.
        assertEquals(end.time, day.time.toEndOfDayDate())
    }
}
