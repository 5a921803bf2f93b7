/*
 * Holds the order id and status id passed to the order details screen and reads them from a
 * navigation Bundle. Absent keys fall back to "0" and 0, while an orderId key that is present with
 * a null value throws IllegalArgumentException.
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailsFragmentArgs(
    val orderId: String = "0",
    val statusId: Long = 0
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): app.orderdetails.OrderDetailsFragmentArgs {
            // Sets the class loader the Bundle uses when unmarshalling its contents.
            bundle.classLoader = app.orderdetails.OrderDetailsFragmentArgs::class.java.getClassLoader()
            val __orderId: String
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                    ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else {
                __orderId = "0"
            }
            val __statusId: Long
            if (bundle.containsKey("statusId")) {
                __statusId = bundle.getLong("statusId")
            } else {
                __statusId = 0
            }
            return app.orderdetails.OrderDetailsFragmentArgs(__orderId, __statusId)
        }
    }
}
