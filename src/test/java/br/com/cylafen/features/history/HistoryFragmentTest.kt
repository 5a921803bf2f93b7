/*
 * Drives the sales history screen under Robolectric: each test signs in through the ProgramStart
 * rule, opens the history, and acts only through the options menu, the dialogs it opens and the
 * views on screen. Menu items go through MainActivity.onMenuItemSelected. Dialogs are read back as
 * the latest AlertDialog once the main looper is idle. Results come from the list rows, the info
 * cards and the filter chips. clients() has to be called after each filter change, because it is
 * what waits for the reload to finish before rows are read.
 */
package br.com.cylafen.features.history

import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.state.LayoutState
import br.com.cylafen.ProgramStart
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.ui.component.DateField
import br.com.saudeservice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The sales history, opened by the Management dashboard's history card: periods, filters and totals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class HistoryFragmentTest {

    /**
     * The rule is applied around each test; it signs in, opens screens, waits for conditions and
     * exposes the backend's sales.
     */
    @get:Rule
    val start = ProgramStart()

    /**
     * Assigned by lastSevenDays or by the test itself before any view lookup; the recreation test
     * replaces it with the new activity.
     */
    private lateinit var main: MainActivity

    /**
     * Resolved again on every read, so it follows whichever fragment the nav host's child manager
     * holds as primary, including after recreation; the cast throws if another destination is
     * primary.
     */
    private val history: HistoryFragment
        get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HistoryFragment

    /**
     * Fakes a tap on an options item by id, passing the options-panel feature as the activity
     * itself would.
     */
    private fun menu(id: Int) = main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))

    /** The dialog shown last, laid out. */
    private fun dialog(): AlertDialog {
        // Runs pending main-thread work first so a dialog just requested is shown; the cast throws
        // if the latest dialog is not an AlertDialog.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Signs in, opens the history (today's approved sales: none) and chooses the last 7 days. */
    private fun lastSevenDays() {
        main = start.login()
        start.openHistory(main)
        // The default view lists nothing, so this also waits for the first load to end before the
        // period changes.
        assertEquals(emptyList<String>(), clients())
        menu(R.id.menu_filter_date)
        // Clicks the row at the enum's index, so the period dialog's item order must match
        // HistoryPeriodEnum.
        dialog().listView.performItemClick(null, HistoryPeriodEnum.LAST7.index, 0L)
    }

    /** The client names of the rows, once the list and its summary have loaded. */
    private fun clients(): List<String> {
        // The block yields null until the report list is visible and the view model is in
        // ContentLayout; either condition alone can be met while rows are still loading.
        start.waitFor {
            main.findViewById<View>(R.id.report_list).takeIf { it.visibility == View.VISIBLE && history.viewModel.state.value == LayoutState.ContentLayout }
        }
        // Lets the RecyclerView bind its rows after the state change before they are counted.
        ShadowLooper.idleMainLooper()
        val list = main.findViewById<RecyclerView>(R.id.history_refresh_list)
        // Only laid-out children are read, so the window height set in @Config limits how many
        // rows can appear; children without a client name view are dropped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.clientNameText)?.text?.toString() }
    }

    /**
     * Reads the value text of an info card that includes the single-info layout under the given
     * id.
     */
    private fun card(id: Int) = main.findViewById<View>(id).findViewById<TextView>(R.id.singleInfoValue).text.toString()

    /**
     * Chip labels in display order: the period first, then any name, then the status.
     */
    private fun chips(): List<String> {
        val chips = main.findViewById<RecyclerView>(R.id.menu_filter_recycler)
        return (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.chip_filter).text.toString() }
    }

    @Test
    fun theLastSevenDaysFilteredByStatusShowTheMatchingSalesAndTotals() {
        // One of the week's sales has been cancelled.
        start.backend.sales.first { it.number == "100002" }.status = "CANCELLED"
        lastSevenDays()
        assertEquals(listOf("Maria Lima", "Ana Costa", "Pedro Alves"), clients())
        // Total of the three remaining approved sales; the currency format puts a no-break space
        // after the symbol.
        assertEquals("R$\u00a01.887,50", card(R.id.card_info_filtered_total))

        // A status ticked in a dialog that is then cancelled changes no filter.
        menu(R.id.menu_filter_status)
        // Status dialog rows follow the TransactionStatusMerchantEnum ordinals.
        dialog().listView.performItemClick(null, TransactionStatusMerchantEnum.CANCELLED.ordinal, 0L)
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The default period and approved status remain, so the dismissed dialog's tick was
        // dropped.
        assertEquals(listOf("Last 7 days", main.getString(R.string.transaction_approved)), chips())

        menu(R.id.menu_filter_status)
        dialog().listView.performItemClick(null, TransactionStatusMerchantEnum.APPROVED.ordinal, 0L)
        // Unticks approved and ticks cancelled, leaving only the one cancelled sale.
        dialog().listView.performItemClick(null, TransactionStatusMerchantEnum.CANCELLED.ordinal, 0L)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Joao Pereira"), clients())
        assertEquals("R$\u00a0706,00", card(R.id.card_info_filtered_total))
        // Cancelled sales are left out of the taxes, retentions and payments summary.
        assertEquals(main.getString(R.string.card_zero_value), card(R.id.card_info_taxes))
        // The status chip now names cancelled instead of approved.
        assertEquals(listOf("Last 7 days", main.getString(R.string.transaction_cancelled)), chips())
    }

    @Test
    fun aRecreatedScreenShowsItsSalesOnce() {
        lastSevenDays()
        val shown = clients()
        // The info sheet open over the screen has lost its layout when recreated: it closes.
        main.findViewById<View>(R.id.card_info_filtered_total).findViewById<View>(R.id.image_info).performClick()
        // recreateOverSheet returns the new activity; it is stored in main so later lookups use
        // it.
        main = start.recreateOverSheet() as MainActivity
        // Same rows in the same order, with none repeated, after recreation.
        assertEquals(shown, clients())
    }

    @Test
    fun aClientNameNarrowsTheSalesAndAnEmptyTransactionNumberIsRefused() {
        lastSevenDays()
        // Four approved sales in the last seven days when none is cancelled.
        assertEquals(4, clients().size)
        menu(R.id.menu_filter_name)
        // Lower case and a part of the name, so the match here ignores case and accepts
        // substrings.
        dialog().findViewById<EditText>(R.id.edt_filter_name)!!.setText("lima")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Maria Lima"), clients())
        assertEquals("R$\u00a0371,50", card(R.id.card_info_filtered_total))
        // The name chip sits between the period and the status chips.
        assertEquals(listOf("Last 7 days", "lima", main.getString(R.string.transaction_approved)), chips())

        menu(R.id.menu_filter_number)
        // Kept so the same dialog is checked after the click.
        val number = dialog()
        number.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(main.getString(R.string.dialog_error_filter_number_empty), number.findViewById<EditText>(R.id.edt_filter_number)!!.error)
        // Confirming with the field empty sets the field's error and leaves the dialog open, and
        // no chip is added.
        assertTrue(number.isShowing)
        assertEquals(listOf("Last 7 days", "lima", main.getString(R.string.transaction_approved)), chips())
    }

    @Test
    fun aCustomPeriodListsItsSalesUnderAChipOfShortDates() {
        main = start.login()
        start.openHistory(main)
        menu(R.id.menu_filter_date)
        // PERIOD opens a second dialog with from and to date fields.
        dialog().listView.performItemClick(null, HistoryPeriodEnum.PERIOD.index, 0L)
        val picker = dialog()
        val from = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
        val to = Calendar.getInstance()
        // Sets each DateField's date directly rather than through a calendar picker.
        for ((field, day) in listOf(R.id.date_field_from to from, R.id.date_field_to to to)) {
            picker.findViewById<DateField>(field)!!.date = day
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The same four sales as the last-seven-days preset.
        assertEquals(4, clients().size)
        // The chip shows day and month only, in the default locale, joined by a spaced dash.
        val short = SimpleDateFormat("dd/MM", Locale.getDefault())
        assertEquals("${short.format(from.time)} - ${short.format(to.time)}", chips().first())
    }
}
