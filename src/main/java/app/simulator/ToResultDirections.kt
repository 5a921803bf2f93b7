/*
 * Builds argument-free navigation directions to the result screen from a single action id.
 */
package app.simulator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.saudeservice.R

class ToResultDirections private constructor() {
    companion object {
        fun toResultFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_resultFragment)
    }
}
