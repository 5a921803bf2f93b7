/*
 * Wraps a cancellation request in a NavDirections that leads to the reason sheet. The companion
 * factory is the entry point, and getArguments stores the request under "cancellation", choosing
 * putParcelable or putSerializable from the DTO class's interfaces. It throws
 * UnsupportedOperationException when the class implements neither.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

class TransactionCancelReasonDirections private constructor() {
    private data class ToTransactionCancelReasonSheetFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_TransactionCancelReasonSheetFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Because the check is on the class, every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                    result.putParcelable("cancellation", this.cancellation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                    result.putSerializable("cancellation", this.cancellation as Serializable)
                } else {
                    throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The return type is NavDirections, which keeps the private data class hidden from
         * callers.
         */
        fun actionToTransactionCancelReasonSheet(cancellation: TransactionCancelRequestDto):
                NavDirections = ToTransactionCancelReasonSheetFragment(cancellation)
    }
}
