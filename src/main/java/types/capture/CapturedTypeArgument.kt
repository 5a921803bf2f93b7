/*
 * Pairs a type parameter with in and out projection types; isSubtypeOfOut asks the default type
 * checker whether in is a subtype of out.
 */
package types.capture

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

internal class CapturedTypeArgument(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
    val isSubtypeOfOut: Boolean get() = KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection)
}
