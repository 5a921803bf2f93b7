/*
 * Builds the navigation actions that leave the order notification history screen. Each action
 * pairs a destination action id with an argument Bundle. The companion functions wrap their
 * parameters in one of two data classes, and the navigation component then calls getActionId and
 * getArguments on the result. The Bundle keys written here must match the ones read by
 * OrderNotificationTypeFragmentArgs and SendOrderNotificationFragmentArgs, or their fromBundle
 * throws for a missing required argument.
 */
package orders.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.saudeservice.R
import java.io.Serializable

class OrderNotificationHistoryFragmentDirections
{
    companion object
    {
        // firstTimeSending defaults to false, so a caller that passes only the order gets a Bundle
        // with that flag stored as false.
        fun toOrderNotificationType(order: OrderDto,
                                    firstTimeSending: Boolean = false): NavDirections = ToOrderNotificationTypeFragment(
            order, firstTimeSending)

        // Unlike the type-screen action, this one has no defaults. A null resendNotificationIndex
        // is still stored under its key as a null string.
        fun toSendOrderNotification(order: OrderDto,
                                    notificationMethodId: Long,
                                    firstTimeSending: Boolean,
                                    resendNotificationIndex: String?): NavDirections =
            ToSendOrderNotificationFragment(
                order,
                notificationMethodId,
                firstTimeSending,
                resendNotificationIndex)
    }

    data class ToOrderNotificationTypeFragment(val order: OrderDto,
                                               val firstTimeSending: Boolean): NavDirections
    {
        override fun getActionId(): Int = R.id.to_orderNotificationTypeFragment


        override fun getArguments(): Bundle
        {
            val result = Bundle()
            when
            {
                // Parcelable is tested before Serializable, so a type that implements both travels
                // as a Parcelable. The test is on OrderDto's class rather than the instance, so
                // every call takes the same branch.
                Parcelable::class.java.isAssignableFrom(OrderDto::class.java) ->
                {
                    result.putParcelable("order", order as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(OrderDto::class.java) ->
                {
                    result.putSerializable("order", order as Serializable)
                }
                else ->
                {
                    // Throwing here means the failure surfaces when the source screen builds the
                    // Bundle, not when the destination reads it.
                    throw UnsupportedOperationException(
                        "${OrderDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            result.putBoolean("firstTimeSending", firstTimeSending)
            return result
        }
    }

    data class ToSendOrderNotificationFragment(val order: OrderDto,
                                               val notificationMethodId: Long,
                                               val firstTimeSending: Boolean,
                                               val resendNotificationIndex: String?): NavDirections
    {
        override fun getActionId(): Int = R.id.to_sendOrderNotificationFragment


        override fun getArguments(): Bundle
        {
            val result = Bundle()
            when
            {
                Parcelable::class.java.isAssignableFrom(OrderDto::class.java) ->
                {
                    result.putParcelable("order", order as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(OrderDto::class.java) ->
                {
                    result.putSerializable("order", order as Serializable)
                }
                else ->
                {
                    throw UnsupportedOperationException(
                        "${OrderDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Stored with putLong to match the getLong read and the required-key check in
            // SendOrderNotificationFragmentArgs.fromBundle.
            result.putLong("notificationMethodId", notificationMethodId)
            result.putBoolean("firstTimeSending", firstTimeSending)
            result.putString("resendNotificationIndex", resendNotificationIndex)
            return result
        }
    }
}
