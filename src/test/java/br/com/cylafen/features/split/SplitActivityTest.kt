package br.com.cylafen.features.split

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.SplitCard
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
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
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_nav).selectedItemId = R.id.managementDashboardFragment
        val card = start.waitFor {
            main.findViewById<ViewGroup>(R.id.layout_card_holder)?.let { holder ->
                (0 until holder.childCount).map(holder::getChildAt).firstOrNull { it is SplitCard.SplitCardView }
            }
        }
        card.performClick()
        return start.next(main) as SplitActivity
    }

    /** The rows of the list [id] once it shows one whose text [text] is in view [rowText]. */
    private fun row(split: SplitActivity, id: Int, rowText: Int, text: String): View = start.waitFor {
        split.findViewById<RecyclerView>(id)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(rowText)?.text?.toString() == text }
        }
    }

    /** From the supplier area: new split, the supplier, then the sale [clientName] of the last 30 days. */
    private fun chooseSale(split: SplitActivity, supplier: String, clientName: String) {
        split.findViewById<View>(R.id.card_view_new_split).performClick()
        row(split, R.id.suppliersListRecyclerView, R.id.supplier_name, supplier).performClick()
        row(split, R.id.recyclerView, R.id.clientName, clientName).findViewById<View>(R.id.transactionRow).performClick()
    }

    /** Opens the first installment's value dialog, types [text] as a [percent] or a value and confirms. */
    private fun splitFirstInstallment(split: SplitActivity, text: String, percent: Boolean) {
        start.waitFor { split.findViewById<RecyclerView>(R.id.rv_add_split)?.getChildAt(0) }.findViewById<View>(R.id.splitItemCardView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(if (percent) R.id.percent_radio else R.id.money_radio).performClick()
        dialog.findViewById<TextView>(if (percent) R.id.percentEditText else R.id.moneyEditText).text = text
        dialog.findViewById<View>(R.id.positive_button).performClick()
    }

    @Test
    fun thirtyPercentOfASalesNextInstallmentReachesTheBackend() {
        val split = openSplit()
        chooseSale(split, "Roberto Vida", "Pedro Alves")
        splitFirstInstallment(split, "30,00", percent = true)
        split.findViewById<View>(R.id.btn_confirm_split).performClick()
        start.waitFor { split.findViewById<View>(R.id.confirmSplitButton) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val installment = start.waitFor { start.backend.sales.first { it.number == "100004" }.parcels[0].separated }
        assertEquals("29.82", installment["paymentValue"])
        assertEquals("501", installment["supplierNumber"])
    }
}
