/*
 * Carries the one navigation argument of a payment-attempts screen, an OrderDto, and rebuilds it
 * from a Bundle through fromBundle. That method checks the key is present, that OrderDto can be
 * stored in a Bundle, and that the stored value is not null, throwing on each failure.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.cylafen.data.remote.dto.OrderDto

import java.io.Serializable

data class OrderPaymentAttemptsFragmentArgs(
    val order: OrderDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderPaymentAttemptsFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal OrderDto when the value is
            // read.
            bundle.setClassLoader(OrderPaymentAttemptsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("order")) {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            // OrderDto must implement Parcelable or Serializable; otherwise this throws before any
            // read.
            if (!Parcelable::class.java.isAssignableFrom(OrderDto::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderDto::class.java)) {
                throw UnsupportedOperationException(OrderDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key stored with a null value passes the containsKey check but is rejected here.
            @Suppress("UNCHECKED_CAST")
            val order =  bundle.get("order") as OrderDto?
                    ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            return OrderPaymentAttemptsFragmentArgs(order)
        }
    }
}
