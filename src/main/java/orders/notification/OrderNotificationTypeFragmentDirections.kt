/*
 * Builds the single navigation action from the notification type screen to the send screen. It
 * writes the same four Bundle keys as the matching action in
 * OrderNotificationHistoryFragmentDirections, and both are read by
 * SendOrderNotificationFragmentArgs. Here, though, firstTimeSending defaults to false and
 * resendNotificationIndex defaults to null.
 */
package orders.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.saudeservice.R
import java.io.Serializable

class OrderNotificationTypeFragmentDirections
{
    companion object
    {
        // With the defaults, only the order and the method id are needed for a first send.
        fun toSendOrderNotification(order: OrderDto,
                                    notificationMethodId: Long,
                                    firstTimeSending: Boolean = false,
                                    resendNotificationIndex: String? = null): NavDirections =
            ToSendOrderNotificationFragment(order,
                notificationMethodId,
                firstTimeSending,
                resendNotificationIndex)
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
                // Parcelable wins over Serializable when OrderDto implements both. If it
                // implements neither, building the Bundle throws, so navigation fails here rather
                // than at the destination.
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
                    throw UnsupportedOperationException("${OrderDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            result.putLong("notificationMethodId", notificationMethodId)
            result.putBoolean("firstTimeSending", firstTimeSending)
            // A null index is still written under its key, so the destination's containsKey check
            // is true and getString returns null.
            result.putString("resendNotificationIndex", resendNotificationIndex)
            return result
        }
    }
}
