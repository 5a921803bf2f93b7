/*
 * Defines the navigation actions that carry a remote-transaction creation DTO to the payment-brand
 * screen and to the summary screen. Callers use the two companion factory functions, which return
 * a NavDirections holding the DTO. The navigation component then reads the action id and calls
 * getArguments to build the destination's Bundle. Both action classes share the same argument key
 * and the same Parcelable-then-Serializable packing, so the destination reads the DTO the same way
 * whichever route was taken.
 */
package app.remotetransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.saudeservice.R
import java.io.Serializable

internal class RemoteTransactionDirections private constructor()
{
    companion object
    {
        // Wraps the DTO in an action whose id points at the payment-brand destination; the same
        // DTO instance is kept and later packed on demand.
        fun toPaymentBrandFragment(
            createRemoteTransaction: RemoteTransactionCreationDto,
        ): NavDirections
        {
            return ToPaymentBrandFragmentDirections(
                createRemoteTransaction
            )
        }

        // Same as the payment-brand factory, but the action targets the summary destination.
        fun toSummaryFragment(createRemoteTransaction: RemoteTransactionCreationDto): NavDirections
        {
            return ToSummaryFragmentDirections(
                createRemoteTransaction
            )
        }
    }

    /**
     * Holds the single argument for the payment-brand route; two instances are equal when their
     * DTOs are equal.
     */
    internal class ToPaymentBrandFragmentDirections(
        public val createRemoteTransaction: RemoteTransactionCreationDto
    ) : NavDirections
    {
        override fun getActionId(): Int = R.id.to_remoteTransactionPaymentBrandFragment

        // Builds a new Bundle on each call; the branch is chosen by the DTO class, not by the
        // instance. The key must match the name the destination reads.
        override fun getArguments(): Bundle
        {
            val __outResult: Bundle = Bundle()
            // Parcelable is tried first, so a class implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java))
            {
                __outResult.putParcelable("createRemoteTransaction", this.createRemoteTransaction as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java))
            {
                __outResult.putSerializable("createRemoteTransaction", this.createRemoteTransaction as Serializable)
            }
            else
            {
                // Reached only when the DTO class implements neither interface; the failure
                // surfaces when navigation asks for arguments, not when the action is created.
                throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __outResult
        }

        override fun hashCode(): Int
        {
            var __result: Int = 0
            // With one field this reduces to the DTO's own hash: 31 * 0 + h = h.
            __result = 31 * __result + createRemoteTransaction.hashCode()
            return __result
        }

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            // Requires the exact action class, so a summary action holding an equal DTO is not
            // equal to this one.
            if (other == null || other !is ToPaymentBrandFragmentDirections) return false
            if (createRemoteTransaction != other.createRemoteTransaction) return false
            return true
        }

        override fun toString(): String
        {
            return "ToRemoteTransactionPaymentBrandFragment(createRemoteTransaction=" + createRemoteTransaction + ")"
        }
    }

    /**
     * Mirror of the payment-brand action, differing only in its action id and toString label.
     */
    internal class ToSummaryFragmentDirections(
        public val createRemoteTransaction: RemoteTransactionCreationDto
    ) : NavDirections
    {
        override fun getActionId(): Int = R.id.to_remoteTransactionSummaryFragment

        // Uses the same key and packing order as the payment-brand action.
        override fun getArguments(): Bundle
        {
            val __outResult: Bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java))
            {
                __outResult.putParcelable("createRemoteTransaction", this.createRemoteTransaction as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(RemoteTransactionCreationDto::class.java))
            {
                __outResult.putSerializable("createRemoteTransaction", this.createRemoteTransaction as Serializable)
            }
            else
            {
                throw UnsupportedOperationException(RemoteTransactionCreationDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __outResult
        }

        override fun hashCode(): Int
        {
            var __result: Int = 0
            __result = 31 * __result + createRemoteTransaction.hashCode()
            return __result
        }

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other == null || other !is ToSummaryFragmentDirections) return false
            if (createRemoteTransaction != other.createRemoteTransaction) return false
            return true
        }

        override fun toString(): String
        {
            return "ToRemoteTransactionSummaryFragment(createRemoteTransaction=" + createRemoteTransaction + ")"
        }
    }
}
