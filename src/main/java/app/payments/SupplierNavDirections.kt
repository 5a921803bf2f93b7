/*
 * Builds navigation actions with no arguments for three supplier screens. Each factory wraps one
 * action id, and the private constructor leaves only the companion functions usable.
 */
package app.payments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class SupplierNavDirections private constructor() {
    companion object {
        fun toSuppliersFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_suppliersFragment)
        fun toSuppliersList(): NavDirections = ActionOnlyNavDirections(R.id.to_suppliersList)
        fun toSuppliersPaymentsList(): NavDirections =
            ActionOnlyNavDirections(R.id.to_suppliersPaymentsList)
    }
}
