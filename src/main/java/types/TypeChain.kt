/*
 * Links a KotlinType to an optional parent link, forming a chain.
 */
package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeChain(val type: KotlinType, val parent: TypeChain?)
