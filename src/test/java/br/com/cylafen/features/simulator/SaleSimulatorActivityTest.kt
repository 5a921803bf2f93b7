/*
 * Drives the sale simulator under Robolectric, reaching each step through the nav host's current
 * fragment: the amount screen, then the brand profiles, then the installment results. The helpers
 * run in a fixed order, since the installment list only exists after enterAmount and a profile row
 * tap. Tests that need another plan or user call reseed before login, because it swaps
 * start.backend for a fresh BackendStandIn. The first test follows the chosen installment total
 * back to MainActivity as an activity result.
 */
package br.com.cylafen.features.simulator

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cards.SimulatorFragment
import backend.BackendStandIn
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigDecimal

/** The sale simulator, opened from the Sales dashboard's simulator card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SaleSimulatorActivityTest {

    @get:Rule
    val start = ProgramStart()

    /** Starts the backend again from the seed as [edit] changes it. */
    private fun reseed(edit: (String) -> String) {
        // The running backend is stopped before its replacement starts, and start.backend is
        // reassigned so later helpers and assertions read the new instance's sales.
        start.backend.stop()
        // Only the default seed is read; the edited text goes to a temp copy deleted on JVM exit,
        // so each test's changes stay with that test.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(edit(File(BackendStandIn.DEFAULT_SEED).readText()))
        start.backend = BackendStandIn(seed).start()
    }

    /** A merchant whose plan has the pinpad-mobile product alone. */
    private fun onePlanProduct(seed: String) = seed.replace(Regex("\"planProducts\": \\[[^]]*]"), "\"planProducts\": [5]")

    /**
     * Taps the simulator card on the Sales dashboard and casts the next started activity, so the
     * test fails at once if the card launches anything else.
     */
    private fun openSimulator(main: MainActivity): SaleSimulatorActivity {
        start.card(main, R.id.salesDashboardFragment, SimulatorFragment.SimulatorCardView::class.java).performClick()
        return start.next(main) as SaleSimulatorActivity
    }

    /** The screen of the simulator now shown, once it is a [T] with its view. */
    private inline fun <reified T : Fragment> screen(sim: SaleSimulatorActivity): T = start.waitFor {
        (sim.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it is T && it.view != null } as T?
    }

    /** Types [digits] as the amount to receive and goes on. */
    private fun enterAmount(sim: SaleSimulatorActivity, digits: String) {
        // The digits are typed only once the view model has products, so the Next tap acts on a
        // screen whose data has loaded.
        val amount = screen<ReceivedValueFragment>(sim)
        start.waitFor { amount.viewModel.products.takeIf { it.isNotEmpty() } }
        amount.requireView().findViewById<TextView>(R.id.amountEditText).text = digits
        amount.requireView().findViewById<View>(R.id.nextButton).performClick()
        // Idling the main looper lets the navigation queued by Next run before the caller looks
        // for the following screen.
        ShadowLooper.idleMainLooper()
    }

    /** The rows of [list] once it has them. */
    private fun rows(list: RecyclerView): List<View> = start.waitFor { (0 until list.childCount).map(list::getChildAt).takeIf { it.isNotEmpty() } }

    /** The value of each installment row (the currency format spaces with a no-break space). */
    private fun installmentValues(sim: SaleSimulatorActivity): List<String> =
        rows(screen<InstallmentResultFragment>(sim).requireView().findViewById(R.id.recycler_view_installments))
            .mapNotNull { it.findViewById<TextView>(R.id.sii_total_value)?.text?.toString()?.replace('\u00A0', ' ') }

    /** Amount, then the first credit profile (VISA credit, fee 2,99% + 0,45% an installment, counted in the fee list and the plan). */
    private fun simulateOnVisaCredit(sim: SaleSimulatorActivity, digits: String): List<String> {
        enterAmount(sim, digits)
        // Row 0 of the credit list is the first credit profile, and tapping it moves on to
        // InstallmentResultFragment, which installmentValues waits for.
        rows(screen<BrandProfileFragment>(sim).requireView().findViewById(R.id.recycler_view_credit))[0].performClick()
        return installmentValues(sim)
    }

    @Test
    fun anAmountWithOneProductGoesToTheBrandsAndTheInstallmentsFollowThePlanFees() {
        reseed(::onePlanProduct)
        val main = start.login()
        val sim = openSimulator(main)
        // The amount groups each three digits, millions too.
        val amount = screen<ReceivedValueFragment>(sim).requireView().findViewById<TextView>(R.id.amountEditText)
        // The digits are read as cents: 123456789 becomes 1.234.567,89, with dots between
        // thousands and a comma before the cents.
        amount.text = "123456789"
        assertEquals("1.234.567,89", amount.text.toString())
        // n installments charge 100,00 / (1 - (2,99 + 0,45 (n - 1)) / 100)
        val values = simulateOnVisaCredit(sim, "10000")
        // For 100,00 the formula gives 100/(1-0,0299)=103,08 for one installment,
        // 100/(1-0,0344)=103,56 for two and 100/(1-0,0389)=104,05 for three.
        assertEquals(listOf("R$ 103,08", "R$ 103,56", "R$ 104,05"), values.take(3))
        assertEquals(12, values.size)
        // Twelve installments add 0,45 eleven times: 2,99+4,95=7,94%, so 100/0,9206=108,62.
        assertEquals("R$ 108,62", values.last())

        // Editing the header amount on the results screen and then clearing focus makes the list
        // recalculate.
        val header = sim.findViewById<TextView>(R.id.receivedValueEditText)
        header.requestFocus()
        header.text = "20000"
        header.clearFocus()
        // The wait skips the stale 103,08 until the new list shows; 200/0,9701 gives 206,16 for
        // one installment.
        assertEquals("R$ 206,16", start.waitFor { installmentValues(sim).first().takeIf { it != "R$ 103,08" } })

        // Row 1 is two installments: 200/(1-0,0344)=207,13, the value the result intent carries.
        rows(screen<InstallmentResultFragment>(sim).requireView().findViewById(R.id.recycler_view_installments))[1].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val result = shadowOf(sim)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(BigDecimal("207.13"), result.resultIntent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE"))
        // Robolectric does not deliver the result on its own, so it is handed to MainActivity,
        // which then navigates to newSaleFragment as the next wait expects.
        shadowOf(main).receiveResult(Intent(main, SaleSimulatorActivity::class.java), result.resultCode, result.resultIntent)
        assertEquals(R.id.newSaleFragment, start.waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.newSaleFragment } })
    }

    @Test
    fun aUserWhoMayNotSellGetsNoStartSaleConfirmation() {
        // Besides keeping one plan product, the seed's functions list is changed to another code
        // before this user signs in.
        reseed { onePlanProduct(it).replace("\"functions\": [\"MER_02\"]", "\"functions\": [\"MER_05\"]") }
        val sim = openSimulator(start.login("carlos@saudeviva.com.br", "carlos123"))
        simulateOnVisaCredit(sim, "10000")
        rows(screen<InstallmentResultFragment>(sim).requireView().findViewById(R.id.recycler_view_installments))[1].performClick()
        // No confirmation dialog appears and the simulator keeps running, so no sale value is
        // returned.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(sim.isFinishing)
    }

    @Test
    fun anEmptyAmountIsRefused() {
        val sim = openSimulator(start.login())
        enterAmount(sim, "")
        // An empty amount only raises the invalid-value toast; the screen call after it checks
        // that the amount screen is still current.
        assertEquals(sim.getString(R.string.invalid_value), ShadowToast.getTextOfLatestToast())
        screen<ReceivedValueFragment>(sim)
    }
}
