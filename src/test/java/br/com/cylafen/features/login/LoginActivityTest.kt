/*
 * Checks login end to end under Robolectric: LoginActivity is launched through the ProgramStart
 * rule, and sign-in outcomes are read from the snackbar, from the next started activity or from
 * shared preferences. MainActivity's dashboards are compared by their card counts. The helpers
 * switch the bottom bar tab and wait until the card holder has children, so a count is taken only
 * after the dashboard has drawn its cards.
 */
package br.com.cylafen.features.login

import android.app.Activity
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Login, password recovery, the dashboards the user may see, and logout. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val start = ProgramStart()

    /**
     * Null until a snackbar is shown, so it can serve directly as a waitFor condition.
     */
    private fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** The cards shown by the dashboard that the bottom bar has selected. */
    private fun cardsOf(main: MainActivity, tab: Int): Int {
        // Setting selectedItemId navigates to that dashboard; the block below yields null until
        // the holder has at least one card, then returns the count.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = tab
        return start.waitFor {
            main.findViewById<ViewGroup>(R.id.layout_card_holder)?.childCount?.takeIf { it > 0 }
        }
    }

    /** Whether the Management dashboard shows the anticipation card. */
    private fun showsAnticipation(main: MainActivity): Boolean {
        cardsOf(main, R.id.managementDashboardFragment)
        // Fetched before waiting, because the anticipation fragment is looked up in this
        // dashboard's child manager.
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Waits for three cards before the tag lookup, so that an anticipation fragment added late
        // is not missed.
        start.waitFor { main.findViewById<ViewGroup>(R.id.layout_card_holder).takeIf { it.childCount == 3 } }
        return dashboard.childFragmentManager.findFragmentByTag("anticipation_fragment_tag") != null
    }

    @Test
    fun signingInLeadsToTheMainScreenWithItsDashboards() {
        val main = start.login()
        // The default account's Sales dashboard shows five cards.
        assertEquals(5, cardsOf(main, R.id.salesDashboardFragment))
        assertTrue(showsAnticipation(main))
    }

    @Test
    fun aUserWithoutTheFunctionsSeesFewerCards() {
        // A second account, whose Management dashboard has no anticipation fragment.
        assertFalse(showsAnticipation(start.login("carlos@saudeviva.com.br", "carlos123")))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = start.launch()
        start.signIn(login, "ana@saudeviva.com.br", "wrong")
        assertEquals(login.getString(R.string.LOGIN_OR_PASSWORD_INVALID), start.waitFor { snackbarText(login) })
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAnythingIsSent() {
        val login = start.launch()
        // An address with nothing after the at sign, refused with the local warning text.
        start.signIn(login, "ana@", "ana12345")
        assertEquals(login.getString(R.string.login_email_warning), start.waitFor { snackbarText(login) })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun passwordRecoverySendsTheEmailAndSaysSo() {
        val login = start.launch() as FragmentActivity
        login.findViewById<android.view.View>(R.id.forgot_password).performClick()
        // The recovery bottom sheet is found by tag; its view is null until the fragment has
        // created it.
        val sheet = start.waitFor { login.supportFragmentManager.findFragmentByTag("PasswordRecoveringBottomSheet")?.view }
        sheet.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText("ana@saudeviva.com.br")
        sheet.findViewById<android.view.View>(R.id.button_continue).performClick()
        assertEquals(login.getString(R.string.password_recovering_success_message, "ana@saudeviva.com.br"), start.waitFor { snackbarText(login) })
    }

    @Test
    fun logoutLeadsBackToLoginWithTheSessionCleared() {
        val main = start.login()
        cardsOf(main, R.id.userProfileDashboardFragment)
        // Taps the profile dashboard's fourth card, which brings up the confirmation dialog
        // clicked next.
        main.findViewById<ViewGroup>(R.id.layout_card_holder).getChildAt(3).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertTrue(start.next(main) is LoginActivity)
        // The session token key in the default shared preferences must be gone after logout.
        assertNull(PreferenceManager.getDefaultSharedPreferences(start.app).getString("br.com.cylafen.PREFERENCE_TOKEN", null))
    }
}
