/*
 * Creates the navigation action to the contact-email sheet with the cancellation request as its
 * only argument. getArguments writes the request under "cancellation" as a Parcelable when
 * possible and otherwise as a Serializable.
 * CancelTransactionContactEmailSheetFragmentArgs.fromBundle reads it back with that same key.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

class TransactionCancelContactEmailDirections private constructor() {
    private data class ToTransactionCancelContactEmailSheetFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        /**
         * Navigation resolves this id against the graph to find the destination sheet.
         */
        override fun getActionId(): Int = R.id.to_TransactionCancelContactEmailSheetFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable takes precedence, so Serializable is used only when the DTO class
                // does not implement Parcelable.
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
        fun actionToTransactionCancelContactEmailSheet(cancellation: TransactionCancelRequestDto):
                NavDirections = ToTransactionCancelContactEmailSheetFragment(cancellation)
    }
}
