package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [block] in the current thread until its first suspension point and resumes [completion]
 * with the outcome, unless the block suspended.
 */
public fun <T> runCoroutineUnintercepted(block: suspend () -> T, completion: Continuation<T>) {
    // Debug probes may wrap the completion, so every later resume must go to the returned
    // continuation, not to [completion].
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The context's thread-local elements are installed only for the synchronous part and
        // restored in finally, even if the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension becomes a failed result instead of
        // propagating to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here as well would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] with [receiver] in the current thread until its first suspension point and resumes
 * [completion] with the outcome, unless the block suspended.
 */
public fun <R, T> runCoroutineWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(result as T))
    }
}


/**
 * Runs [block] in place for [cont] and returns its result, or [COROUTINE_SUSPENDED] when the block
 * suspends or the coroutine still waits for its children.
 */
fun <T, R> runCoroutineInPlace(
    cont: ScopeCoroutine<in T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // Attaches the coroutine to its parent job before the block runs, so parent cancellation
    // reaches it.
    cont.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, cont)
    } catch (e: Throwable) {
        // A thrown exception is treated as the block's exceptional result and still completes
        // cont.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = cont.makeCompletingOnce(result)
    // The final state is delivered later, once the children finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // Rethrown to the caller with its stack trace recovered for the caller's continuation.
        throw recoverStackTrace(exception, cont.uCont)
    }
    return state.unboxState()
}
