/*
 * Builds the navigation action that carries a RemoteTransactionCreationDto to the terminal screen.
 * The private constructor leaves actionToTerminal in the companion as the only entry point. It
 * wraps the DTO in a private NavDirections whose action id is
 * to_remoteTransactionTerminalFragment. Its getArguments packs the DTO into a Bundle under the key
 * "createRemoteTransaction". Equality and hashing depend only on the DTO, so two actions built
 * from equal DTOs compare equal.
 */
package app.remotetransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.saudeservice.R
import java.io.Serializable

class RemoteTransactionFragmentDirections private constructor() {
    private class ToRemoteTransactionTerminalFragment(
        private val createRemoteTransaction: RemoteTransactionCreationDto,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_remoteTransactionTerminalFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The DTO's class is checked at runtime, trying Parcelable first and then
            // Serializable. A DTO that is neither makes getArguments throw
            // UnsupportedOperationException, so navigation fails at the moment the arguments are
            // read.
            if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                // The receiving screen has to read the argument back under this same key string.
                result.putParcelable("createRemoteTransaction",
                        this.createRemoteTransaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java)) {
                result.putSerializable("createRemoteTransaction",
                        this.createRemoteTransaction as Serializable)
            } else {
                throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * Compares only the wrapped DTO, which keeps equals consistent with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToRemoteTransactionTerminalFragment) return false
            if (createRemoteTransaction != other.createRemoteTransaction) return false
            return true
        }

        /**
         * Uses the DTO's hash alone, matching the single field that equals compares.
         */
        override fun hashCode(): Int {
            var result = createRemoteTransaction.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToRemoteTransactionTerminalFragment(createRemoteTransaction=$createRemoteTransaction)"
        }
    }

    companion object {
        fun actionToTerminal(createRemoteTransaction: RemoteTransactionCreationDto): NavDirections =
            ToRemoteTransactionTerminalFragment(createRemoteTransaction)
    }
}
