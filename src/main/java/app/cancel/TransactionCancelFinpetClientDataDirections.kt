/*
 * Creates the navigation action to the client data sheet, with the cancel request as its only
 * argument. Callers obtain it through the companion factory, typed as NavDirections. getActionId
 * names the target, and getArguments writes the DTO under "cancellation", the key every fromBundle
 * in this package reads.
 */
package app.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.saudeservice.R
import java.io.Serializable

/**
 * The private constructor means this class only serves as a namespace for the factory.
 */
class TransactionCancelFinpetClientDataDirections private constructor() {
    private data class ToTransactionCancelFinpetClientDataSheetFragment(
        val cancellation: TransactionCancelRequestDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_TransactionCancelFinpetClientDataSheetFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable wins over Serializable when both apply. If neither applies, the exception
            // comes from getArguments, not from building the directions object.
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
        fun toTransactionCancelFinpetClientDataSheetFragment(cancellation: TransactionCancelRequestDto):
                NavDirections = ToTransactionCancelFinpetClientDataSheetFragment(cancellation)
    }
}
