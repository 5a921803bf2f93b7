package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation through its interceptor; a failure while doing so is passed to [fatalCompletion].
 */
fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Only exceptions thrown while starting or dispatching land here, because failures inside
        // the coroutine body reach its completion normally.
        fatalCompletion.resumeWith(Result.failure(e))
    }

/**
 * Creates the coroutine and resumes it through its interceptor; a failure while starting is passed to [completion].
 */
public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) =
    try {
        // The continuation is created without interception, so intercepted() is what sends the
        // first resume through the dispatcher.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }

/**
 * Same as the receiver-less form; [onCancellation] is passed along with the first resume.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
