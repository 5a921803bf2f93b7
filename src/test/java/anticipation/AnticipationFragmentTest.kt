/*
 * Drives the app from login to the Management dashboard, reads the amount the anticipation card
 * offers, anticipates all of it through the preview dialog, then checks that the card and the
 * backend both show nothing left to anticipate. Each view is reached with start.waitFor on a
 * lookup that yields null until that view is ready, so no step reads a screen that is still
 * loading.
 */
package anticipation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import br.com.cylafen.ProgramStart
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The anticipation card of the Management dashboard, for a user with the anticipation function. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AnticipationFragmentTest {

    @get:Rule
    val start = ProgramStart()

    @Test
    fun anticipatingAllFromTheCardEmptiesTheAvailableAmount() {
        val main = start.login()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = R.id.managementDashboardFragment
        // The dashboard counts as ready only once its child manager holds the anticipation card
        // with a view; that is why the card lookup below can use !! safely within this test.
        val dashboard = start.waitFor {
            main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
                ?.takeIf { it.childFragmentManager.findFragmentByTag("anticipation_fragment_tag")?.view != null }
        }
        val card = dashboard.childFragmentManager.findFragmentByTag("anticipation_fragment_tag")!!.requireView()
        val amount = card.findViewById<TextView>(R.id.dashboardAnticipation)
        // every unpaid installment of an approved sale not paid to a supplier, net of its fees
        assertEquals(main.getString(R.string.anticipation_value, "R$ 6.765,75"), start.waitFor { amount.text.toString().replace('\u00A0', ' ').takeIf { it.contains("R$") } })
        card.findViewById<View>(R.id.bnAnticipate).performClick()
        // The preview is used only once its bank accounts list is visible, so the confirm controls
        // act on a fully loaded dialog.
        val preview = start.waitFor {
            dashboard.childFragmentManager.findFragmentByTag("anticipate_preview_dialog_tag")?.view
                ?.takeIf { it.findViewById<View>(R.id.llBankAccounts).visibility == View.VISIBLE }
        }
        preview.findViewById<CheckBox>(R.id.cbTransactionConfirm).performClick()
        preview.findViewById<View>(R.id.btConfirm).performClick()
        // As with the first amount, no-break spaces become plain ones. The wait ends only when the
        // text shows 0,00, so the refreshed amount is read rather than the old 6.765,75.
        assertEquals(main.getString(R.string.anticipation_value, "R$ 0,00"), start.waitFor { amount.text.toString().replace('\u00A0', ' ').takeIf { it.contains("0,00") } })
        // The backend check mirrors the card: no approved sale may keep an unpaid installment that
        // has no supplier split (separated null).
        assertEquals(0, start.backend.sales.filter { it.status == "APPROVED" }.sumOf { sale -> sale.parcels.count { it.status == "UNPAID" && it.separated == null } })
    }
}
