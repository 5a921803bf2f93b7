/*
 * An operator pair that lets an implementation act as a by property delegate.
 */
package properties

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {
  operator fun getValue(thisRef: T, property: KProperty<*>): V
  operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
