/*
 * Carries a Throwable inside a coroutine context, looked up with context[FailureElement] through
 * the companion key.
 */
package coroutine

import kotlin.coroutines.CoroutineContext

class FailureElement(val exception: Throwable) : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*>
    get() = Key

  companion object Key : CoroutineContext.Key<FailureElement>
}
