/*
 * Reads the notification type screen's arguments back out of a Bundle, using the keys written by
 * OrderNotificationHistoryFragmentDirections.toOrderNotificationType. The order is required and
 * must be non-null, while firstTimeSending is optional.
 */
package orders.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.OrderDto
import java.io.Serializable

data class OrderNotificationTypeFragmentArgs(
    val order: OrderDto,
    val firstTimeSending: Boolean
) : NavArgs
{

    companion object
    {
        /**
         * Constructs a new [OrderNotificationTypeFragmentArgs] instance from [bundle].
         * The bundle must contain all required arguments, or this method will throw an exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderNotificationTypeFragmentArgs
        {
            // Set before any value is read, so that a Parcelable OrderDto resolves with this
            // class's loader.
            bundle.classLoader = OrderNotificationTypeFragmentArgs::class.java.classLoader
            val orderArgument: OrderDto?
            if (bundle.containsKey("order"))
            {
                if (Parcelable::class.java.isAssignableFrom(OrderDto::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderDto::class.java))
                {
                    orderArgument = bundle.get("order") as OrderDto?
                }
                else
                {
                    throw UnsupportedOperationException(
                        "${OrderDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when the stored value is null, so a present but null
                // order is caught separately here with its own message.
                if (orderArgument == null)
                {
                    throw IllegalArgumentException(
                        "Argument \"order\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                throw IllegalArgumentException(
                    "Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            // An absent key falls back to false, the same default toOrderNotificationType uses, so
            // leaving the flag out and passing false behave alike.
            val firstTimeSendingArgument: Boolean =
                if (bundle.containsKey("firstTimeSending")) bundle.getBoolean("firstTimeSending") else false
            return OrderNotificationTypeFragmentArgs(orderArgument, firstTimeSendingArgument)
        }
    }
}
