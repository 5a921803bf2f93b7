package br.com.cylafen.features.receivables

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards.ReceivablesFragment2
import app.component.CylaFenComponentImpl
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import features.receivables.ReceivablesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The receivables card of the Management dashboard, the receivables list, its filters and anticipation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ReceivablesFragmentTest {

    @get:Rule
    val start = ProgramStart()

    /** Signs in as ana and shows the Management dashboard's receivables card. */
    private fun receivablesCard(main: MainActivity): View =
        start.card(main, R.id.managementDashboardFragment, ReceivablesFragment2.ReceivablesCardView::class.java)

    /** Taps the receivables card and waits for the list. */
    private fun openReceivables(main: MainActivity): List<String> {
        receivablesCard(main).performClick()
        return start.waitFor { values(main).takeIf { it.isNotEmpty() } }
    }

    private fun rows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.receivablesRecyclerView) ?: return emptyList()
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<TextView>(R.id.value_view) != null }
    }

    /** The values of the receivables rows shown, in order. */
    private fun values(main: MainActivity) = rows(main).map { it.findViewById<TextView>(R.id.value_view).text.toString() }

    /** The text of [view], with the no-break space of the currency format as a plain one. */
    private fun text(view: TextView) = view.text.toString().replace('\u00A0', ' ')

    private fun chips(main: MainActivity) = main.findViewById<RecyclerView>(R.id.filterRecyclerView).adapter!!.itemCount

    /** Opens the value filter from the menu, chooses the comparison and types the value. */
    private fun filterByValue(main: MainActivity, comparison: Int, value: String): EditText {
        shadowOf(main).clickMenuItem(R.id.menu_filter_value)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<Spinner>(R.id.comparison)!!.setSelection(comparison)
        val input = dialog.findViewById<EditText>(R.id.input)!!
        input.setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return input
    }

    @Test
    fun theUnpaidReceivablesOfTheNext30DaysShowTheirTotal() {
        val main = start.login()
        // the 18 unpaid installments due in the next 30 days, net of the seeded brand fees
        val card = receivablesCard(main)
        assertEquals("R$ 3.468,22", start.waitFor { text(card.findViewById(R.id.value)).takeIf(String::isNotEmpty) })
        // Once the card's fades have ended, the total is still shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(card.findViewById<View>(R.id.value).isShown)
        val values = openReceivables(main)
        assertEquals(listOf("25,29", "74,22", "28,03", "78,11"), values.take(4))
        assertEquals("R$ 3.468,22", start.waitFor { text(main.findViewById<View>(R.id.card_filtered_total).findViewById(R.id.singleInfoValue)).takeIf(String::isNotEmpty) })
    }

    @Test
    fun onlyTheInstallmentsTheBackendAnticipatesOfferACheckbox() {
        val main = start.login()
        openReceivables(main)
        // Bruno Melo's sale is partly cancelled: its installment is not anticipated, so it has no checkbox.
        val offered = rows(main).take(4).map {
            it.findViewById<TextView>(R.id.name_view).text.toString() to (it.findViewById<View>(R.id.checkbox_anticipation).visibility == View.VISIBLE)
        }
        assertEquals(listOf("Lucia Rocha" to true, "Pedro Alves" to true, "Ana Costa" to true, "Bruno Melo" to false), offered)
    }

    @Test
    fun aRecreatedScreenShowsItsReceivablesOnce() {
        // The first rows only: the anticipation bar may leave room for one row fewer.
        val shown = openReceivables(start.login()).take(4)
        val count = start.shown.get().findViewById<RecyclerView>(R.id.receivablesRecyclerView).adapter!!.itemCount
        start.shown.recreate()
        val main = start.shown.get() as MainActivity
        assertEquals(shown, start.waitFor { values(main).takeIf { it.isNotEmpty() } }.take(4))
        assertEquals(count, main.findViewById<RecyclerView>(R.id.receivablesRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aGreaterThanValueFilterNarrowsTheList() {
        val main = start.login()
        openReceivables(main)
        filterByValue(main, comparison = 2, value = "200,00")
        assertEquals(
            listOf("629,73", "426,65", "225,95", "255,14", "281,04", "685,60"),
            start.waitFor { values(main).takeIf { it.first() == "629,73" } }
        )
        assertEquals(3, chips(main))
    }

    @Test
    fun anEmptyValueInTheValueFilterIsRefused() {
        val main = start.login()
        val before = openReceivables(main).take(4)
        val list = main.findViewById<RecyclerView>(R.id.receivablesRecyclerView).adapter!!
        val count = list.itemCount
        val input = filterByValue(main, comparison = 2, value = "")
        assertEquals(main.getString(R.string.dialog_error_filter_value_empty), input.error.toString())
        assertEquals(2, chips(main))
        // The rows on screen vary with the anticipation bar's height; the adapter's rows do not.
        assertEquals(count, list.itemCount)
        assertEquals(before, values(main).take(4))
    }

    @Test
    fun anticipatingTwoChosenReceivablesChangesThemOnTheBackendAndInTheList() {
        val main = start.login()
        openReceivables(main)
        start.waitFor { main.findViewById<TextView>(R.id.anticipationValueText).text.toString().takeIf(String::isNotEmpty) }
        rows(main).take(2).forEach { it.findViewById<CheckBox>(R.id.checkbox_anticipation).performClick() }
        // 25,28 and 74,23 net, less one month of the 2,5% anticipation fee
        assertEquals("R$ 97,02", text(main.findViewById(R.id.anticipationValueText)))
        main.findViewById<View>(R.id.anticipationButton).performClick()
        val preview = start.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        preview.findViewById<CheckBox>(R.id.confirm_checkbox)!!.performClick()
        preview.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        start.waitFor { values(main).takeIf { it.first() == "28,03" } }
        val anticipated = start.backend.sales.flatMap { sale -> sale.parcels.filter { it.status == "ANTICIPATED" }.map { sale.number + "/" + it.number } }
        assertEquals(listOf("100014/1", "100015/1"), anticipated)
        assertEquals(false, values(main).any { it == "25,29" || it == "74,22" })

        // A second anticipation, whose installments another device anticipates first, is refused:
        // the refusal shows, and the first success is neither shown again nor reloaded.
        val success = main.getString(R.string.message_anticipate_installments_success)
        rows(main).take(2).forEach { it.findViewById<CheckBox>(R.id.checkbox_anticipation).performClick() }
        main.findViewById<View>(R.id.anticipationButton).performClick()
        val second = start.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== preview && it.isShowing } }
        start.backend.sales.flatMap { it.parcels }.forEach { if (it.status == "UNPAID") it.status = "ANTICIPATED" }
        second.findViewById<CheckBox>(R.id.confirm_checkbox)!!.performClick()
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(main.getString(R.string.NOTHING_TO_ANTICIPATE), start.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it != success } })
        // one message for each anticipation: the success of the first and the refusal of the second
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun theAnticipationFiguresAskedForBeforeTheUsersFunctionsAreLoadedStillCome() {
        start.login()
        val factory = (start.app.requireAppComponent() as CylaFenComponentImpl).viewModelFactory
        val model = factory.create(ReceivablesViewModel::class.java)
        // as the screen does when the list's answer comes before the functions' query
        model.initViewModel()
        model.requestAnticipation()
        // all unpaid installments net, less the anticipation fee
        assertEquals("R$ 6.765,75", start.waitFor { model.anticipationSum.value }.replace('\u00A0', ' '))
    }
}
