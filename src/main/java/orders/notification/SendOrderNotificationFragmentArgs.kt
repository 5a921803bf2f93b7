/*
 * Turns the send screen's Bundle back into typed arguments, accepting the keys written by either
 * directions class that targets this screen. order and notificationMethodId are required, and
 * fromBundle throws IllegalArgumentException when either is missing. firstTimeSending falls back
 * to false and resendNotificationIndex to null.
 */
package orders.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.OrderDto
import java.io.Serializable

data class SendOrderNotificationFragmentArgs(
    val order: OrderDto,
    val notificationMethodId: Long,
    val firstTimeSending: Boolean,
    val resendNotificationIndex: String?
) : NavArgs
{

    companion object
    {
        /**
         * Constructs a new [SendOrderNotificationFragmentArgs] instance from [bundle].
         * The bundle must contain all required arguments, or this method will throw an exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendOrderNotificationFragmentArgs
        {
            // Assigned first, so that reading a Parcelable order uses this class's loader instead
            // of the Bundle's default.
            bundle.classLoader = SendOrderNotificationFragmentArgs::class.java.classLoader
            val orderArgument: OrderDto?
            if (bundle.containsKey("order"))
            {
                // Evaluated against OrderDto's class, so it always takes the same branch. The cast
                // lets null through to the check below.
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
            val notificationMethodIdArgument: Long
            // A primitive Long cannot express absence, so presence is checked by key; otherwise
            // getLong on a missing key would silently give 0.
            if (bundle.containsKey("notificationMethodId"))
            {
                notificationMethodIdArgument = bundle.getLong("notificationMethodId")
            }
            else
            {
                throw IllegalArgumentException(
                    "Required argument \"notificationMethodId\" is missing and does not have an android:defaultValue")
            }
            val firstTimeSendingArgument: Boolean =
                if (bundle.containsKey("firstTimeSending")) bundle.getBoolean("firstTimeSending") else false
            // Null both when the key is absent and when it was written with a null value, as the
            // directions do when resendNotificationIndex is passed as null.
            val resendNotificationIndexArgument: String?
            resendNotificationIndexArgument =
                if (bundle.containsKey("resendNotificationIndex")) bundle.getString("resendNotificationIndex") else null
            return SendOrderNotificationFragmentArgs(orderArgument,
                notificationMethodIdArgument,
                firstTimeSendingArgument,
                resendNotificationIndexArgument)
        }
    }
}
