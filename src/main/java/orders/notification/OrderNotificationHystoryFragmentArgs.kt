/*
 * Rebuilds the history screen's only argument, the order, from the Bundle passed to that screen.
 * Construction goes through fromBundle, which throws rather than return args with a missing or
 * null order.
 */
package orders.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.OrderDto
import java.io.Serializable

data class OrderNotificationHystoryFragmentArgs(
    val order: OrderDto
) : NavArgs {

    companion object {

        /**
         * Constructs a new [OrderNotificationHystoryFragmentArgs] instance from [bundle].
         * The bundle must contain all required arguments, or this method will throw an exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderNotificationHystoryFragmentArgs {
            // The class loader is set before anything is read, so that a Parcelable OrderDto can
            // be unmarshalled with this app's classes.
            bundle.classLoader = OrderNotificationHystoryFragmentArgs::class.java.classLoader
            val orderArgument: OrderDto?
            if (bundle.containsKey("order")) {
                // The check is on the class, not the value, so it resolves the same way on every
                // call. The cast lets a null through, and the null is rejected just below.
                if (Parcelable::class.java.isAssignableFrom(OrderDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderDto::class.java)
                ) {
                    orderArgument = bundle.get("order") as OrderDto?
                } else {
                    throw UnsupportedOperationException(OrderDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (orderArgument == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A required key that is absent and a key stored with a null value raise the same
                // exception type but with different messages.
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return OrderNotificationHystoryFragmentArgs(orderArgument)
        }
    }
}
