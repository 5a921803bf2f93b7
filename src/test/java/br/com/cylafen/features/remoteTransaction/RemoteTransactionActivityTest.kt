/*
 * Exercises the remote-transaction flow under Robolectric. Each test signs in, opens
 * RemoteTransactionActivity from the Sales dashboard card and skips the tutorial. It then walks
 * the value form, the terminal choice, the brand, the installments and the summary. screen waits
 * until the navigation host's current fragment is of the wanted type and has its view, so each
 * step reads the screen the previous tap led to. confirm returns the last charge the in-test
 * backend recorded, and the tests check it field by field as strings. Other tests cover fees, a
 * charge without a terminal, a zero value, recreation over sheets and a supplier split.
 */
package br.com.cylafen.features.remoteTransaction

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cards.RemoteTransactionFragment
import app.extensions.CurrencyFormatter
import app.payments2.RemainingSplitBalanceUseCase
import app.payments2.SplitFeeCalculator
import app.remotetransaction.RemoteTransactionSplitSheet
import app.remotetransaction.TerminalSelectionSheetFragment
import app.state.LayoutState
import br.com.cylafen.ProgramStart
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.math.BigDecimal
import java.math.RoundingMode

/** A charge to be captured on a remote terminal, from the Sales dashboard's remote-transaction card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RemoteTransactionActivityTest {

    /**
     * JUnit creates the test class anew for every test, so each test starts from its own
     * ProgramStart.
     */
    @get:Rule
    val start = ProgramStart()

    /** Signs in, taps the remote-transaction card and skips the tutorial. */
    private fun open(): RemoteTransactionActivity {
        val main = start.login()
        start.card(main, R.id.salesDashboardFragment, RemoteTransactionFragment.RemoteTransactionCardView::class.java).performClick()
        val remote = start.next(main) as RemoteTransactionActivity
        // The skip button is tapped with no wait, so it must already be in the layout when the
        // activity is returned.
        remote.findViewById<View>(R.id.skipButton).performClick()
        return remote
    }

    /** The screen of the flow now shown, once it is a [T] with its view. */
    private inline fun <reified T : Fragment> screen(remote: RemoteTransactionActivity): T = start.waitFor {
        (remote.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it is T && it.view != null } as T?
    }

    /** Row [position] of [list] once laid out: the clock moves on a frame for the layout pass. */
    private fun row(list: RecyclerView, position: Int): View = start.waitFor {
        // Each pass moves the main looper one 16 ms frame on, giving the list its layout pass.
        // getChildAt returns null for a position not laid out yet, which keeps the wait going.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        list.getChildAt(position)
    }

    /** Types the value, client name and e-mail and goes on. */
    private fun enterValue(remote: RemoteTransactionActivity, digits: String): RemoteTransactionValueFragment {
        val value = screen<RemoteTransactionValueFragment>(remote)
        // The value is set straight on the text view as digits, read as cents. The binding's
        // second field takes the client name and the first takes the e-mail.
        value.requireView().findViewById<TextView>(R.id.sale_value_edit_text).text = digits
        value.binding.secondField.setText("Maria Lima")
        value.binding.firstField.setText("maria@exemplo.com.br")
        value.binding.confirmButton.performClick()
        return value
    }

    /** Value 150,00, the POS terminal, VISA credit in 2 installments (or as given): the summary. */
    private fun chargeOnPos(remote: RemoteTransactionActivity, digits: String = "15000", brand: Int = 0, installments: Int = 2): RemoteTransactionSummaryFragment {
        // With the defaults, 15000 becomes 150,00, brand row 0 is chosen and installment row 1
        // gives two installments.
        enterValue(remote, digits)
        return onPos(remote, brand, installments)
    }

    /** From the terminal screen: the POS terminal, the brand and the installments; the summary. */
    private fun onPos(remote: RemoteTransactionActivity, brand: Int = 0, installments: Int = 2): RemoteTransactionSummaryFragment {
        val terminal = screen<RemoteTransactionTerminalFragment>(remote)
        // The POS card only becomes visible once terminals have loaded. Tapping it opens a
        // selection sheet, which is found by tag in the terminal fragment's child manager.
        start.waitFor { terminal.binding.secondCard.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sheet = start.waitFor {
            terminal.childFragmentManager.findFragmentByTag("RemoteTransactionTerminalSelectionSheetFragment") as TerminalSelectionSheetFragment?
        }
        // This picks the first terminal in the sheet's list; the sent charge later carries
        // POS00003 for it.
        row(start.waitFor { sheet.dialog?.findViewById<RecyclerView>(R.id.recycler_view_terminals) }, 0).performClick()
        row(screen<RemoteTransactionPaymentBrandFragment>(remote).binding.primaryList, brand).performClick()
        // Installment rows count from one installment at row 0, so row installments - 1 is picked:
        // 2 installments means row 1.
        row(screen<RemoteTransactionInstallmentsFragment>(remote).binding.listView, installments - 1).performClick()
        val summary = screen<RemoteTransactionSummaryFragment>(remote)
        // The summary is returned only after hasAnticipatedPaymentLive turns true; takeIf maps
        // false to null, so the wait continues.
        start.waitFor { summary.viewModel.hasAnticipatedPaymentLive.value?.takeIf { it } }
        return summary
    }

    /** Confirms the charge in the summary's dialog; gives what the backend stored. */
    private fun confirm(summary: RemoteTransactionSummaryFragment): Map<String, Any?> {
        summary.binding.buttonCreateTransaction.performClick()
        // The confirm dialog is taken as the latest dialog with no wait, so it must show right
        // after the create tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // lastOrNull stays null until the backend holds a remote transaction.
        return start.waitFor { start.backend.remoteTransactions.lastOrNull() }
    }

    @Test
    fun aPosChargeWithACreditBrandInTwoInstallmentsReachesTheBackend() {
        val remote = open()
        val summary = chargeOnPos(remote)
        // "Try again" shows only once a charge failed
        assertEquals(View.GONE, summary.binding.buttonTryAgain.visibility)
        val sent = confirm(summary)
        // Every field comes back as a string: the value as 150.00 and the installments as 2.
        assertEquals("POS00003", sent["terminalId"])
        assertEquals("150.00", sent["value"])
        assertEquals("VISA_CREDITO", sent["paymentBrand"])
        assertEquals("2", sent["installments"])
        assertEquals("false", sent["installmentsCanChange"])
        assertEquals("Maria Lima", sent["clientName"])
        assertEquals("maria@exemplo.com.br", sent["clientEmail"])

        // After success, the retry button stays hidden and exactly one charge has reached the
        // backend.
        start.waitFor { summary.binding.successLayout.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, summary.binding.buttonTryAgain.visibility)
        assertEquals(1, start.backend.remoteTransactions.size)
        assertEquals(remote.getString(R.string.remote_transaction_done), remote.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // Going back from the done screen finishes the activity.
        remote.onBackPressed()
        assertTrue(remote.isFinishing)
    }

    @Test
    fun theSummaryShowsTheFeeTheChargeTakes() {
        // Elo in 3: 3,19% and 0,50% for each installment after the first; 320,75 less 4,19% is 307,31
        val summary = chargeOnPos(open(), "32075", brand = 2, installments = 3)
        assertEquals("4,19%", summary.binding.feeTextView.text.toString())
        // BigDecimal equality also compares scale, so the received value must be exactly 307.31
        // with two decimals.
        assertEquals(BigDecimal("307.31"), summary.viewModel.remoteTransactionCreationDto.receivedValue)
    }

    @Test
    fun aChargeWithNoTerminalGoesStraightToTheSummary() {
        val remote = open()
        enterValue(remote, "5000")
        val terminal = screen<RemoteTransactionTerminalFragment>(remote)
        // The no-terminal card is tapped only once the terminals state is the content layout, that
        // is, once loading has finished.
        start.waitFor { terminal.viewModel.terminalsStateLive.value?.takeIf { it == LayoutState.ContentLayout } }
        terminal.binding.firstCard.performClick()
        // screen's type parameter is inferred from confirm's parameter, so this waits for the
        // summary fragment.
        val sent = confirm(screen(remote))
        // Without a terminal, no terminal id and no brand are sent, and the installments stay
        // changeable.
        assertNull(sent["terminalId"])
        assertNull(sent["paymentBrand"])
        assertEquals("50.00", sent["value"])
        assertEquals("true", sent["installmentsCanChange"])
    }

    @Test
    fun aValueOfZeroIsRefused() {
        val remote = open()
        // The form opens with no error shown.
        val error = screen<RemoteTransactionValueFragment>(remote).requireView().findViewById<TextView>(R.id.sale_value_error)
        start.waitFor { Unit }
        assertEquals(View.GONE, error.visibility)
        // Zero is refused in place: the current screen is still the same value fragment, and the
        // error shows the invalid-value text.
        val value = enterValue(remote, "0")
        start.waitFor { Unit }
        assertTrue(screen<Fragment>(remote) === value)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(remote.getString(R.string.invalid_sale_value), error.text.toString())
    }

    @Test
    fun aSheetOpenWhenTheScreenIsRecreatedClosesAndTheChargeGoesOn() {
        var remote = open()
        enterValue(remote, "15000")
        start.waitFor { screen<RemoteTransactionTerminalFragment>(remote).binding.secondCard.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Each reassignment keeps the activity that recreateOverSheet returned, and later screens
        // are read from that activity.
        remote = start.recreateOverSheet() as RemoteTransactionActivity
        // The flow starts again from the terminal card on the recreated activity and goes on to
        // the summary.
        onPos(remote).binding.buttonIndividualSummary.performClick()
        remote = start.recreateOverSheet() as RemoteTransactionActivity
        screen<RemoteTransactionSummaryFragment>(remote).binding.createTransactionButton.performClick()
        row(screen<RemoteTransactionSplitFragment>(remote).binding.commonDefaultBankBrandList, 0).performClick()
        remote = start.recreateOverSheet() as RemoteTransactionActivity
        // After the last recreation, the flow is still on the split screen.
        assertTrue(screen<Fragment>(remote) is RemoteTransactionSplitFragment)
    }

    @Test
    fun aFiftyPercentSplitWithOneSupplierIsSentWithTheCharge() {
        val remote = open()
        val summary = chargeOnPos(remote)
        summary.binding.createTransactionButton.performClick()
        val split = screen<RemoteTransactionSplitFragment>(remote)
        // A supplier with no split yet says so; once defined, its row shows the value instead.
        assertEquals(View.VISIBLE, row(split.binding.commonDefaultBankBrandList, 0).findViewById<View>(R.id.rtsc_sv_not_defined).visibility)
        row(split.binding.commonDefaultBankBrandList, 0).performClick()
        val sheet = start.waitFor {
            split.childFragmentManager.findFragmentByTag("RemoteTransactionSplitSheetFragment") as RemoteTransactionSplitSheet?
        }
        val dialog = start.waitFor { sheet.dialog?.takeIf { it.findViewById<View>(R.id.btn_percentile_input) != null } }
        // Value and Percentage share their row: Percentage can be tapped and switches to the percent field.
        start.waitFor { dialog.findViewById<View>(R.id.btn_percentile_input).takeIf { it.width > 0 } }.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_percent_value).visibility)
        // Typing 5000 in the percent field means 50,00%, with two decimals entered as cents.
        dialog.findViewById<TextView>(R.id.edit_text_percent).text = "5000"
        dialog.findViewById<View>(R.id.button_confirm_splits).performClick()
        // The list rebinds after the confirm, so the first row is read again until its not-defined
        // marker is gone.
        val defined = start.waitFor { row(split.binding.commonDefaultBankBrandList, 0).takeIf { it.findViewById<View>(R.id.rtsc_sv_not_defined).visibility == View.GONE } }
        assertEquals(View.VISIBLE, defined.findViewById<View>(R.id.rtsc_iv_checked_icon).visibility)
        split.binding.commonDefaultBankBtnEnd.performClick()

        val back = screen<RemoteTransactionSummaryFragment>(remote)
        val dto = back.viewModel.remoteTransactionCreationDto
        // The summary's DTO gets the split asynchronously, and the wait ends when it holds exactly
        // one split with a value.
        val supplierValue = start.waitFor { dto.splitsList?.singleOrNull()?.splitValue }
        // Half of what there was to split, then what remains after it, as the use case computes them.
        val balance = RemainingSplitBalanceUseCase(SplitFeeCalculator())
        fun remaining(splits: List<RemoteTransactionSupplierSplitDto>) =
            balance.calculateRemainingBalance(dto.value, dto.receivedValue!!, splits, dto.anticipatedPaymentProfileMultiplier!!, dto.franchiseeTax)
        // The expected supplier value is half the balance before any split, kept to two places and
        // rounded half down: a balance of 100,01 would give 50,00.
        assertEquals(remaining(emptyList()).divide(BigDecimal(2), 2, RoundingMode.HALF_DOWN), supplierValue)
        // The summary text shows the balance left after the split, formatted by CurrencyFormatter.
        assertEquals(CurrencyFormatter.format(remaining(dto.splitsList!!)), back.binding.splitSummaryTextView.text.toString())

        val sent = confirm(back)
        @Suppress("UNCHECKED_CAST")
        val splits = sent["splits"] as List<Map<String, Any?>>
        // The single split goes out with supplier code 501 and its value as a plain string.
        // chargeFees is compared through toString, so either a boolean or a string false passes.
        assertEquals("501", splits.single()["code"])
        assertEquals(supplierValue.toPlainString(), splits.single()["value"])
        assertEquals("false", splits.single()["chargeFees"].toString())
    }
}
