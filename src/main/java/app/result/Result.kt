/*
 * Represents an outcome as Success with data or Error with an exception. Error turns its exception
 * into short or detailed text through context-based extensions.
 */
package app.result

import android.content.Context
import app.extensions.getDetailedMessage
import app.extensions.getMessage

sealed class Result<out T> {

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)
        fun failure(exception: Exception): Result<Nothing> = Error(exception)
    }

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>() {
        fun toMessage(context: Context): String = exception.getMessage(context)
        fun toDetailedMessage(context: Context): String = exception.getDetailedMessage(context)
    }
}
