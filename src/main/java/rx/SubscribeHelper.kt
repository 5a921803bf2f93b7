/*
 * Subscribes a Single with two plain callbacks, error first and success second, and returns its
 * Disposable. The top-level subscribe only forwards to it.
 */
package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

object SubscribeHelper {

    fun <T> subscribe(single: Single<T>, onError: (Throwable) -> Unit, onComplete: (T) -> Unit): Disposable =
        single.subscribe({ onComplete(it) }, { onError(it) })
}

fun <T> subscribe(observable: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    SubscribeHelper.subscribe(observable, onError, onSuccess)
