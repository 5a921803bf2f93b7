/*
 * Dashboard card that opens SplitActivity for a result instead of navigating through the
 * NavController, after logging its analytics event. The view is created from the bound activity
 * once and reused by later binds.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.features.split.SplitActivity
import br.com.saudeservice.R

class SplitCard : CardPresenter<SplitCard.SplitCardView>() {

    var cardView: SplitCardView? = null

    private val navigationItem = NavigationItems.Split

    override fun onClick(controller: NavController?) {
        trackEvent()
        val intent = Intent(activity, SplitActivity::class.java)
        // Request code 3 separates this result from PaymentLinkCard's code 4 in the activity's
        // onActivityResult.
        activity?.startActivityForResult(intent, 3)
        // The slide transition applies to the launch just started.
        activity?.overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): SplitCardView? {
        // A cached view skips creation; with no activity and no cached view this returns null.
        if (cardView != null) {
            return cardView
        }

        activity?.let {
            cardView = SplitCardView(it)
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.Split = navigationItem

    inner class SplitCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.split_card_view, this)
        }

    }
}
