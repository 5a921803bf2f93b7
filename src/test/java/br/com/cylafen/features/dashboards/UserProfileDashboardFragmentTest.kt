/*
 * Signs in through ProgramStart and works the Profile dashboard's pinpad and send-logs cards. The
 * pinpad test picks USB and then a bonded Bluetooth device set up on Robolectric's shadow adapter.
 * It checks the connection kind and address saved in the default preferences and the card's status
 * text. The logs test writes a log line and a dump file to the app's downloads folder, sends them
 * and checks what the backend received. It then stops the backend and checks the failure message.
 */
package br.com.cylafen.features.dashboards

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.apache.log4j.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Profile dashboard's pinpad and send-logs cards. */
@RunWith(RobolectricTestRunner::class)
class UserProfileDashboardFragmentTest {

    @get:Rule
    val start = ProgramStart()

    /** The card at [position] of the Profile dashboard. */
    private fun card(main: MainActivity, position: Int): View {
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = R.id.userProfileDashboardFragment
        // Waits for all four cards, so a position is never read from a half-filled holder.
        return start.waitFor { main.findViewById<ViewGroup>(R.id.layout_card_holder)?.takeIf { it.childCount == 4 } }.getChildAt(position)
    }

    /** Picks the entry showing [text] in the list dialog on top. */
    private fun choose(text: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // single fails if the text is missing from the dialog or appears in it twice.
        val position = (0 until list.adapter.count).single { list.adapter.getItem(it) == text }
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun choosingUsbOrAPairedBluetoothPinpadStoresItAndTheCardSaysSo() {
        val main = start.login()
        // Visiting the dashboard once first means the card checked below comes from a second
        // visit, after switching tabs.
        card(main, 1)
        // Back from another tab, the dashboard shows the same cards again.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = R.id.salesDashboardFragment
        val pinpad = card(main, 1)
        val status = pinpad.findViewById<TextView>(R.id.text_pinpad_type)
        val prefs = PreferenceManager.getDefaultSharedPreferences(main)
        // With nothing chosen yet, the status shows the none text.
        assertEquals(main.getString(R.string.none), status.text.toString())

        pinpad.performClick()
        choose("USB")
        // USB is stored as connection 1, and Bluetooth, further down, as 0.
        assertEquals(1, prefs.getInt("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", -1))
        assertEquals("USB", status.text.toString())

        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        shadowOf(bluetooth).setEnabled(true)
        // The shadow adapter returns a device for this address; it is then given a name and set as
        // the only bonded device.
        val reader: BluetoothDevice = bluetooth.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(reader).setName("Reader01")
        shadowOf(bluetooth).setBondedDevices(setOf(reader))
        pinpad.performClick()
        choose("BLUETOOTH")
        // Choosing Bluetooth opens a second list, of bonded devices by name.
        choose("Reader01")
        assertEquals(0, prefs.getInt("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", -1))
        assertEquals("00:11:22:33:44:55", prefs.getString("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS", null))
        assertEquals("BLUETOOTH: Reader01", status.text.toString())
    }

    @Test
    fun sendingLogsReachesTheBackendWithTheLogAndTheSitefDump() {
        val main = start.login()
        Logger.getLogger(javaClass).info("the pinpad did not answer")
        val downloads = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.apply { mkdirs() }
        // The dump file is written to the app's external downloads directory before the logs are
        // sent.
        File(downloads, "CliSiTef.20240105.dmp").writeText("sitef dump")
        val logs = card(main, 2)

        logs.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(main.getString(R.string.logs_sent_successfully), start.waitFor { ShadowToast.getTextOfLatestToast() })
        // Exactly one upload reaches the backend; its fields hold the log text and the dump file's
        // content.
        val sent = start.backend.appLogs.single()
        assertTrue(sent["uploadedFile"].toString().contains("the pinpad did not answer"))
        assertEquals("sitef dump", sent["dumpSitefFile"])

        // With the backend down the user is told the logs were not sent.
        start.backend.stop()
        logs.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // The earlier success toast stays the latest until the failure toast arrives, so the test
        // waits for a different text.
        assertEquals(main.getString(R.string.logs_sent_unsuccessfully),
            start.waitFor { ShadowToast.getTextOfLatestToast().takeIf { it != main.getString(R.string.logs_sent_successfully) } })
    }
}
