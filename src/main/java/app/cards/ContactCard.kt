/*
 * Dashboard card that logs its analytics event and navigates to the contact destination when
 * clicked. Its view is created from the presenter's activity on the first bind that has one, and
 * later binds reuse it.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R

class ContactCard : CardPresenter<ContactCard.ContactCardView>() {

    private val navigationId = R.id.to_contactFragment

    private val navigationItem = NavigationItems.Contact

    var cardView: ContactCardView? = null

    override fun onClick(controller: NavController?) {
        trackEvent()
        // With a null controller, a click only logs the event.
        controller?.navigate(navigationId)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): ContactCardView? {
        // Returning the cached view means each bind replaces its click listener on the same view.
        if (cardView != null) return cardView

        activity?.let {
            cardView = ContactCardView(it)
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.Contact = navigationItem

    inner class ContactCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.contact_card_view, this)
        }
    }
}
