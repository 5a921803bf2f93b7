package app.result

import app.extensions.report

/**
 * @usage
 * val res: Result<Int> = request { 42 }
 */
suspend fun <T> request(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: Exception) {
    // Every caught exception is reported first, then wrapped as a failure.
    e.report()
    Result.failure(e)
}
