/*
 * Dashboard card that opens PaymentLinkActivity for a result instead of using the NavController,
 * after logging its analytics event. The view is created from the bound activity on first use and
 * cached for later binds.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.features.recurrentPayment.PaymentLinkActivity
import br.com.saudeservice.R

class PaymentLinkCard : CardPresenter<PaymentLinkCard.PaymentLinkCardView>() {

    var cardView: PaymentLinkCardView? = null

    private val navigationItem = NavigationItems.SeePaymentLink

    override fun onClick(controller: NavController?) {
        trackEvent()
        val intent = Intent(activity, PaymentLinkActivity::class.java)
        // Request code 4 lets the activity's onActivityResult tell this launch apart from
        // SplitCard's, which uses 3.
        activity?.startActivityForResult(intent, 4)
        // Called right after starting the activity so the slide transition applies to this launch.
        activity?.overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): PaymentLinkCardView? {
        // Cached view is returned as is; creation waits until a bind provides an activity.
        if (cardView != null) {
            return cardView
        }

        activity?.let {
            cardView = PaymentLinkCardView(it)
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.SeePaymentLink = navigationItem

    inner class PaymentLinkCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.payment_link_card_view, this)
        }
    }
}
