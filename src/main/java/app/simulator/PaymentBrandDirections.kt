/*
 * Builds navigation directions that carry no arguments, toward the payment brand screen or the
 * result screen, from their action ids.
 */
package app.simulator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class PaymentBrandDirections private constructor() {
    companion object {
        fun toPaymentBrandFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_paymentBrandFragment)

        fun toResultFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_ResultFragment)
    }
}
