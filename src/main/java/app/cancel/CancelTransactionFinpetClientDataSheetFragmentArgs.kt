/*
 * Rebuilds the client data sheet's arguments from a navigation Bundle, producing one non-null
 * TransactionCancelRequestDto stored under the "cancellation" key. The checks run in order: key
 * present, type storable in a Bundle, value non-null. Each failure throws, so a partial object is
 * never returned.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import java.io.Serializable

data class CancelTransactionFinpetClientDataSheetFragmentArgs(
    val cancellation: TransactionCancelRequestDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelTransactionFinpetClientDataSheetFragmentArgs {
            // Setting the class loader first lets the Bundle find the DTO class when it unpacks
            // the stored object.
            bundle.classLoader =
                    CancelTransactionFinpetClientDataSheetFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are handled separately, and this check covers
            // only the missing case.
            if (!bundle.containsKey("cancellation")) {
                throw IllegalArgumentException("Required argument \"cancellation\" is missing and does not have an android:defaultValue")
            }
            // The test is on the class, not on the value, so for a given build it either always
            // passes or always throws.
            if (!Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored null passes the nullable cast and reaches the elvis, which throws; a value
            // of another type fails the cast with ClassCastException.
            val cancellation =
                bundle.get("cancellation") as TransactionCancelRequestDto?
                    ?: throw IllegalArgumentException("Argument \"cancellation\" is marked as non-null but was passed a null value.")
            return CancelTransactionFinpetClientDataSheetFragmentArgs(cancellation)
        }
    }
}
