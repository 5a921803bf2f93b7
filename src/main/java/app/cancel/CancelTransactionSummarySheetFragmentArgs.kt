/*
 * Decodes the summary sheet's navigation Bundle into a holder for the cancel request. A valid
 * Bundle needs the "cancellation" key, a DTO type that implements Parcelable or Serializable, and
 * a non-null stored value. Any gap ends in an exception rather than a default.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import java.io.Serializable

data class CancelTransactionSummarySheetFragmentArgs(
    val cancellation: TransactionCancelRequestDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelTransactionSummarySheetFragmentArgs {
            // Assigned before the read so that unpacking the Bundle can load the DTO class.
            bundle.classLoader =
                    CancelTransactionSummarySheetFragmentArgs::class.java.classLoader
            // Only an absent key is caught here; an explicit null is caught by the elvis further
            // down.
            if (!bundle.containsKey("cancellation")) {
                throw IllegalArgumentException("Required argument \"cancellation\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable cast lets a stored null reach the elvis, which turns it into
            // IllegalArgumentException.
            val cancellation =
                bundle.get("cancellation") as TransactionCancelRequestDto?
                    ?: throw IllegalArgumentException("Argument \"cancellation\" is marked as non-null but was passed a null value.")
            return CancelTransactionSummarySheetFragmentArgs(cancellation)
        }
    }
}
