/*
 * Builds navigation actions that carry a supplier to the receivables group or supplier details
 * destinations. Each data class pairs an action id with a Bundle that holds the supplier under the
 * key "supplier". The companion functions are the entry points that callers use. The put method is
 * chosen at runtime, by reflection, from whether SupplierDTO's class implements Parcelable or
 * Serializable.
 */
package app.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import java.io.Serializable

class SupplierNavDirections2 {

    data class ToReceivablesGroupFragment(
        val supplier: SupplierDTO? = null
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()

            // Parcelable is checked first, so a class implementing both is stored as a Parcelable.
            // A null supplier is stored as a null value under the key. If SupplierDTO implements
            // neither interface, the Bundle comes back without the key.
            if (Parcelable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putParcelable("supplier", supplier as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putSerializable("supplier", supplier as Serializable?)
            }
            return result
        }

        override fun getActionId(): Int = R.id.to_receivablesGroupFragment
    }

    data class ToSupplierDetails(
        val supplier: SupplierDTO
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()

            if (Parcelable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putParcelable("supplier", supplier as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putSerializable("supplier", supplier as Serializable)
            } else
                throw UnsupportedOperationException(SupplierDTO::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")

            return result
        }

        override fun getActionId(): Int = R.id.to_supplierDetails
    }

    companion object {
        fun toReceivablesGroup(dto: SupplierDTO?): NavDirections = ToReceivablesGroupFragment(dto)

        fun toSupplierDetails(supplier: SupplierDTO): NavDirections =
            ToSupplierDetails(supplier)
    }
}
