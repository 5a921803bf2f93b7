/*
 * Builds navigation directions that carry no arguments from the product step, toward the payment
 * brand, product or result screens, each wrapping one action id.
 */
package app.simulator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class ProductDirections private constructor() {
    companion object {
        fun toPaymentBrandFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_paymentBrandFragment)

        fun toProductFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_productFragment)

        fun toResultFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_ResultFragment)
    }
}
