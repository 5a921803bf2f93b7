/*
 * Builds the navigation action to the Finpet summary sheet. The companion factory wraps a
 * cancellation request, and the Navigation component reads the action id and the argument Bundle
 * from the result. getArguments stores the request under "cancellation", the key the Args classes
 * read back.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get these directions.
 */
class CancelTransactionFinpetSummarySheetDirections private constructor() {
    /**
     * As a data class, two actions that hold equal requests compare equal.
     */
    private data class ToCancelTransactionFinpetSummarySheetFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_cancelTransactionFinpetSummarySheetFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a DTO that implements both is
                // written with putParcelable.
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
        fun actionToCancelTransactionFinpetSummarySheet(cancellation: TransactionCancelRequestDto):
                NavDirections = ToCancelTransactionFinpetSummarySheetFragment(cancellation)
    }
}
