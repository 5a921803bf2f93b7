/*
 * Maps a classifier or type to the KClass that stands for it on the JVM. A class maps to itself. A
 * type parameter maps through its bounds, or to Any when it has none. Anything else throws d0_2.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import reflect2.d0_2

public val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter ->
            // Prefer the first upper bound that is a class, not an interface or annotation
            (upperBounds
                .firstOrNull {
                    // A bound counts only if it names a class that is neither an interface nor an
                    // annotation. For T : Comparable<T>, Number, this picks Number. When no bound
                    // qualifies, the first bound is used, which may recurse through another type
                    // parameter.
                    val descriptor = (it as KTypeImpl).k().constructor.declarationDescriptor as? ClassDescriptor
                    descriptor != null && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
                }
                ?: upperBounds.firstOrNull())
                ?.jvmErasure
                ?: Any::class
        else -> throw d0_2("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type with a null classifier throws, just like an unsupported classifier.
 */
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw d0_2("Cannot calculate JVM erasure for type: $this")
