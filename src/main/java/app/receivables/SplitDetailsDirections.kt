/*
 * Provides the navigation action to the split details screen, which carries no arguments.
 */
package app.receivables

import androidx.navigation.NavDirections
import br.com.saudeservice.R

class SplitDetailsDirections {
    public companion object {
        public fun toSplitDetails(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(R.id.to_splitDetails)
    }
}
