/*
 * Builds the navigation action to the receivables group screen, which can carry a supplier. The
 * companion function only wraps the data class, and the data class assembles its bundle when
 * navigation reads the arguments.
 */
package app.receivables

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import java.io.Serializable

class ReceivablesGroupDirections {
    public data class ToReceivablesGroupFragment @JvmOverloads constructor(
        val supplier: SupplierDTO? = null,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.to_receivablesGroupFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override fun getArguments(): Bundle {
            val result = Bundle()
            // The supplier is written under one key, as a Parcelable if SupplierDTO implements
            // Parcelable and otherwise as a Serializable. If it is neither, the bundle stays
            // empty. A null supplier is still stored, as a null value.
            if (Parcelable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putParcelable("supplier", this.supplier as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SupplierDTO::class.java)) {
                result.putSerializable("supplier", this.supplier as Serializable?)
            }
            return result
        }
    }

    public companion object {
        public fun toReceivablesGroup(supplier: SupplierDTO? = null): NavDirections =
            ToReceivablesGroupFragment(supplier)
    }
}
