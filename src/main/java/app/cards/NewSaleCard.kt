/*
 * Dashboard card that logs its analytics event and navigates to the new-sale destination through
 * the NavController on click. Its view is inflated from card_new_sale, created once the presenter
 * has an activity and reused afterwards.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R

class NewSaleCard : CardPresenter<NewSaleCard.NewSaleCardView>() {
    private val navigationId = R.id.to_newSaleFragmentt

    private val navigationItem = NavigationItems.NewSale

    var cardView: NewSaleCardView? = null

    override fun onClick(controller: NavController?) {
        trackEvent()
        // With a null controller, the click only logs the event.
        controller?.navigate(navigationId)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): NewSaleCardView? {
        // A first call with a null activity returns null, and a later bind with an activity can
        // still create the view.
        if (cardView != null) return cardView

        activity?.let {
            cardView = NewSaleCardView(it)
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.NewSale = navigationItem

    inner class NewSaleCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.card_new_sale, this)
        }
    }
}
