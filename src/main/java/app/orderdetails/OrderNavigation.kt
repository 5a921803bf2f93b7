/*
 * Builds navigation directions for the order screens: an action with no arguments to the order
 * info popup, and an action to order details that carries the order id and status id in a bundle.
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class OrderNavigation {
    companion object {
        fun toOrderInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.popup_to_orderInfoFragment)

        fun toOrderDetails(orderId: String, statusId: Long): NavDirections =
            ToOrderDetailsDirections(orderId = orderId, statusId = statusId)
    }

    class ToOrderDetailsDirections(
        val orderId: String = "0",
        val statusId: Long = 0
    ) : NavDirections {
        /**
         * Each call builds a new bundle from the two fields under the keys orderId and statusId.
         */
        override fun getArguments() = Bundle().apply {
            putString("orderId", orderId)
            putLong("statusId", statusId)
        }

        override fun getActionId() = R.id.to_orderDetailsFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToOrderDetailsDirections) return false
            if (orderId != other.orderId) return false
            if (statusId != other.statusId) return false
            return true
        }

        /**
         * Hashes the same two fields that equals compares, so equal directions hash alike; for
         * example, an order id hashing to h with status id 2 gives h * 31 + 2.
         */
        override fun hashCode(): Int = orderId.hashCode() * 31 + statusId.hashCode()
        override fun toString(): String = "ToOrderDetailsFragment(orderId=$orderId, statusId=$statusId)"
    }
}
