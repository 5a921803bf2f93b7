/*
 * Provides the navigation action to the add-split screen, which carries no arguments.
 */
package app.receivables

import androidx.navigation.NavDirections
import br.com.saudeservice.R

class AddSplitDirections {
    public companion object {
        public fun toAddSplit(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(R.id.to_addSplitFragment)
    }
}
