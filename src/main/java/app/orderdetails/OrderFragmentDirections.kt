/*
 * Builds navigation directions from the order screen to four destinations, each pairing an action
 * id with a Bundle of arguments. The outer class cannot be instantiated, so callers use the
 * companion factories, which return the nested classes typed as NavDirections. Each nested class
 * compares by value over its arguments, so two directions built from equal orders and flags are
 * equal and have the same hash.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.saudeservice.R
import java.io.Serializable

class OrderFragmentDirections private constructor() {

    class ToOrderNotificationHistoryFragment(private val order: OrderDto) : NavDirections {
        override fun getActionId(): Int = R.id.to_orderNotificationHistoryFragment

        @Suppress("UNCHECKED_CAST", "UnsafeCast")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a DTO that implements both interfaces is stored as
            // Parcelable; either way it goes under the key "order".
            if (Parcelable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putSerializable("order", order as Serializable)
            } else {
                // Reached only if the DTO class implements neither interface, and thrown on each
                // getArguments call rather than at construction.
                throw UnsupportedOperationException(OrderDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact classes, so an instance of another direction type is never equal,
            // even when it holds the same order.
            if (other == null || javaClass != other.javaClass) return false

            other as app.orderdetails.OrderFragmentDirections.ToOrderNotificationHistoryFragment

            if (order != other.order) return false

            return true
        }

        /**
         * Equal orders give equal hashes, which keeps this consistent with equals.
         */
        override fun hashCode(): Int {
            return order.hashCode()
        }

        override fun toString(): String {
            return "ToOrderNotificationHistoryFragment(order=$order)"
        }

    }

    /**
     * Carries a flag alongside the order; both go into the arguments and both take part in
     * equality.
     */
    class ToOrderNotificationTypeFragment(
        private val order: OrderDto,
        private val firstTimeSending: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_orderNotificationTypeFragment

        @Suppress("UNCHECKED_CAST", "UnsafeCast")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(OrderDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Written under its own key after the order, whichever way the order was stored.
            result.putBoolean("firstTimeSending", this.firstTimeSending)
            return result
        }

        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as app.orderdetails.OrderFragmentDirections.ToOrderNotificationTypeFragment

            if (order != other.order) return false
            if (firstTimeSending != other.firstTimeSending) return false

            return true
        }

        override fun hashCode(): Int {
            var result = order.hashCode()
            // Combines the two with a multiplier of 31: an order hash of 10 gives 311 with
            // firstTimeSending true and 310 with it false.
            result = 31 * result + (if (firstTimeSending) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ToOrderNotificationTypeFragment(order=$order, firstTimeSending=$firstTimeSending)"
        }
    }

    /**
     * Same structure as the notification history direction, but with the payment attempts action
     * id.
     */
    class ToOrderPaymentAttemptsFragment(
        private val order: OrderDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_orderPaymentAttemptsFragment

        @Suppress("UNCHECKED_CAST", "UnsafeCast")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderDto::class.java)) {
                result.putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(OrderDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ToOrderPaymentAttemptsFragment

            if (order != other.order) return false

            return true
        }

        override fun hashCode(): Int {
            return order.hashCode()
        }

        override fun toString(): String {
            return "ToOrderPaymentAttemptsFragment(order=$order)"
        }
    }

    /**
     * Takes a MerchantOrderDto rather than an OrderDto, so the Parcelable or Serializable check
     * runs against that class.
     */
    class ToRecurrenceSummaryFragment(
        private val order: MerchantOrderDto,
        private val allowOrderCreation: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_recurrenceSummaryFragment

        @Suppress("UNCHECKED_CAST", "UnsafeCast")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MerchantOrderDto::class.java)) {
                result.putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MerchantOrderDto::class.java)) {
                result.putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(MerchantOrderDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Stored under the key allowOrderCreation, after the order.
            result.putBoolean("allowOrderCreation", this.allowOrderCreation)
            return result
        }

        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as app.orderdetails.OrderFragmentDirections.ToRecurrenceSummaryFragment

            if (order != other.order) return false
            if (allowOrderCreation != other.allowOrderCreation) return false

            return true
        }

        override fun hashCode(): Int {
            var result = order.hashCode()
            // Same combination as above: an order hash of 7 with allowOrderCreation false gives
            // 217.
            result = 31 * result + (if (allowOrderCreation) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ToRecurrenceSummaryFragment(order=$order, allowOrderCreation=$allowOrderCreation)"
        }
    }

    companion object {

        fun toOrderNotificationHistory(order: OrderDto): NavDirections = ToOrderNotificationHistoryFragment(order)

        /**
         * firstTimeSending defaults to false, so callers who omit it put false in the arguments.
         */
        fun toOrderNotificationType(
            order: OrderDto,
            firstTimeSending: Boolean = false
        ): NavDirections = ToOrderNotificationTypeFragment(order, firstTimeSending)

        fun toOrderPaymentAttempts(order: OrderDto): NavDirections = ToOrderPaymentAttemptsFragment(order)

        /**
         * Unlike the notification type factory, allowOrderCreation has no default and must always
         * be passed.
         */
        fun toRecurrenceSummary(
            order: MerchantOrderDto,
            allowOrderCreation: Boolean
        ): NavDirections = ToRecurrenceSummaryFragment(order, allowOrderCreation)
    }
}
