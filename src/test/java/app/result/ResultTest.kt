/*
 * Checks that request turns a returned value into Result.Success and a thrown exception into
 * Result.Error, and how an error's message reaches the user. Under Robolectric, a message that
 * matches a string resource key is shown as that resource's text, and any other message is shown
 * as written. A null message falls back to the unexpected-error text.
 */
package app.result

import android.content.Context
import org.robolectric.RuntimeEnvironment
import br.com.saudeservice.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Requests wrap failures, and the user sees the server's message, translated when it is a known key. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Throws inside request and casts the outcome to Result.Error, so a request that returned
     * Success here fails the test with a ClassCastException.
     */
    private fun failure(message: String?) = runBlocking { request<String> { throw IllegalStateException(message) } } as Result.Error

    @Test
    fun failuresCarryTheMessageToShow() {
        assertEquals(Result.Success(42), runBlocking { request { 42 } })
        assertEquals(context.getString(R.string.NO_MESSAGE), failure("NO_MESSAGE").toMessage(context))
        assertEquals("Card declined", failure("Card declined").toMessage(context))
        assertEquals(context.getString(R.string.UNEXPECTED_ERROR), failure(null).toMessage(context))
        // The detailed form puts the raw key in parentheses after the translated text.
        assertEquals("${context.getString(R.string.NO_MESSAGE)} (NO_MESSAGE)", failure("NO_MESSAGE").toDetailedMessage(context))
    }
}
