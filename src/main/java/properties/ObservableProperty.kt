/*
 * A property delegate base that stores a value and lets subclasses veto or react to each
 * assignment through hooks.
 */
package properties

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(var value: V) : ReadWriteProperty<Any?, V> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): V {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    val oldValue = this.value
    // A veto leaves the stored value unchanged and skips afterChange.
    if (!beforeChange(property, oldValue, value)) {
      return
    }
    this.value = value
    // By the time afterChange runs, oldValue has already been replaced.
    afterChange(property, oldValue, value)
  }

  /**
   * Retorna false para vetar a alteração da propriedade.
   */
  protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
    return true
  }

  protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {

  }

}
