/*
 * Tests a sale's details screen, opened for a client from the sales history, against the in-test
 * backend. It covers anticipating two of three installments, the enabled cancellation and receipt
 * buttons of an earlier-day sale, and a cancellation request that is sent and then withdrawn. The
 * cancellation passes through several bottom sheets: sheet finds each new one by skipping the
 * previous one, and button finds its action button by walking the view tree. Each test checks both
 * what the view model shows and what the backend stored.
 */
package br.com.cylafen.features.sales

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.cylafen.ProgramStart
import br.com.cylafen.data.enums.OrderCancellationTypeEnum
import br.com.cylafen.data.enums.TransactionCancellmentReasonEnum
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A sale's details, opened from the history: anticipation of its installments and the cancellation request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class TransactionDetailsActivityTest {

    @get:Rule
    val start = ProgramStart()

    /**
     * first throws if the backend holds no sale with that number.
     */
    private fun sale(number: String) = start.backend.sales.first { it.number == number }

    /** The bottom sheet of the cancellation request shown after [previous]. */
    private fun sheet(details: TransactionDetailsActivity, previous: DialogFragment?): View = start.waitFor {
        // The block yields the last dialog fragment that has a view and is not previous, so the
        // wait ends once the next sheet opens. The returned view gets that fragment as its tag,
        // which the next call passes back as previous.
        details.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.lastOrNull { it is DialogFragment && it !== previous && it.view != null }
    }.let { (it as DialogFragment).requireView().apply { tag = it } }

    /**
     * Depth-first search for the first MaterialButton. A leaf that is not a ViewGroup fails the
     * cast, and a subtree with no button fails firstNotNullOf; runCatching turns both into null,
     * so the search moves on to the next child.
     */
    private fun button(view: View): View =
        if (view is MaterialButton) view else (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }
            .firstNotNullOf { child -> runCatching { button(child) }.getOrNull() }

    @Test
    fun twoInstallmentsOfAnApprovedSaleAreAnticipated() {
        val details = start.saleDetails(start.login(), "Ana Costa")
        // Its receivables: one row an installment.
        assertEquals(3, start.waitFor { details.binding.viewPrimaryInfoLoading.childCount.takeIf { it > 0 } })
        // The button is returned only when canAnticipate is true, whatever the button's own state
        // is.
        start.waitFor { details.binding.btnAnticipate.takeIf { details.viewModel.canAnticipate.value == true } }.performClick()
        val choice = ShadowDialog.getLatestDialog()
        // The three installments come checked; the third is left out.
        (start.waitFor { choice.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(2) } as CheckBox).performClick()
        // The two installments left checked total 541,00. Adding the third's 259,97 gives 800,97
        // for all three.
        assertEquals("R$\u00a0541,00", choice.findViewById<TextView>(R.id.text_view_selected_value).text.toString())
        choice.findViewById<View>(R.id.positive_button).performClick()

        val preview = start.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== choice && it.isShowing } }
        val confirm = preview.getButton(AlertDialog.BUTTON_POSITIVE)
        // Confirm stays disabled until the confirmation box is checked.
        assertFalse(confirm.isEnabled)
        preview.findViewById<View>(R.id.confirm_checkbox)!!.performClick()
        confirm.performClick()
        // The wait ends once the backend has marked any installment, then all three statuses are
        // checked in order.
        start.waitFor { sale("100003").parcels.takeIf { parcels -> parcels.any { it.status != "UNPAID" } } }
        assertEquals(listOf("ANTICIPATED", "ANTICIPATED", "UNPAID"), sale("100003").parcels.map { it.status })
        // The details reload with the third installment alone left to anticipate.
        val message = start.waitFor { details.viewModel.anticipationValueMessage.value?.takeIf { !it.contains("800,97") } }
        assertEquals(details.getString(R.string.transaction_value_for_anticipation, "R$\u00a0259,97"), message)
    }

    @Test
    fun anAmexSaleOfAnEarlierDayOpensWithItsCancellationAndReceiptButtons() {
        val details = start.saleDetails(start.login(), "Pedro Alves")
        assertEquals("100004", start.waitFor { details.viewModel.displayedTransactionNumber.value })
        start.waitFor { details.binding.buttonCancellation.takeIf { it.isEnabled && details.binding.buttonReceipts.isEnabled } }
    }

    @Test
    fun aCancellationRequestReachesTheBackendAndCanBeWithdrawn() {
        val details = start.saleDetails(start.login(), "Ana Costa")
        start.waitFor { details.binding.buttonCancellation.takeIf { it.isEnabled } }.performClick()

        // The contact name comes from the user's profile.
        val contact = sheet(details, null)
        assertEquals("Ana Souza", contact.findViewById<TextInputLayout>(R.id.client_name_layout).editText!!.text.toString())
        // Each sheet's first MaterialButton moves on to the next sheet. The fragment stored in
        // this view's tag lets the next lookup skip this sheet.
        button(contact).performClick()
        val reason = sheet(details, contact.tag as DialogFragment)
        val reasons = reason.findViewById<ViewGroup>(R.id.reasons_list)
        (0 until reasons.childCount).map { reasons.getChildAt(it) as RadioButton }.first { it.tag == TransactionCancellmentReasonEnum.OTHER }.performClick()
        reason.findViewById<TextInputLayout>(R.id.custom_reason_layout).editText!!.setText("O cliente desistiu da compra")
        button(reason).performClick()
        val summary = sheet(details, reason.tag as DialogFragment)
        summary.findViewById<View>(R.id.button_continue).performClick()
        // The last step is a confirm dialog, taken as the latest dialog with no wait.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()

        val request = start.waitFor { start.backend.cancellationRequests.firstOrNull() }
        assertEquals("100003", request["operationNumber"])
        assertEquals("Ana Souza", request["contactName"])
        // The reason is stored as the enum's server message id, in string form.
        assertEquals(TransactionCancellmentReasonEnum.OTHER.serverMessageId.toString(), request["cancellationReason"])
        assertEquals("O cliente desistiu da compra", request["customCancellationReasonMessage"])
        // The details reload: the sale waits for the cancellation, which the same button withdraws.
        start.waitFor { details.viewModel.cancellationType.value?.takeIf { it != OrderCancellationTypeEnum.PIPEFY_CANCELLATION } }
        assertEquals(details.getString(R.string.transaction_cancel_requested), details.viewModel.statusText.value)
        // The protocol is P followed by the operation number.
        assertEquals("P100003", details.viewModel.cancellationProtocol.value)
        assertEquals(details.getString(R.string.transaction_details_abort_cancel), details.binding.textCancellationLabel.text.toString())
        // The approved text is read before withdrawing, so the reloaded status can be compared
        // with it.
        val approved = details.getString(R.string.transaction_approved)
        details.binding.buttonCancellation.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(approved, start.waitFor { details.viewModel.statusText.value?.takeIf { it == approved } })
        // Withdrawing puts the backend sale back to APPROVED.
        assertEquals("APPROVED", sale("100003").status)
    }
}
