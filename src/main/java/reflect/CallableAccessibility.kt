/*
 * Sets Java reflection access on the JVM members behind a Kotlin callable. Properties cover their
 * field, getter and setter; accessors cover their method and the owning property's field;
 * functions cover their method and constructor. Any other kind of callable throws.
 */
package reflect

import reflect2.m0_2
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter
import java.lang.reflect.AccessibleObject

object CallableAccessibility {

    @JvmStatic
    public fun applyAccessible(callable: KCallable<*>, isAccessible: Boolean) {
        // The mutable property branch must stay before the plain property branch, because every
        // mutable property is also a KProperty and would otherwise skip its setter.
        when (callable) {
            is KMutableProperty<*> -> {
                // Each member is optional, since a property can lack a backing field or accessor,
                // so missing ones are skipped.
                callable.javaField?.isAccessible = isAccessible
                callable.javaGetter?.isAccessible = isAccessible
                callable.javaSetter?.isAccessible = isAccessible
            }
            is KProperty<*> -> {
                callable.javaField?.isAccessible = isAccessible
                callable.javaGetter?.isAccessible = isAccessible
            }
            is KProperty.Getter<*> -> {
                // An accessor also opens its property's field, so reaching the value through
                // either path works.
                callable.property.javaField?.isAccessible = isAccessible
                callable.javaMethod?.isAccessible = isAccessible
            }
            is KMutableProperty.Setter<*> -> {
                callable.property.javaField?.isAccessible = isAccessible
                callable.javaMethod?.isAccessible = isAccessible
            }
            is KFunction<*> -> {
                callable.javaMethod?.isAccessible = isAccessible
                // The member behind the callable's caller is always opened
                (m0_2.a(callable)?.r()?.c() as? AccessibleObject)?.isAccessible = true
                callable.javaConstructor?.isAccessible = isAccessible
            }
            else -> {
                // The message includes the runtime class to tell apart callable kinds that print
                // alike.
                throw UnsupportedOperationException(
                    "Unknown callable: $callable (${callable.javaClass})"
                )
            }
        }
    }
}
