/*
 * Supplies navigation directions for the action to the contact fragment, carrying no arguments.
 */
package features.receivables

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import br.com.saudeservice.R

class ContactNavigation {
    companion object {
        fun toContactFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_contactFragment)
    }
}
