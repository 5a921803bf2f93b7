package app.result

import app.extensions.report
import kotlin.coroutines.cancellation.CancellationException

/**
 * @usage
 * val res: Result<Int> = request { 42 }
 */
suspend fun <T> request(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Any other caught exception is reported first, then wrapped as a failure.
    e.report()
    Result.failure(e)
}
