/*
 * Checks the display helpers in the Brazilian format: currency with "R$", a thousands dot and a
 * decimal comma, and parsing that text back. It also covers server date-times cut to hour or full
 * date, server message keys mapped to strings, and the letter a name is listed under.
 */
package app.extensions

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** Amounts and dates as the screens show them (app/extensions/TextFormat.kt). */
@RunWith(RobolectricTestRunner::class)
class TextFormatTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Currency text may hold a no-break space after "R$"; making it plain lets the expected text
     * be typed normally.
     */
    private fun String.plainSpaces() = replace('\u00A0', ' ')

    @Test
    fun amountsAreShownInBrazilianRealsAndReadBack() {
        assertEquals("R$ 1.234,50", "1234.5".toCurrencyString().plainSpaces())
        // Unreadable input shows as zero here, while toCurrencyAmountNoSymbol throws instead.
        assertEquals("R$ 0,00", "not a number".toCurrencyString().plainSpaces())
        assertEquals("1.234,50", "1234.5".toCurrencyAmountNoSymbol())
        assertThrows(NumberFormatException::class.java) { "abc".toCurrencyAmountNoSymbol() }
        // The parser reads formatted text back with two decimals, so "R$ 1.234,50" gives 1234.50;
        // a bare "0,05" also works.
        assertEquals(BigDecimal("1234.50"), CurrencyParser.parse("1234.5".toCurrencyString()))
        assertEquals(BigDecimal("0.05"), CurrencyParser.parse("0,05"))
    }

    @Test
    fun serverDatesAndMessagesAreTranslated() {
        assertEquals("14:05", "17-12-2026 14:05:09".formatDateTimeHourMinute(context))
        assertEquals("17/12/2026 14:05", "17-12-2026 14:05:09".formatFullDate(context))
        assertEquals("yesterday", "yesterday".formatDateTimeHourMinute(context))
        assertEquals(context.getString(br.com.saudeservice.R.string.UNEXPECTED_ERROR), "UNEXPECTED_ERROR".translateServerMessage(context))
        // A key with no string resource comes back unchanged.
        assertEquals("SOME_UNKNOWN_CODE", "SOME_UNKNOWN_CODE".translateServerMessage(context))
    }

    @Test
    fun namesAreIndexedByTheirFirstPlainLetter() {
        assertEquals("A", "ana".getAlphabetIndex())
        // An accented first letter such as É gives "#", and so does an empty name.
        assertEquals("#", "Érica".getAlphabetIndex())
        assertEquals("#", "".getAlphabetIndex())
    }
}
