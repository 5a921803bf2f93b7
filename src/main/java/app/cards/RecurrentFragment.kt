/*
 * Presents a card that, when clicked, tracks the event and opens the payment link screen for a
 * result with request code 4. The intent carries FLAG_FROM_RECURRENCE_CARD set to true, and the
 * new screen slides in from the right. The card view is created once per presenter and then
 * reused.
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

@Suppress("unused")
class RecurrentFragment : CardPresenter<RecurrentFragment.RecurrentCardView>() {
    private var cardView: RecurrentCardView? = null
    override fun getNavigation() = NavigationItems.Recurrent

    override fun onClick(controller: NavController?) {
        trackEvent()
        val intent = Intent(activity, PaymentLinkActivity::class.java)
        intent.putExtra("FLAG_FROM_RECURRENCE_CARD", true)
        activity?.startActivityForResult(intent, 4)
        @Suppress("DEPRECATION")
        activity?.overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left)
    }

    /**
     * Returns the existing view after the first successful build; while no activity exists it
     * returns null, so a later call can still build the view.
     */
    override fun createCard(lifecycleOwner: LifecycleOwner): RecurrentCardView? {
        if (cardView != null) return cardView
        activity?.let {
            cardView = RecurrentCardView(it)
        }
        return cardView
    }

    inner class RecurrentCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.recurring_card_view, this)
        }
    }
}
