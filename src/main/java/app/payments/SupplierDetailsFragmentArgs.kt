/*
 * Rebuilds the supplier details screen's navigation argument from a Bundle as NavArgs. fromBundle
 * checks three things in order: that the "supplier" key exists, that SupplierDTO is storable, and
 * that the value is non-null. Each failed check throws its own exception. Equality, hash and text
 * form depend only on supplier.
 */
package app.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.SupplierDTO
import java.io.Serializable

class SupplierDetailsFragmentArgs(
    val supplier: SupplierDTO,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupplierDetailsFragmentArgs {
            // The loader is set before reading so the Bundle can unmarshal SupplierDTO with this
            // app's classes.
            bundle.classLoader = SupplierDetailsFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("supplier")) {
                // This tests the class, not the stored value, so the outcome is fixed for
                // SupplierDTO.
                if (Parcelable::class.java.isAssignableFrom(SupplierDTO::class.java) ||
                    Serializable::class.java.isAssignableFrom(SupplierDTO::class.java)
                ) {
                    // A key that holds null casts to null here, so the elvis throws instead of
                    // building args with no supplier.
                    val supplier = bundle.get("supplier") as SupplierDTO?
                        ?: throw IllegalArgumentException("Argument \"supplier\" is marked as non-null but was passed a null value.")
                    SupplierDetailsFragmentArgs(supplier)
                } else {
                    throw UnsupportedOperationException("${SupplierDTO::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"supplier\" is missing and does not have an android:defaultValue")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplierDetailsFragmentArgs) return false
        if (this.supplier != other.supplier) return false
        return true
    }

    override fun hashCode(): Int {
        var result = supplier.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupplierDetailsFragmentArgs(supplier=$supplier)"
    }
}
