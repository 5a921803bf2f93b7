/*
 * Rebuilds a KFunction for a function object from its Kotlin Metadata annotation. It reads the
 * function data from data1 and data2, builds a metadata version, and passes these along with a
 * type table and MemberDeserializer::loadFunction to m0_2.f. The result is wrapped through k. A
 * missing annotation, an empty data1 or a null from m0_2.f each yield null.
 */
package reflect

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import reflect2.b_2
import reflect2.k
import reflect2.m0_2

public fun <R> Function<out R>.reflect(): KFunction<R>? =
	javaClass.getAnnotation(Metadata::class.java)?.let { m ->
		m.data1.takeIf { it.isNotEmpty() }?.let { d1 ->
			JvmProtoBufUtil.readFunctionDataFrom(d1, m.data2)
		}?.let { (nameResolver, f) ->
			val metadataVersion = JvmMetadataVersion(m.metadataVersion, m.extraInt and 0b1000 != 0)
			m0_2.f(
				javaClass,
				f,
				nameResolver,
				TypeTable(f.typeTable),
				metadataVersion,
				MemberDeserializer::loadFunction,
			)?.let { k(b_2.g, it) as KFunction<R> }
		}
	}
