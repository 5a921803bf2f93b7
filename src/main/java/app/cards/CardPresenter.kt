/*
 * Base presenter for dashboard cards. bind stores the activity, asks the subclass to build its
 * card view and makes a click on that view call onClick with the given NavController. trackEvent
 * logs the card's analytics name, taken from getNavigation.
 */
package app.cards

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import analytics.AnalyticsTracker
import br.com.cylafen.data.enums.NavigationItems

abstract class CardPresenter<T : CardView> {

    var activity: Activity? = null
        private set

    abstract fun onClick(controller: NavController?)
    abstract fun createCard(lifecycleOwner: LifecycleOwner): T?
    abstract fun getNavigation(): NavigationItems

    fun trackEvent() {
        val bundle = Bundle()
        bundle.putString("dashboard_card_name", getNavigation().analyticsEvent)
        AnalyticsTracker.logEvent("enter_dashboard_card", bundle)
    }

    /**
     * activity is set before createCard because the cards in this package build their view from
     * it. With a null activity and no view created earlier, they return null and no listener is
     * set.
     */
    fun bind(context: Activity?, viewLifecycleOwner: LifecycleOwner, navController: NavController?): T? {
        this.activity = context
        return createCard(viewLifecycleOwner)?.apply {
            setOnClickListener { onClick(navController) }
        }
    }
}
