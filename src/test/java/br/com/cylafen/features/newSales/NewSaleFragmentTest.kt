/*
 * Exercises a new sale from the Sales dashboard card through the payment method, installment and
 * typed-card screens to the sale result, with the ProgramStart rule driving activities and holding
 * the backend. open() waits until the new-sale fragment is the nav host's primary fragment and its
 * send button has a click listener, which marks the form as set up; sell() must not run before
 * that. Each later screen is picked up with start.next from the activity that started it.
 * Assertions read intent extras, adapter contents, toasts and the sales recorded by the backend.
 */
package br.com.cylafen.features.newSales

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PaymentBrandAdapter
import app.cards.NewSaleCard
import app.extensions.CurrencyFormatter
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.features.sales.FinishedSaleActivity
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.cylafen.features.sales.TransactionReceiptActivity
import br.com.saudeservice.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** A new sale, from the Sales dashboard's new-sale card: amount, payment method, installments, typed card, result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NewSaleFragmentTest {

    @get:Rule
    val start = ProgramStart()

    /** Signs in, taps the new-sale card and waits until the plan fees have set up the form. */
    private fun open(): Pair<MainActivity, NewSaleFragment> {
        val main = start.login()
        start.card(main, R.id.salesDashboardFragment, NewSaleCard.NewSaleCardView::class.java).performClick()
        // Polls the nav host's primary fragment; the safe cast yields null until the new-sale
        // fragment is shown.
        val sale = start.waitFor {
            (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? NewSaleFragment
        }
        // The send button only has a listener once the form is set up; a click before then would
        // do nothing.
        start.waitFor { sale.sendButton.takeIf { it.hasOnClickListeners() } }
        return main to sale
    }

    /** Types the amount's digits and the client name, and confirms. */
    private fun sell(sale: NewSaleFragment, digits: String, clientName: String? = null) {
        // The digits are read as cents: 15000 arrives as 150.00 in the intent extra checked by the
        // first test.
        sale.requireView().findViewById<TextView>(R.id.sale_value_input).text = digits
        // With a null name the field is left as it was.
        clientName?.let { sale.clientNameEditText.setText(it) }
        sale.sendButton.performClick()
    }

    /**
     * getChildAt gives null until the row is laid out, so this waits for it.
     */
    private fun row(list: RecyclerView, position: Int): View = start.waitFor { list.getChildAt(position) }

    /**
     * Reads brands from the adapter rather than from views, so brands that are off screen are
     * listed as well.
     */
    private fun brands(list: RecyclerView) =
        (list.adapter as PaymentBrandAdapter).let { adapter -> (0 until adapter.itemCount).map { adapter.getBrand(it).paymentBrandDescription } }

    /** 150,00 for Maria Lima, then the e-commerce brand (the last credit brand): its installment screen. */
    private fun installments(): InstallmentOptionActivity {
        val (main, sale) = open()
        sell(sale, "15000", "Maria Lima")
        val method = start.next(main) as PaymentMethodActivity
        val credit = method.findViewById<RecyclerView>(R.id.creditRecyclerView)
        // The last credit row, DINERS in the brand order checked elsewhere, leads to the
        // installment screen even without a pinpad.
        row(credit, credit.adapter!!.itemCount - 1).performClick()
        return start.next(method) as InstallmentOptionActivity
    }

    @Test
    fun aValidAmountWithAClientNameReachesThePaymentMethodsOfThePlan() {
        val (main, sale) = open()
        sell(sale, "15000", "Maria Lima")
        val method = start.next(main) as PaymentMethodActivity
        // The amount travels as a serializable BigDecimal with two decimal places.
        assertEquals(BigDecimal("150.00"), method.intent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE"))
        assertEquals("Maria Lima", method.intent.getStringExtra("br.com.cylafen.INTENT_CLIENT_NAME"))
        val credit = method.findViewById<RecyclerView>(R.id.creditRecyclerView)
        // Credit and debit brands appear in the plan's order.
        assertEquals(listOf("VISA_CREDITO", "MASTERCARD", "ELO", "AMEX", "DINERS"), brands(credit))
        assertEquals(listOf("VISA_ELECTRON", "MAESTRO"), brands(method.findViewById(R.id.debitRecyclerView)))

        // No pinpad is configured: the snackbar offers the settings, and a pinpad brand goes nowhere.
        assertEquals(method.getString(R.string.configure_pinpad_to_active_all_brand),
            start.waitFor { method.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() })
        // The first credit brand needs a pinpad, so tapping it only shows a toast and starts
        // nothing.
        row(credit, 0).performClick()
        assertEquals(method.getString(R.string.payment_method_warning_configure_pinpad), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(method).nextStartedActivity)
    }

    @Test
    fun aScreenRestoredAfterTheProcessEndedSellsWithThePlanItHadLoaded() {
        val (main, _) = open()
        // Saves the shown activity's state into a bundle, as the system does before it ends a
        // process.
        val state = Bundle().also { start.shown.saveInstanceState(it) }
        // A new process: new view models and the saved state only.
        val restored = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        // The restored fragment can exist before its view, so takeIf waits for the view as well.
        val sale = start.waitFor {
            (restored.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null } as NewSaleFragment?
        }
        start.waitFor { sale.sendButton.takeIf { it.hasOnClickListeners() } }
        sell(sale, "15000")
        val method = start.next(restored) as PaymentMethodActivity
        assertEquals(listOf("VISA_CREDITO", "MASTERCARD", "ELO", "AMEX", "DINERS"), brands(method.findViewById(R.id.creditRecyclerView)))
        assertEquals(listOf("VISA_ELECTRON", "MAESTRO"), brands(method.findViewById(R.id.debitRecyclerView)))
        // The e-commerce maximum also reaches the payment method intent after the restore.
        assertEquals(BigDecimal("10000.00"), method.intent.getSerializableExtra("br.com.cylafen.INTENT_ECOMMERCE_MAX_VALUE"))
    }

    @Test
    fun aZeroAmountAndAnAmountBelowTheMinimumInstallmentAreRefused() {
        val (main, sale) = open()
        // Zero gets its own toast, separate from the minimum-installment check.
        sell(sale, "0")
        assertEquals(main.getString(R.string.type_in_a_value), ShadowToast.getTextOfLatestToast())
        // Read as 4.00, which is below the plan's minimum installment.
        sell(sale, "400")
        assertEquals(main.getString(R.string.min_installment_value_invalid), ShadowToast.getTextOfLatestToast())
        // Neither refused amount starts the payment method screen.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun creditInThreeInstallmentsShowsTheComputedValuesAndSendsAQuote() {
        val options = installments()
        // 150,00 at the plan's 1.99% a month in 3 installments.
        val third = row(options.findViewById(R.id.installment_list), 2)
        assertEquals(options.getString(R.string.transaction_installment_number, "3"), third.findViewById<TextView>(R.id.io_number).text.toString())
        // Formatted with the app's CurrencyFormatter, so the expected text follows the same
        // currency style as the row.
        assertEquals(options.getString(R.string.payment_installments, CurrencyFormatter.format(BigDecimal("52.00"))),
            third.findViewById<TextView>(R.id.io_value).text.toString())

        // The receivables table: one received value an installment count, 150,00 / 5,00 capped at the brand's 10.
        shadowOf(options).clickMenuItem(R.id.menu_receipts)
        // itemCount comes from the adapter, so rows that are not laid out are counted too.
        assertEquals(10, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerReceiptList).adapter!!.itemCount)

        shadowOf(options).clickMenuItem(R.id.menu_budget)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.inputEmail)!!.text = "maria@exemplo.com.br"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(options.getString(R.string.send_budget_mail_success),
            start.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == options.getString(R.string.send_budget_mail_success) } })
    }

    @Test
    fun aTypedCardPaymentReachesTheSaleResultAndAnInvalidCardNumberSendsNothing() {
        val options = installments()
        // Chooses three installments, which the saved sale is checked for below.
        row(options.findViewById(R.id.installment_list), 2).performClick()
        val payment = start.next(options) as PaymentActivity
        // The backend's sale count before confirming, used to show that the refused card sends
        // nothing.
        val sales = start.backend.sales.size
        fun type(id: Int, text: String) { payment.findViewById<TextView>(id).text = text }
        payment.findViewById<TextInputLayout>(R.id.ownerNameLayout).editText!!.setText("MARIA LIMA")
        type(R.id.securityCodeInput, "123")
        type(R.id.expirationDateInput, "12/2099")

        // Differs from the accepted number only in its last digit; the app's card number check
        // rejects it.
        type(R.id.cardNumberInput, "30569309025905")
        payment.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(payment.getString(R.string.card_number_invalid), payment.findViewById<TextInputLayout>(R.id.cardNumberLayout).error)
        // No sale was added for the rejected card.
        assertEquals(sales, start.backend.sales.size)

        type(R.id.cardNumberInput, "30569309025904")
        payment.findViewById<View>(R.id.confirmButton).performClick()
        // The accepted number creates a sale and opens the result screen.
        val finished = start.next(payment) as FinishedSaleActivity
        val sale = start.backend.sales.last()
        assertEquals("DINERS", sale.brand["paymentBrandDescription"])
        assertEquals(3, sale.installments)
        // The authorization shown is the sale number with an A prefix, in the layout's second
        // child.
        assertEquals("A" + sale.number, finished.findViewById<ViewGroup>(R.id.layoutAuthorization).let { (it.getChildAt(1) as TextView).text.toString() })

        // The result's buttons: the receipt, the transaction details, then back to the main screen.
        finished.findViewById<View>(R.id.receiptButton).performClick()
        // Robolectric records started activities without running them, so each button's intent is
        // checked in turn.
        assertEquals(TransactionReceiptActivity::class.java.name, shadowOf(finished).nextStartedActivity.component!!.className)
        finished.findViewById<View>(R.id.moreDetailsButton).performClick()
        val details = shadowOf(finished).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(sale.number, details.getStringExtra("br.com.cylafen.INTENT_TRANSACTION_NUMBER"))
        finished.findViewById<View>(R.id.closeButton).performClick()
        val home = shadowOf(finished).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the return to the main screen clear the task, so the sale
        // screens are not left on the back stack.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
