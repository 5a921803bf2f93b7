/*
 * Drives the real app through ProgramStart: sign in, open the Profile dashboard's first card, and
 * read the consultant's name, e-mail, phone and chat number on the contact screen. It checks the
 * opening-hours rows and that the phone opens a chat link when the chat app's package is
 * installed. It then relaunches with the backend stopped and checks that the consultant saved on
 * the first visit is still shown, without hours. Finally, it checks that a missing chat app gives
 * a toast instead of an intent. State carries over from step to step, so the order matters.
 */
package br.com.cylafen.features.contact

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The contact card of the Profile dashboard opens the consultant's contact screen. */
@RunWith(RobolectricTestRunner::class)
class ContactFragmentTest {

    @get:Rule
    val start = ProgramStart()

    /** Opens the contact screen from the Profile dashboard's first card and waits for the consultant. */
    private fun openContact(main: MainActivity): ContactFragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = R.id.userProfileDashboardFragment
        // Waits until the card holder has children, because the dashboard fills in its cards after
        // the screen is set up.
        start.waitFor { main.findViewById<ViewGroup>(R.id.layout_card_holder)?.takeIf { it.childCount > 0 } }.getChildAt(0).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The contact screen becomes the nav host's primary navigation fragment once the click's
        // navigation has run.
        val contact = start.waitFor { host.childFragmentManager.primaryNavigationFragment as? ContactFragment }
        // The footer shows the loading text until the consultant arrives, so waiting for any other
        // text means the data is bound.
        start.waitFor { contact.binding.footerText.text.toString().takeIf { it != main.getString(R.string.loading) } }
        return contact
    }

    /** Name, e-mail, phone and WhatsApp number as the screen shows them. */
    private fun shown(contact: ContactFragment) = with(contact.binding) {
        // The phone text is not part of the binding and is found by id in the fragment's view.
        listOf(footerText.text, labelText.text, hintText.text, contact.requireView().findViewById<TextView>(R.id.text_phone).text).map { it.toString() }
    }

    @Test
    fun theContactScreenShowsTheConsultantAndTheStoredOneWhenTheBackendFails() {
        val main = start.login()
        val contact = openContact(main)
        val consultant = listOf("Paula Martins", "paula@consultoria.com.br", "(11) 4000-1234", "5511940001234")
        assertEquals(consultant, shown(contact))
        // Monday to Friday 8:00 to 18:00, Saturday 9:00 to 13:00.
        val days = contact.requireView().findViewById<ViewGroup>(R.id.opening_layout)
        // Each child of the opening layout is one row pairing days with hours.
        val rows = (0 until days.childCount).map { days.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.days_open).text.toString() to it.findViewById<TextView>(R.id.hours_open).text.toString()
        }
        assertEquals(listOf(
            main.getString(R.string.contact_opening_days_week, main.getString(R.string.contact_monday), main.getString(R.string.contact_friday)) to
                main.getString(R.string.contact_opening_hours_week, "08h:00", "18h:00"),
            main.getString(R.string.contact_saturday) to
                main.getString(R.string.contact_from_time) + "09h:00" + main.getString(R.string.contact_to_time) + "13h:00"
        ), rows)
        // The Saturday row, the number and the bottom navigation all have room on the screen.
        assertTrue(listOf(days.getChildAt(1), contact.requireView().findViewById(R.id.text_phone), main.findViewById<View>(R.id.bottom_bar_nav)).all { it.width > 0 && it.height > 0 })
        // The chat button stays hidden on this screen.
        assertEquals(View.GONE, contact.requireView().findViewById<View>(R.id.fab_chat).visibility)

        // The phone opens WhatsApp when it is installed.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply {
            // Installing the package on the shadow package manager lets the screen's check for the
            // chat app find it.
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        contact.requireView().findViewById<View>(R.id.text_phone).performClick()
        val whatsapp = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsapp.action)
        // The link carries the digits-only number shown as the fourth field.
        assertEquals("https://api.whatsapp.com/send?phone=5511940001234", whatsapp.dataString)

        // On the next start the backend is down: the consultant stored on the first visit is shown.
        start.backend.stop()
        // With the session already stored, the launcher skips login and opens the main screen
        // directly.
        val offline = start.launch() as MainActivity
        val stored = openContact(offline)
        assertEquals(consultant, shown(stored))
        // The stored copy has no opening hours, so no rows are drawn.
        assertEquals(0, stored.requireView().findViewById<ViewGroup>(R.id.opening_layout).childCount)

        shadowOf(offline.packageManager).deletePackage("com.whatsapp")
        stored.requireView().findViewById<View>(R.id.text_phone).performClick()
        // With the chat app removed, no activity is started.
        assertNull(shadowOf(offline).nextStartedActivity)
        assertEquals(offline.getString(R.string.contact_whatsapp_error), ShadowToast.getTextOfLatestToast())
    }
}
