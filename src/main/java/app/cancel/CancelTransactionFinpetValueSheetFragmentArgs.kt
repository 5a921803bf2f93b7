/*
 * Reads the Finpet value sheet's arguments back out of a Bundle and requires a non-null
 * TransactionCancelRequestDto under "cancellation". A missing key and a stored null both raise
 * IllegalArgumentException, and a DTO class that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import java.io.Serializable

data class CancelTransactionFinpetValueSheetFragmentArgs(
    val cancellation: TransactionCancelRequestDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelTransactionFinpetValueSheetFragmentArgs {
            // The class loader must be set before get so that a parcelled DTO can be rebuilt as
            // the app's own class.
            bundle.classLoader = CancelTransactionFinpetValueSheetFragmentArgs::class.java.classLoader
            val __cancellation : TransactionCancelRequestDto?
            if (bundle.containsKey("cancellation")) {
                // The check is on the type, so its result is the same for every bundle passed in.
                if (Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                    __cancellation =
                            bundle.get("cancellation") as TransactionCancelRequestDto?
                } else {
                    throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, so this is checked separately from
                // containsKey.
                if (__cancellation == null) {
                    throw IllegalArgumentException("Argument \"cancellation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancellation\" is missing and does not have an android:defaultValue")
            }
            return CancelTransactionFinpetValueSheetFragmentArgs(__cancellation)
        }
    }
}
