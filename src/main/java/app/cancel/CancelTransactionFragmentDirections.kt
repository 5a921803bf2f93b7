/*
 * Builds the navigation action toward the cancel reason screen, carrying the cancel request as its
 * single argument. Both the outer class and the data class are private, so the companion factory
 * is the only way to get one. Callers see only NavDirections, whose getArguments packs the DTO
 * under "cancellation", the key the Args classes' fromBundle read.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

class CancelTransactionFragmentDirections private constructor() {
    /**
     * As a data class, two directions carrying equal requests compare equal.
     */
    private data class ToCancelTransactionReasonNextFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_cancelTransactionReasonNextFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a DTO that implements both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                result.putParcelable("cancellation", this.cancellation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                result.putSerializable("cancellation", this.cancellation as Serializable)
            } else {
                throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun toCancelTransactionReasonNextFragment(cancellation: TransactionCancelRequestDto):
                NavDirections = ToCancelTransactionReasonNextFragment(cancellation)
    }
}
