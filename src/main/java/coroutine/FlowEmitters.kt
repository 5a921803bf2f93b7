/*
 * Exposes FlowCollector.emit as a plain three-argument function that takes an explicit
 * Continuation.
 */
package coroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

object FlowEmitters {

  @Suppress("UNCHECKED_CAST")
  val emitter = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>

}
