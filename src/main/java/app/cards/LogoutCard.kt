/*
 * Dashboard card that, on click, logs its analytics event and asks for logout confirmation in a
 * dialog built from the presenter's activity. Confirming calls CylaFen.logout with the activity
 * and then dismisses the dialog; cancelling only dismisses it. The view is created once and reused
 * by later binds.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R
import app.extensions.showConfirmDialog

class LogoutCard : CardPresenter<LogoutCard.LogoutCardView>() {
    var cardView: LogoutCardView? = null

    private val navigationItem = NavigationItems.Logout

    override fun onClick(controller: NavController?) {
        trackEvent()
        showLogoutDialog()
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): LogoutCardView? {
        if (cardView != null) return cardView

        activity?.let {
            cardView = LogoutCardView(it)
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.Logout = navigationItem

    /**
     * Does nothing when no activity has been bound. If showConfirmDialog returns null, nothing is
     * shown.
     */
    fun showLogoutDialog() {
        activity?.let {
            val alertDialog = it.showConfirmDialog(R.string.dialog_title_confirm,
                R.string.dialog_confirm_logout,
                R.string.confirm,
                R.string.cancel,
                { dialog ->
                    activity?.let {
                        // Requires the application to be CylaFen; any other application class
                        // throws ClassCastException here.
                        val cylafen = it.application as CylaFen
                        // The activity is read again when the button is pressed, so a bind with
                        // another activity while the dialog is open makes logout use that one.
                        cylafen.logout(it)
                    }

                    // Dismissal runs after logout returns, and also when no activity is bound at
                    // that moment.
                    dialog?.dismiss()
                },
                { dialog -> dialog?.dismiss() }
            )

            alertDialog?.show()
        }
    }

    inner class LogoutCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {
        init {
            inflate(context, R.layout.logout_card_view, this)
        }
    }
}
