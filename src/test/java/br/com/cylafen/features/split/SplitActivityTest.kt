/*
 * Exercises split payments under Robolectric, from the Management dashboard's split card through
 * the supplier, the sale or day choice, the per-installment value dialog and the two-step
 * confirmation. The helpers chain in order: openSplit, then newSplit or chooseSale, then
 * splitFirstInstallment and confirmSplit. Lists fill asynchronously, so each lookup runs inside
 * start.waitFor. Splits are checked on the backend's stored sales, while supplier details and the
 * payment filter are read from the view tree that views gathers.
 */
package br.com.cylafen.features.split

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.SplitCard
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyFormatter2
import app.extensions.CurrencyParser
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Split payments to suppliers, reached from the Management dashboard's split card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SplitActivityTest {

    @get:Rule
    val start = ProgramStart()

    /** Signs in and taps the split card of the Management dashboard. */
    private fun openSplit(): SplitActivity {
        val main: MainActivity = start.login()
        start.card(main, R.id.managementDashboardFragment, SplitCard.SplitCardView::class.java).performClick()
        // The card starts a separate activity, taken here as the next one started.
        return start.next(main) as SplitActivity
    }

    /** The row of the list [id] under [root] once it shows one whose text [text] is in view [rowText]. */
    private fun row(root: View, id: Int, rowText: Int, text: String): View = start.waitFor {
        // Yields null while the list is missing or no attached child row has exactly that text, so
        // waitFor keeps retrying until such a row is laid out.
        root.findViewById<RecyclerView>(id)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(rowText)?.text?.toString() == text }
        }
    }

    /** From the supplier area: new split and the [supplier]. */
    private fun newSplit(split: SplitActivity, supplier: String) {
        // The new-split card shows the supplier list first, and the supplier row is tapped once it
        // appears.
        split.findViewById<View>(R.id.card_view_new_split).performClick()
        row(split.window.decorView, R.id.suppliersListRecyclerView, R.id.supplier_name, supplier).performClick()
    }

    /** A new split with [supplier] of the sale [clientName] of the last 30 days. */
    private fun chooseSale(split: SplitActivity, supplier: String, clientName: String) {
        newSplit(split, supplier)
        // The click goes to the row's transactionRow child rather than to the whole row view.
        row(split.window.decorView, R.id.recyclerView, R.id.clientName, clientName).findViewById<View>(R.id.transactionRow).performClick()
    }

    /** [view] and all views under it. */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the text of every TextView in the subtree, depth first, so a screen can be searched
     * for an exact string.
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Confirms the splits on the add screen, then on the summary and its dialog. */
    private fun confirmSplit(split: SplitActivity) {
        // Three taps in order: the add screen's confirm, then the summary's button, which appears
        // asynchronously and so is awaited, then the positive button of the dialog that follows.
        split.findViewById<View>(R.id.btn_confirm_split).performClick()
        start.waitFor { split.findViewById<View>(R.id.confirmSplitButton) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** The separated payment the backend stores on the first installment of [sale]: [value] to [supplier]. */
    private fun assertStored(sale: String, value: String, supplier: String) {
        // The send is asynchronous, so waitFor retries until the sale's first installment has a
        // separated entry; its values are compared as strings such as 29.81.
        val installment = start.waitFor { start.backend.sales.first { it.number == sale }.parcels[0].separated }
        assertEquals(value, installment["paymentValue"])
        assertEquals(supplier, installment["supplierNumber"])
    }

    /** Opens the first installment's value dialog, types [text] as a [percent] or a value and confirms. */
    private fun splitFirstInstallment(split: SplitActivity, text: String, percent: Boolean) {
        // Only the first row of the add list is used, and tapping its card opens the value dialog
        // that ShadowDialog returns as the latest.
        start.waitFor { split.findViewById<RecyclerView>(R.id.rv_add_split)?.getChildAt(0) }.findViewById<View>(R.id.splitItemCardView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The radio for the chosen mode is tapped before the matching field, percent or money, is
        // filled.
        dialog.findViewById<View>(if (percent) R.id.percent_radio else R.id.money_radio).performClick()
        dialog.findViewById<TextView>(if (percent) R.id.percentEditText else R.id.moneyEditText).text = text
        dialog.findViewById<View>(R.id.positive_button).performClick()
    }

    @Test
    fun thirtyPercentOfASalesNextInstallmentReachesTheBackend() {
        val split = openSplit()
        chooseSale(split, "Roberto Vida", "Pedro Alves")
        splitFirstInstallment(split, "30,00", percent = true)
        confirmSplit(split)
        // Thirty percent of sale 100004's first installment is stored as 29.81 for supplier number
        // 501, written with a dot as decimal separator.
        assertStored("100004", "29.81", "501")
    }

    @Test
    fun aValueAboveTheInstallmentIsRefused() {
        val split = openSplit()
        chooseSale(split, "Roberto Vida", "Pedro Alves")
        // 1.000,00 is more than the first installment, so confirming leaves the dialog open with
        // an error instead of closing it.
        splitFirstInstallment(split, "1.000,00", percent = false)
        val dialog = ShadowDialog.getLatestDialog()
        val installment = start.backend.sales.first { it.number == "100004" }.parcels[0].merchantValue
        assertTrue(dialog.isShowing)
        // The expected message is built from the backend's stored merchantValue through
        // CurrencyFormatter, so it follows whatever the seed holds.
        assertEquals(split.getString(R.string.split_collect_value_dialog_error_message, CurrencyFormatter.format(installment)),
            dialog.findViewById<TextInputLayout>(R.id.textField6).error.toString())
    }

    @Test
    fun aDaysReceivablesAreSplit() {
        val split = openSplit()
        newSplit(split, "Sandra Lopes")
        // Tab 1 lists days; the first receivablesQuantity view found belongs to the first day, and
        // its parent row is what takes the click.
        start.waitFor { split.findViewById<TabLayout>(R.id.tab_layout) }.getTabAt(1)!!.select()
        // the first day of the next 30 days: tomorrow, the first installment of sale 100015
        (start.waitFor { split.findViewById<View>(R.id.receivablesQuantity) }.parent as View).performClick()
        splitFirstInstallment(split, "5,00", percent = false)
        confirmSplit(split)
        // A fixed 5,00 typed as money is stored as 5.00 on sale 100015 for supplier 502.
        assertStored("100015", "5.00", "502")
    }

    @Test
    fun aDaysRowsAddUpToItsTotal() {
        val split = openSplit()
        newSplit(split, "Sandra Lopes")
        start.waitFor { split.findViewById<TabLayout>(R.id.tab_layout) }.getTabAt(1)!!.select()
        // the first day with two receivables
        val day = start.waitFor {
            // The whole view tree is scanned for a count starting with "2 ", which matches a day
            // with exactly two receivables and not, for example, 20; its parent is the row to tap.
            views(split.window.decorView).firstOrNull { it.id == R.id.receivablesQuantity && (it as TextView).text.startsWith("2 ") }?.parent as View?
        }
        // The day's total is parsed before the tap so it can be compared with its rows afterwards.
        val total = CurrencyParser.parse(day.findViewById<TextView>(R.id.receivablesValue).text.toString())
        day.performClick()
        // Waits until the add list holds exactly two rows, one for each receivable of that day.
        val list = start.waitFor { split.findViewById<RecyclerView>(R.id.rv_add_split)?.takeIf { it.childCount == 2 } }
        // The two parsed row values must add up to the day total; the !! fails the test if a row
        // value does not parse.
        assertEquals(total, (0 until 2).sumOf { CurrencyParser.parse(list.getChildAt(it).findViewById<TextView>(R.id.splitItemValue).text.toString())!! })
    }

    @Test
    fun supplierDetailsShowTheTotalsOfItsPayments() {
        val split = openSplit()
        split.findViewById<View>(R.id.card_view_suppliers_list).performClick()
        row(split.window.decorView, R.id.recycler_view, R.id.supplierNameText, "Roberto Vida").findViewById<View>(R.id.supplierDetailsButton).performClick()
        // The expected sentence comes from the plural resource with quantity 1 and the amounts
        // 20.00 and 30.00 formatted by CurrencyFormatter2, and it must match one TextView's whole
        // text.
        val totals = split.resources.getQuantityString(R.plurals.supplier_payments_generic_full, 1,
            CurrencyFormatter2.format(BigDecimal("20.00")), CurrencyFormatter2.format(BigDecimal("30.00")), "Roberto Vida")
        // False becomes null through takeIf, so waitFor keeps polling until the sentence appears.
        start.waitFor { (totals in texts(split.window.decorView)).takeIf { it } }
        // back on the list, another supplier's details open
        split.onBackPressed()
        // After going back, a second supplier's details must open, shown by a text from that
        // supplier's record appearing on screen.
        row(split.window.decorView, R.id.recycler_view, R.id.supplierNameText, "Sandra Lopes").findViewById<View>(R.id.supplierDetailsButton).performClick()
        start.waitFor { ("45678912000133" in texts(split.window.decorView)).takeIf { it } }
    }

    @Test
    fun paymentsFilteredByOneSupplierAreOnlyThatSuppliers() {
        val split = openSplit()
        split.findViewById<View>(R.id.card_view_suppliers_payments_list).performClick()
        val list = start.waitFor { split.findViewById<RecyclerView>(R.id.all_suppliers_payments_list) }
        fun beneficiaries() = views(list).mapNotNull { it.findViewById<TextView>(R.id.merchantPaymentBeneficiary)?.text?.toString() }.distinct()
        // Before the filter, the list shows payments to exactly two distinct beneficiaries.
        start.waitFor { beneficiaries().takeIf { it.size == 2 } }
        // The first Chip under the single filter view opens a bottom sheet, which is found through
        // the latest dialog's root view.
        views(split.findViewById(R.id.single_filter_chip)).filterIsInstance<Chip>().first().performClick()
        val sheet = start.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layout_open_supplier_filter) }.rootView
        sheet.findViewById<View>(R.id.layout_open_supplier_filter).performClick()
        // Ticking one supplier and applying leaves a single beneficiary in the list.
        row(sheet, R.id.recycler_view_suppliers, R.id.supplier_name, "Sandra Lopes").findViewById<View>(R.id.supplierCheckBox).performClick()
        sheet.findViewById<View>(R.id.button_apply_suppliers).performClick()
        start.waitFor { beneficiaries().takeIf { it == listOf("Imagem Diagnosticos") } }

        // The filter open over the screen has lost the screen when recreated: it closes.
        views(split.findViewById(R.id.single_filter_chip)).filterIsInstance<Chip>().first().performClick()
        // The chip is tapped again first, so the sheet is showing when recreateOverSheet runs.
        start.recreateOverSheet()
    }
}
