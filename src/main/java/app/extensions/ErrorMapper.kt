package app.extensions

import android.content.Context
import br.com.saudeservice.R
import org.apache.log4j.Logger

object ErrorMapper {

    /**
     * Logs the error under the given class, when there is one, and returns the text to show.
     */
    fun map(throwable: Throwable, context: Context, source: Class<*>? = null): String {
        source?.let { logError(throwable, context, it) }
        return throwable.getMessage(context)
    }

    fun logError(throwable: Throwable, context: Context, source: Class<*>) {
        Logger.getLogger(source).error(throwable.getDetailedMessage(context), throwable)
    }
}

/**
 * A server message key gives its translated text; an error with no message gives UNEXPECTED_ERROR.
 */
fun Throwable.getMessage(context: Context): String =
    message?.takeIf { it.isNotBlank() }?.translateServerMessage(context)
        ?: context.getString(R.string.UNEXPECTED_ERROR)

/**
 * The text of getMessage, followed by the raw message when the two differ.
 */
fun Throwable.getDetailedMessage(context: Context): String {
    val text = getMessage(context)
    return if (message.isNullOrBlank() || message == text) text else "$text ($message)"
}

fun Throwable.report() {
    Logger.getLogger(javaClass).error(message, this)
}
