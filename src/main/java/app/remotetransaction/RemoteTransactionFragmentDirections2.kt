/*
 * Builds the navigation actions that leave the remote-transaction screen for the installments
 * screen and for the summary screen, each carrying the transaction being created. Callers use the
 * two companion factories. Each factory returns a data class whose getActionId names the
 * destination action and whose getArguments packs the transaction into a Bundle under the key
 * createRemoteTransaction. That key must match the one the receiving side reads, as
 * RemoteTransactionPaymentBrandFragmentArgs.fromBundle does for its own screen.
 */
package app.remotetransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.saudeservice.R
import java.io.Serializable

/**
 * The private constructor means the class is only a namespace for the nested actions and the
 * companion factories.
 */
class RemoteTransactionFragmentDirections2 private constructor() {
    @Suppress("CAST_NEVER_SUCCEEDS")
    data class ToRemoteTransactionInstallmentsFragment(
        val createRemoteTransaction: RemoteTransactionCreationDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_remoteTransactionInstallmentsFragment

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // These checks test the DTO class itself, not the instance, so every call takes the
            // same branch; Parcelable wins when the class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                bundle.putParcelable("createRemoteTransaction",
                    this.createRemoteTransaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                bundle.putSerializable("createRemoteTransaction",
                    this.createRemoteTransaction as Serializable)
            } else {
                // Reached only when the DTO class implements neither interface, so every
                // navigation with this action fails when its arguments are packed.
                throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    data class ToRemoteTransactionSummaryFragment(
        val createRemoteTransaction: RemoteTransactionCreationDto
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_remoteTransactionSummaryFragment

        override fun getArguments(): Bundle {
            val bundle = Bundle()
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
        fun toRemoteTransactionInstallmentsFragment(
            createRemoteTransaction: RemoteTransactionCreationDto
        ): NavDirections =
            ToRemoteTransactionInstallmentsFragment(createRemoteTransaction)

        fun toRemoteTransactionSummaryFragment(
            createRemoteTransaction: RemoteTransactionCreationDto
        ): NavDirections = ToRemoteTransactionSummaryFragment(createRemoteTransaction)
    }
}
