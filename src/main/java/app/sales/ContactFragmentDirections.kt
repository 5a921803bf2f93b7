/*
 * Supplies the navigation direction that leads to the contact screen, built from an action-only
 * destination ID.
 */
package app.sales

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class ContactFragmentDirections {

    companion object {
        fun toContactFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.to_contactFragment
        )
    }
}
