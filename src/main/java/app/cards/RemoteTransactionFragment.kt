/*
 * Presents a card whose click tracks the event and opens the remote transaction screen for a
 * result, using request code 5 and a slide-from-right transition. createCard builds the view from
 * the remote transaction layout at most once per presenter and returns that same instance on later
 * calls.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.features.remoteTransaction.RemoteTransactionActivity
import br.com.saudeservice.R

@Suppress("unused")
class RemoteTransactionFragment : CardPresenter<RemoteTransactionFragment.RemoteTransactionCardView>() {

    private var cardView: RemoteTransactionCardView? = null
    override fun getNavigation() = NavigationItems.RemoteTransaction

    override fun onClick(controller: NavController?) {
        trackEvent()
        activity?.startActivityForResult(
            Intent(activity, RemoteTransactionActivity::class.java),
            5
        )
        // The transition is applied right after the start call so that it covers the screen just
        // launched.
        @Suppress("DEPRECATION")
        activity?.overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left)
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): RemoteTransactionCardView? {
        if (cardView != null) return cardView
        activity?.let {
            cardView = RemoteTransactionCardView(it)
        }
        return cardView

    }

    inner class RemoteTransactionCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.remote_transaction_card_view, this)
        }
    }

}
