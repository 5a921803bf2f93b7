/*
 * Adapts a Kotlin lambda into an RxJava Consumer by forwarding each value.
 */
package rx

import io.reactivex.functions.Consumer

class ActionConsumer<T>(val action: (T) -> Unit) : Consumer<T> {
   override fun accept(t: T) {
      action(t)
   }

}
