/*
 * Reads the reason sheet's argument back out of a navigation Bundle, yielding the cancel request
 * stored under "cancellation". It validates in a fixed order: the key is present, the DTO type can
 * live in a Bundle, and the value is non-null. It throws on the first failure, so a half-built
 * args object is never returned.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import java.io.Serializable

data class CancelTransactionReasonSheetFragmentArgs(
    val cancellation: TransactionCancelRequestDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelTransactionReasonSheetFragmentArgs {
            // The loader is set before any read so the Bundle can resolve the DTO class while
            // unpacking it.
            bundle.classLoader = CancelTransactionReasonSheetFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("cancellation")) {
                throw IllegalArgumentException("Required argument \"cancellation\" is missing and does not have an android:defaultValue")
            }
            // Since the test looks at TransactionCancelRequestDto itself, the type alone fixes its
            // outcome.
            if (!Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null reaches the elvis branch and raises
            // IllegalArgumentException.
            val cancellation =
                bundle.get("cancellation") as TransactionCancelRequestDto?
                    ?: throw IllegalArgumentException("Argument \"cancellation\" is marked as non-null but was passed a null value.")
            return CancelTransactionReasonSheetFragmentArgs(cancellation)
        }
    }
}
