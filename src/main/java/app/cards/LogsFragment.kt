/*
 * Presents a card that asks the user, through a confirmation dialog, whether to send logs, and
 * calls the injected sendLogs function only when the positive button is pressed. The dialog is
 * dismissed after the callback runs. The card view is built by createCard and reused afterwards,
 * and neither the dialog nor the card appears while no activity is available.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import app.extensions.showConfirmDialog
import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R

class LogsFragment(
    private val sendLogs: () -> Unit
) : CardPresenter<LogsFragment.LogsCardView>() {

    override fun getNavigation() = NavigationItems.Logs
    private var cardView: LogsCardView? = null

    override fun onClick(controller: NavController?) {
        showSendLogsDialog()
    }

    fun showSendLogsDialog() {
        activity?.let {
            it.showConfirmDialog(
                R.string.send_logs,
                R.string.send_logs_confirmation,
                positiveButtonCallback = { dialog ->
                    sendLogs()
                    dialog.dismiss()
                }
            ).show()
        }
    }

    /**
     * Returns the cached view on later calls; without an activity it stays null, and a later call
     * tries again.
     */
    override fun createCard(lifecycleOwner: LifecycleOwner): LogsCardView? {
        if (cardView != null) return cardView
        activity?.let { cardView = LogsCardView(it) }
        return cardView
    }

    inner class LogsCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.send_logs_card_view, this)
        }
    }
}
