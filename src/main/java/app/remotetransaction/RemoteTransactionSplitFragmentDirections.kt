/*
 * Builds the navigation action to the split screen, carrying the transaction being created. The
 * companion factory is the entry point. The action it returns names its destination through
 * getActionId and packs the DTO in getArguments under the key createRemoteTransaction.
 */
package app.remotetransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.saudeservice.R
import java.io.Serializable

class RemoteTransactionSplitFragmentDirections private constructor() {
    @Suppress("CAST_NEVER_SUCCEEDS")
    data class ToRemoteTransactionSplitFragment(
        val createRemoteTransaction: RemoteTransactionCreationDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_remoteTransactionSplitFragment

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The branch depends only on which interfaces the DTO class implements, so it is the
            // same on every call. Parcelable is preferred when both apply, and when neither
            // applies getArguments throws.
            if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                bundle.putParcelable("createRemoteTransaction",
                    this.createRemoteTransaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                bundle.putSerializable("createRemoteTransaction",
                    this.createRemoteTransaction as Serializable)
            } else {
                throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
    }

    companion object {
        fun toRemoteTransactionSplitFragment(
            createRemoteTransaction: RemoteTransactionCreationDto
        ): NavDirections = ToRemoteTransactionSplitFragment(createRemoteTransaction)
    }
}
