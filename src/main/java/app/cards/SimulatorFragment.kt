/*
 * Presents a card whose click tracks the event and opens the sale simulator for a result with
 * request code 2, sliding the new screen in from the right. The card view is inflated from the
 * simulator layout once, and createCard reuses it on later calls.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.features.simulator.SaleSimulatorActivity
import br.com.saudeservice.R

@Suppress("unused")
class SimulatorFragment : CardPresenter<SimulatorFragment.SimulatorCardView>() {

    private var cardView: SimulatorCardView? = null
    override fun getNavigation() = NavigationItems.Simulator

    override fun onClick(controller: NavController?) {
        trackEvent()
        @Suppress("DEPRECATION")
        activity?.startActivityForResult(
            Intent(activity, SaleSimulatorActivity::class.java),
            2
        )
        @Suppress("DEPRECATION")
        activity?.overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): SimulatorCardView? {
        if (cardView != null) return cardView
        // Stays null while no activity is attached, so a later createCard call can still build the
        // view.
        activity?.let { cardView = SimulatorCardView(it) }
        return cardView
    }

    inner class SimulatorCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.simulator_card_view, this)
        }
    }

}
