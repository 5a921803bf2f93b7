/*
 * Serves as the container for local functions, lambdas and local variables, which this reflection
 * cannot introspect. Every lookup of class, constructors, functions or properties throws
 * UnsupportedReflectionError; findLocalProperty alone returns null instead.
 */
package reflect2

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

internal object LocalDeclarationContainer : DeclarationContainerImpl() {
   /**
    * Its Nothing return type lets one call serve as any getter's result.
    */
   fun throwUnsupported(): Nothing {
      throw UnsupportedReflectionError(
         "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases " +
            "is not yet fully supported in Kotlin reflection"
      )
   }

   override val jClass: Class<*> get() = throwUnsupported()
   override val constructorDescriptors: Collection<ConstructorDescriptor> get() = throwUnsupported()

   override fun getFunctions(name: Name): Collection<FunctionDescriptor> = throwUnsupported()
   override fun getProperties(name: Name): Collection<PropertyDescriptor> = throwUnsupported()

   override fun findLocalProperty(index: Int): PropertyDescriptor? = null
}
