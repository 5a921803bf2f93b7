/*
 * Builds the navigation action from supplier details to the receivables group screen, carrying an
 * optional supplier. The companion factory wraps the supplier in ToReceivablesGroupFragment, which
 * supplies the action id and argument Bundle. Equality and hash use only supplier, and a null
 * supplier hashes to 0.
 */
package app.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import java.io.Serializable

class SupplierDetailsFragmentDirections {
    companion object {
        fun toReceivablesGroupFragment(supplier: SupplierDTO? = null): NavDirections = ToReceivablesGroupFragment(supplier)
    }

    class ToReceivablesGroupFragment(
        val supplier: SupplierDTO? = null,
    ) : NavDirections {
        override fun getActionId() = R.id.to_receivablesGroupFragment

        /**
         * Parcelable wins when SupplierDTO is both types. A null supplier is still put under
         * "supplier", so the key exists with a null value.
         */
        override fun getArguments() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                putParcelable("supplier", supplier as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                putSerializable("supplier", supplier as Serializable?)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToReceivablesGroupFragment) return false
            if (this.supplier != other.supplier) return false
            return true
        }

        override fun hashCode(): Int {
            var result = supplier?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ToReceivablesGroupFragment(supplier=$supplier)"
        }
    }
}
