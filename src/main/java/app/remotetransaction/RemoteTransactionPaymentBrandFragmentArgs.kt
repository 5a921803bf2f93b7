/*
 * Rebuilds the payment-brand screen's argument, the transaction being created, from the navigation
 * Bundle. fromBundle throws IllegalArgumentException when the createRemoteTransaction key is
 * absent or holds null. It throws UnsupportedOperationException when the DTO class is neither
 * Parcelable nor Serializable.
 */
package app.remotetransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import java.io.Serializable

data class RemoteTransactionPaymentBrandFragmentArgs(
    val createRemoteTransaction: RemoteTransactionCreationDto
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoteTransactionPaymentBrandFragmentArgs {
            // The Bundle's class loader is set to this class's loader so that a parcelled DTO can
            // be rebuilt when it is read.
            bundle.classLoader = RemoteTransactionPaymentBrandFragmentArgs::class.java.classLoader
            val __createRemoteTransaction : RemoteTransactionCreationDto?
            if (bundle.containsKey("createRemoteTransaction")) {
                if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)
                        || Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                    // bundle.get returns whichever form was stored, Parcelable or Serializable,
                    // and the nullable cast lets the check below report a null with its own
                    // message.
                    __createRemoteTransaction =
                        bundle.get("createRemoteTransaction") as RemoteTransactionCreationDto?
                } else {
                    throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__createRemoteTransaction == null) {
                    throw IllegalArgumentException("Argument \"createRemoteTransaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createRemoteTransaction\" is missing and does not have an android:defaultValue")
            }
            return RemoteTransactionPaymentBrandFragmentArgs(__createRemoteTransaction)
        }
    }
}
