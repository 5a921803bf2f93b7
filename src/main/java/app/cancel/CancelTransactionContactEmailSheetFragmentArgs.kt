/*
 * Rebuilds the contact-email sheet's navigation arguments from a Bundle by reading the
 * TransactionCancelRequestDto stored under "cancellation", the key the directions classes write.
 * fromBundle throws IllegalArgumentException when the key is missing or holds null, so a returned
 * instance always carries a non-null request.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import java.io.Serializable

data class CancelTransactionContactEmailSheetFragmentArgs(
    val cancellation: TransactionCancelRequestDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelTransactionContactEmailSheetFragmentArgs {
            // The app's class loader is set first so the Bundle can rebuild the app's DTO class
            // when it unparcels.
            bundle.classLoader = CancelTransactionContactEmailSheetFragmentArgs::class.java.classLoader
            val __cancellation : TransactionCancelRequestDto?
            if (bundle.containsKey("cancellation")) {
                // This checks the DTO class, not the stored value, so every call either passes it
                // or throws.
                if (Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                    __cancellation =
                            bundle.get("cancellation") as TransactionCancelRequestDto?
                } else {
                    throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__cancellation == null) {
                    throw IllegalArgumentException("Argument \"cancellation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancellation\" is missing and does not have an android:defaultValue")
            }
            return CancelTransactionContactEmailSheetFragmentArgs(__cancellation)
        }
    }
}
