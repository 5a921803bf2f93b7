/*
 * Turns compiler descriptors into the matching reflection callables, each tied to the container
 * given at construction. Functions always become KFunctionImpl. Properties are sorted by
 * mutability and by how many receivers they take. Other descriptor kinds are left to the base
 * class's empty bodies.
 */
package reflect2

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal open class DescriptorVisitor(private val container: DeclarationContainerImpl) :
   DeclarationDescriptorVisitorEmptyBodies<KCallableImpl<*>, Unit>() {

   override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): KCallableImpl<*> {
      return KFunctionImpl(container, descriptor)
   }

   override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): KCallableImpl<*> {
      // Dispatch and extension receivers each add one, so the sum is 0, 1 or 2; for example, an
      // extension property declared inside a class has both and counts 2.
      val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
         if (descriptor.extensionReceiverParameter != null) 1 else 0

      return when {
         descriptor.isVar -> when (receiverCount) {
            0 -> KMutableProperty0Impl(container, descriptor)
            1 -> KMutableProperty1Impl(container, descriptor)
            2 -> KMutableProperty2Impl(container, descriptor)
            else -> throw UnsupportedReflectionError("Unsupported property: $descriptor")
         }
         else -> when (receiverCount) {
            0 -> KProperty0Impl(container, descriptor)
            1 -> KProperty1Impl(container, descriptor)
            2 -> KProperty2Impl(container, descriptor)
            else -> throw UnsupportedReflectionError("Unsupported property: $descriptor")
         }
      }
   }
}
