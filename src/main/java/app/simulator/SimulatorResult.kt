/*
 * Lists the outcomes of the simulator's steps: ask for a product or a brand, confirm a brand, show
 * a string resource message, or dismiss.
 */
package app.simulator

import androidx.annotation.StringRes

sealed class SimulatorResult {
    object ChooseBrand : SimulatorResult()
    data class ShowMessage(@StringRes val messageRes: Int) : SimulatorResult()
    object BrandSelected : SimulatorResult()
    object ChooseProduct : SimulatorResult()
    object Dismiss : SimulatorResult()
}
