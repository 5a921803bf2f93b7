/*
 * Packages the cancel request into a navigation action toward the reason sheet. The private data
 * class can only be reached through toTransactionCancelFinpetReasonSheetFragment, which hides it
 * behind NavDirections. Its arguments Bundle holds the DTO under "cancellation", the key the Args
 * classes in this package read back.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

class TransactionCancelFinpetReasonDirections private constructor() {
    /**
     * As a data class, it compares by the request it carries.
     */
    private data class ToTransactionCancelFinpetReasonSheetFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_TransactionCancelFinpetReasonSheetFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried first, then Serializable; the check depends only on the class,
            // so a given build always takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                result.putParcelable("cancellation", this.cancellation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransactionCancelRequestDto::class.java)) {
                result.putSerializable("cancellation", this.cancellation as Serializable)
            } else {
                // This is reached only if the DTO implements neither interface, and it surfaces on
                // the getArguments call, not when the factory creates the object.
                throw UnsupportedOperationException(TransactionCancelRequestDto::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun toTransactionCancelFinpetReasonSheetFragment(cancellation: TransactionCancelRequestDto):
                NavDirections = ToTransactionCancelFinpetReasonSheetFragment(cancellation)
    }
}
