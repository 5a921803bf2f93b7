package br.com.cylafen

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards.HistoryCard
import backend.BackendStandIn
import br.com.cylafen.features.login.LoginActivity
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.cylafen.features.settings.PinpadSettingActivity
import br.com.cylafen.features.splash.SplashActivity
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the program as a user does, for the job tests: the backend stand-in, then the launcher
 * activity, and each screen the program opens next.
 */
class ProgramStart : ExternalResource() {

    lateinit var backend: BackendStandIn
    val app: CylaFen get() = RuntimeEnvironment.getApplication() as CylaFen

    override fun before() {
        backend = BackendStandIn().start()
        app.delayMillis = 0
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun after() {
        backend.stop()
        // Material's snackbar queue is one for the process: a snackbar left on a finished test's
        // screen would hold back every later one.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [next] gives a value: the backend answers on other threads. */
    fun <T> waitFor(next: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            ShadowLooper.idleMainLooper()
            next()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came" }
            Thread.sleep(10)
        }
    }

    /** The screen that [next] created last, to be recreated as a rotation does. */
    lateinit var shown: ActivityController<Activity>

    /** Recreates [shown], as a rotation does, over the sheet it shows, which closes; gives the new screen. */
    fun recreateOverSheet(): Activity {
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        shown.recreate()
        waitFor { Unit }
        // The sheet has lost what it was opened with.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        return shown.get()
    }

    /** Creates and shows the screen that [from] starts next. */
    fun next(from: Activity): Activity {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown = Robolectric.buildActivity(type, intent).setup()
        return shown.get()
    }

    /** The launcher: the splash screen, which opens login or the main screen. */
    fun launch(): Activity = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

    /** Types the credentials on the login screen and signs in. */
    fun signIn(login: Activity, email: String, password: String) {
        login.findViewById<TextInputLayout>(R.id.login_text_layout).editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.password_text_layout).editText!!.setText(password)
        login.findViewById<android.view.View>(R.id.authentication_button).performClick()
    }

    /** From the launcher to the main screen, signed in as [email]; the pinpad choice, when asked, is skipped. */
    fun login(email: String = "ana@saudeviva.com.br", password: String = "ana12345"): MainActivity {
        val login = launch() as LoginActivity
        signIn(login, email, password)
        val next = next(login)
        if (next !is PinpadSettingActivity) return next as MainActivity
        next.findViewById<android.view.View>(R.id.button_skip).performClick()
        return next(next) as MainActivity
    }

    /** The card of [type] on the main screen's [dashboard], once the dashboard shows it. */
    fun card(main: MainActivity, dashboard: Int, type: Class<out android.view.View>): android.view.View {
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = dashboard
        return waitFor {
            main.findViewById<ViewGroup>(R.id.layout_card_holder)?.let { holder ->
                (0 until holder.childCount).map(holder::getChildAt).firstOrNull(type::isInstance)
            }
        }
    }

    /** The sales history, opened by the Management dashboard's history card: its list, once shown. */
    fun openHistory(main: MainActivity): RecyclerView {
        card(main, R.id.managementDashboardFragment, HistoryCard.HistoryCardView::class.java).performClick()
        return waitFor { main.findViewById<RecyclerView>(R.id.history_refresh_list)?.takeIf { it.childCount > 0 } }
    }

    /** The details of [clientName]'s sale of the last 7 days, opened from its row in the history. */
    fun saleDetails(main: MainActivity, clientName: String): TransactionDetailsActivity {
        val list = openHistory(main)
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.menu_filter_date))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, HistoryPeriodEnum.LAST7.index, 0L)
        waitFor {
            (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.findViewById<TextView>(R.id.clientNameText)?.text?.toString() == clientName }
        }.performClick()
        return next(main) as TransactionDetailsActivity
    }
}
