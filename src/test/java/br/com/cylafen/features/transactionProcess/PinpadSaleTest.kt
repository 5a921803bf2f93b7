/*
 * Drives pinpad card sales through the new-sale flow under Robolectric, checking the backend's
 * stored sales, the app's transaction buffer list and shared preferences. The helpers follow the
 * screens: paymentMethod reaches the payment screen, configureUsb stores a USB connection,
 * pickBrand taps a brand and runs the CheckOfflineBufferService the tap starts, and creditSale
 * goes on to TransactionApproveActivity. Card prompts are answered through nextDialog, whose
 * lastDialog makes each call wait for a new dialog. PREFERENCE_INTEGRATOR_IN_USE serves as a lock:
 * tests wait for it to turn false and set it by hand to hold the pinpad.
 */
package br.com.cylafen.features.transactionProcess

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards.NewSaleCard
import app.extensions.CurrencyFormatter
import backend.BackendStandIn
import br.com.cylafen.ProgramStart
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.cylafen.data.service.CheckOfflineBufferService
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.features.newSales.PaymentMethodActivity
import br.com.cylafen.features.sales.FinishedSaleActivity
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.cylafen.features.settings.PinpadSettingActivity
import br.com.saudeservice.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import vspague.VsPaguePeer
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.FutureTask

/**
 * Sales, cancellation and offline buffers on the pinpad, from the new-sale flow, against the
 * backend and SiTef stand-ins; the pinpad settings as the new-sale screens reach them.
 */
@RunWith(RobolectricTestRunner::class)
class PinpadSaleTest {

    @get:Rule
    val start = ProgramStart()

    /**
     * A getter, so each use reads the default preferences of the current app object.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(start.app)
    /**
     * The dialog nextDialog returned last; it is null before the first call and is kept across
     * helpers within one test.
     */
    private var lastDialog: Dialog? = null

    /** From the Sales dashboard's new-sale card to the new-sale screen, with [cents] typed in. */
    private fun newSale(main: MainActivity, cents: String) {
        start.card(main, R.id.salesDashboardFragment, NewSaleCard.NewSaleCardView::class.java).performClick()
        // The input is awaited because the new-sale screen appears only after navigation; "1000"
        // typed as cents is 10,00.
        val input = start.waitFor { main.findViewById<EditText>(R.id.sale_value_input) }
        // The value is formatted once the plan fees are in and the fields are set up.
        start.waitFor { input.setText(cents); input.text.toString().takeIf { it.contains(',') } }
    }

    private fun paymentMethod(main: MainActivity, cents: String): PaymentMethodActivity {
        newSale(main, cents)
        // The new-sale screen's confirm button starts PaymentMethodActivity, which is taken as the
        // next activity started.
        main.findViewById<View>(R.id.btn_confirm).performClick()
        return start.next(main) as PaymentMethodActivity
    }

    /** On the pinpad settings screen: USB, confirmed. */
    private fun chooseUsb(settings: PinpadSettingActivity) {
        // The USB radio is found by its label among the group's children, so first throws if no
        // child reads USB.
        val group = settings.findViewById<RadioGroup>(R.id.radio_group_pinpad)
        (0 until group.childCount).map(group::getChildAt).first { (it as TextView).text == "USB" }.performClick()
        settings.findViewById<View>(R.id.button_confirm).performClick()
    }

    /** The payment method's snackbar opens the pinpad settings; USB goes back as the result. */
    private fun configureUsb(payment: PaymentMethodActivity) {
        // The snackbar action is the way into the pinpad settings from the payment screen, found
        // by Material's own snackbar_action id.
        payment.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val settings = start.next(payment) as PinpadSettingActivity
        chooseUsb(settings)
        // The settings screen sets RESULT_OK, but Robolectric does not return it by itself, so the
        // result is handed back to the payment screen with no data.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        shadowOf(payment).receiveResult(Intent(payment, PinpadSettingActivity::class.java), Activity.RESULT_OK, null)
    }

    /** Runs the buffer service that [from] started last, as Android would. */
    private fun runService(from: Activity) {
        // The service is built from the intent the activity started and run once with start id 1,
        // because Robolectric does not run started services on its own.
        val intent = start.waitFor { shadowOf(from).nextStartedService }
        Robolectric.buildService(CheckOfflineBufferService::class.java, intent).create().startCommand(0, 1)
    }

    /** Runs the buffer service once, as a brand's tap starts it, until it lets the integrator go. */
    private fun checkBuffers() {
        // Builds the intent a brand tap would send, with an acquirer extra, rather than taking it
        // from an activity.
        val intent = Intent(start.app, CheckOfflineBufferService::class.java).putExtra("br.com.cylafen.INTENT_ACQUIRER", AcquirerEnum.CIELO)
        Robolectric.buildService(CheckOfflineBufferService::class.java, intent).create().startCommand(0, 1)
        // A missing flag defaults to true, so the wait ends only once the service has written
        // false.
        start.waitFor { preferences.takeIf { !it.getBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true) } }
        // The buffer tasks it queued run one after another: one queued behind them ends after them.
        FutureTask {}.also(AsyncTask.SERIAL_EXECUTOR::execute).get()
        // Main-thread work posted by the buffer tasks, such as toasts, runs before the caller
        // asserts.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the brand at [position] of the debit or credit tab and runs the service the tap starts. */
    private fun pickBrand(payment: PaymentMethodActivity, debit: Boolean, position: Int = 0) {
        // Tab 0 is credit and tab 1 debit, and each has its own RecyclerView.
        payment.findViewById<TabLayout>(R.id.tab_layout).getTabAt(if (debit) 1 else 0)!!.select()
        val list = payment.findViewById<RecyclerView>(if (debit) R.id.debitRecyclerView else R.id.creditRecyclerView)
        // The list is measured and laid out by hand so view holders exist; without that pass,
        // findViewHolderForAdapterPosition stays null and the wait never ends.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        start.waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        // The brand tap starts the buffer service, which is run here before the caller moves to
        // the next screen.
        runService(payment)
    }

    /** A credit sale of [installments] from the payment method screen, up to the pinpad screen. */
    private fun creditSale(main: MainActivity, installments: Int): TransactionApproveActivity {
        // "25000" typed as cents makes a 250,00 sale.
        val payment = paymentMethod(main, "25000")
        configureUsb(payment)
        pickBrand(payment, debit = false)
        val options = start.next(payment)
        // The options list is laid out 4000 pixels tall so rows further down have holders;
        // position installments-1 maps a count to its row, so 5 picks row 4.
        val list = options.findViewById<RecyclerView>(R.id.installment_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        start.waitFor { list.findViewHolderForAdapterPosition(installments - 1) }.itemView.performClick()
        return start.next(options) as TransactionApproveActivity
    }

    /** The next dialog the screen shows. */
    private fun nextDialog(): Dialog = start.waitFor {
        // The identity check skips the dialog already handled, and isShowing skips dismissed ones.
        ShadowDialog.getLatestDialog()?.takeIf { it !== lastDialog && it.isShowing }
    }.also { lastDialog = it }

    /** Types [text] into the card data dialog shown next and confirms it. */
    private fun answer(text: String) {
        val dialog = nextDialog()
        // Each card data prompt has one EditText and a positive button.
        dialog.findViewById<EditText>(R.id.EditText).setText(text)
        dialog.findViewById<View>(R.id.positive_button).performClick()
    }

    /** The typed card's answers, after the sale screen asks chip or typed. */
    private fun typeCard(securityCode: Boolean = true) {
        (nextDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Item 1 of the chip-or-typed list picks typed entry; then come the number, the expiry as
        // MM/YY and the security code, each in its own dialog, in that order.
        answer("4111111111111111")
        answer("12/30")
        // Callers that skip the code answer it themselves later, so they can change state between
        // the expiry and the last prompt.
        if (securityCode) answer("123")
    }

    @Test
    fun aDebitSaleFromThePaymentMethodReachesTheResultWithThePinpadsAuthorisation() {
        val payment = paymentMethod(start.login(), "1000")
        configureUsb(payment)
        pickBrand(payment, debit = true)
        // The debit sale asks no card data here: the approve screen goes straight on to
        // FinishedSaleActivity.
        val approve = start.next(payment) as TransactionApproveActivity
        val finished = start.next(approve) as FinishedSaleActivity

        val sale = start.backend.sales.last()
        assertEquals("APPROVED", sale.status)
        assertEquals("VISA_ELECTRON", sale.brand["paymentBrandDescription"])
        // The stored authorization is six digits, and the result screen shows the same code.
        assertTrue(sale.authorization!!.matches(Regex("\\d{6}")))
        assertEquals(sale.authorization, finished.viewModel.authorizationCode.value)
        // An approved sale leaves nothing in the transaction buffer list.
        assertTrue(start.app.dataManager.transactionBufferList.isEmpty())
    }

    @Test
    fun aCreditSaleInInstallmentsTakesTheTypedCardAndIsChargedTheInstallmentsShown() {
        val approve = creditSale(start.login(), 5)
        // The formatted installment is read from the approve screen's summary before the card is
        // typed.
        val shown = start.waitFor { approve.viewModel.saleSummaryLiveData.value }.formattedInstallmentValue
        typeCard()
        val finished = start.next(approve) as FinishedSaleActivity

        val sale = start.backend.sales.last()
        assertEquals("APPROVED", sale.status)
        assertEquals(5, sale.installments)
        assertEquals(sale.authorization, finished.viewModel.authorizationCode.value)
        // The pinpad charges the five installments shown, interest included, and the result shows them.
        val installment = start.waitFor { finished.viewModel.transactionDetails.value }.installmentValue
        // The installment shown before the card, times five, equals the charged sale value, so any
        // interest sits in each installment.
        assertEquals(start.app.getString(R.string.payment_installments, CurrencyFormatter.format(BigDecimal(installment))), shown)
        assertEquals(BigDecimal(installment) * BigDecimal(5), sale.value)
    }

    @Test
    fun aSaleScreenOpenedWhileTheServiceHoldsThePinpadStartsOneSale() {
        val payment = paymentMethod(start.login(), "1000")
        configureUsb(payment)
        pickBrand(payment, debit = true)
        // Waits until the service run by pickBrand has released the pinpad.
        start.waitFor { preferences.takeIf { !it.getBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true) } }
        // Sales counted before the sale screen opens, so the test can check that exactly one is
        // added.
        val sales = start.backend.sales.size
        // Connected, but still held, as while the service sends its buffers.
        preferences.edit().putBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true).commit()
        // The sale screen opens while the flag says in use and is released only afterwards, so the
        // screen must wait and then start its sale once.
        val approve = start.next(payment)
        preferences.edit().putBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", false).commit()
        start.next(approve) as FinishedSaleActivity

        // Exactly one new sale, approved: releasing the flag did not start a second one.
        assertEquals(sales + 1, start.backend.sales.size)
        assertEquals("APPROVED", start.backend.sales.last().status)
    }

    @Test
    fun theUserAbortsTheSaleAtTheCardNumber() {
        val approve = creditSale(start.login(), 2)
        (nextDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // After typed entry is picked, the card number dialog's negative button aborts, and the
        // alert that follows is confirmed.
        nextDialog().findViewById<View>(R.id.negative_button).performClick()
        (nextDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val finished = start.next(approve) as FinishedSaleActivity

        // The aborted sale is stored as INCOMPLETE, and the result has no authorization code.
        assertEquals("INCOMPLETE", start.backend.sales.last().status)
        assertNull(finished.viewModel.authorizationCode.value)
    }

    /** From a sale's result to its cancellation's result, through the details screen. */
    private fun cancelFromResult(finished: Activity): FinishedSaleActivity {
        // Cancellation goes from the result to the details screen, then a confirmation alert, the
        // buffer service, and the cancel screen's own alert.
        finished.findViewById<View>(R.id.moreDetailsButton).performClick()
        val details = start.next(finished) as TransactionDetailsActivity
        start.waitFor { details.binding.buttonCancellation.takeIf { it.isEnabled } }.performClick()
        (nextDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The cancel confirmation also starts the buffer service, which is run here from the
        // details screen.
        runService(details)
        val cancel = start.next(details) as TransactionCancelActivity
        (nextDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return start.next(cancel) as FinishedSaleActivity
    }

    @Test
    fun aPinpadCancellationOfAnApprovedSaleLeavesItCancelled() {
        val payment = paymentMethod(start.login(), "1000")
        configureUsb(payment)
        pickBrand(payment, debit = true)
        // The two next calls pass the approve screen and land on the sale's result.
        val result = cancelFromResult(start.next(start.next(payment)))

        assertEquals("CANCELLED", start.backend.sales.last().status)
        assertEquals("CANCELLED", result.viewModel.transactionDetails.value!!.status)
    }

    @Test
    fun aBufferLeftByAFailedCloseIsSentOnTheServicesNextStart() {
        val main = start.login()
        val approve = creditSale(main, 2)
        // The security code is held back so the token can be removed just before the last answer.
        typeCard(securityCode = false)
        // The session is lost while the card is read: the close call fails.
        val token = preferences.getString("br.com.cylafen.PREFERENCE_TOKEN", null)
        preferences.edit().remove("br.com.cylafen.PREFERENCE_TOKEN").commit()
        answer("123")
        val finished = start.next(approve) as FinishedSaleActivity
        // The result shows the confirmation-problem message, the backend keeps the sale INCOMPLETE
        // and one entry waits in the buffer list.
        assertEquals(start.app.getString(R.string.transaction_confirmation_problem), finished.viewModel.transactionDetails.value!!.returnMessage)
        val sale = start.backend.sales.last()
        assertEquals("INCOMPLETE", sale.status)
        assertEquals(1, start.app.dataManager.transactionBufferList.size)
        // Sales counted before the retry, to show that sending the buffer opens no new sale.
        val opened = start.backend.sales.size

        // With the token restored, the next service start can send the buffer.
        preferences.edit().putString("br.com.cylafen.PREFERENCE_TOKEN", token).commit()
        // The next brand picked starts the service again.
        pickBrand(paymentMethod(main, "1000"), debit = true)
        start.waitFor { start.app.dataManager.transactionBufferList.takeIf { it.isEmpty() } }
        // The same sale object read earlier turns APPROVED once its buffer is sent, and the
        // service then clears the in-use flag.
        assertEquals("APPROVED", sale.status)
        assertTrue(sale.authorization!!.matches(Regex("\\d{6}")))
        assertEquals(false, preferences.getBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true))
        // The sale's screen, whose sale started at once, starts no second one when the service lets the pinpad go.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // The count is unchanged after the looper has been idled repeatedly.
        assertEquals(opened, start.backend.sales.size)
    }

    @Test
    fun aVsPagueMerchantsDebitSaleIsApprovedAndCancelledThroughThePeer() {
        // The peer is started first so its port can be written into the seed as the integrator
        // client port.
        val peer = VsPaguePeer(0).apply { start() }
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // The seed's integrator value is switched and the client port pointed at the peer before
        // the backend restarts.
        seed.writeText(File(BackendStandIn.DEFAULT_SEED).readText().replace("\"integrator\": 5", "\"integrator\": 1")
            .replace("\"integratorClientPort\": 60906", "\"integratorClientPort\": ${peer.port}"))
        // The old backend stops and the new one replaces start.backend before login reads it.
        start.backend.stop()
        start.backend = BackendStandIn(seed).start()

        val payment = paymentMethod(start.login(), "1000")
        configureUsb(payment)
        pickBrand(payment, debit = true)
        val finished = start.next(start.next(payment)) as FinishedSaleActivity
        val sale = start.backend.sales.last()
        assertEquals("APPROVED", sale.status)
        assertEquals(sale.authorization, finished.viewModel.authorizationCode.value)
        // The peer cancels only a sale that its own log holds, confirmed, with that NSU.
        assertEquals("CANCELLED", cancelFromResult(finished).viewModel.transactionDetails.value!!.status)
        assertEquals("CANCELLED", sale.status)
        peer.close()
    }

    @Test
    fun aSaleApprovedWhileTheBackendIsDownIsSentOnALaterCheckOnceItIsBack() {
        val approve = creditSale(start.login(), 2)
        typeCard(securityCode = false)
        // The backend stops after the card data but before the last answer, so the approval cannot
        // be sent right away.
        start.backend.stop()
        answer("123")
        start.next(approve) as FinishedSaleActivity
        val sale = start.backend.sales.last()
        val solved = start.app.getString(R.string.pending_solved, sale.number)

        // Still down: the buffer is kept, and nothing says solved.
        checkBuffers()
        // While the backend is down, a check keeps the single buffer entry.
        assertEquals(1, start.app.dataManager.transactionBufferList.size)
        assertTrue(ShadowToast.getTextOfLatestToast() != solved)

        // start is called again on the same instance, so the sale object read earlier is the one
        // that changes.
        start.backend.start()
        checkBuffers()
        start.waitFor { start.app.dataManager.transactionBufferList.takeIf { it.isEmpty() } }
        assertEquals("APPROVED", sale.status)
        // A toast naming the sale number reports that the pending sale was solved.
        start.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == solved } }
    }

    @Test
    fun thePinpadSettingFromTheNewSaleMenuStoresUsbAndTheIntegratorStartsWithIt() {
        val main = start.login()
        newSale(main, "1000")
        // The new-sale screen's bluetooth menu item opens the pinpad settings.
        shadowOf(main).clickMenuItem(R.id.menu_bluetooth)
        val settings = start.next(main) as PinpadSettingActivity
        // With no connection stored yet, the skip radio is the one checked.
        assertEquals(R.id.skip, settings.findViewById<RadioGroup>(R.id.radio_group_pinpad).checkedRadioButtonId)
        chooseUsb(settings)
        // USB is stored as the enum's ordinal under PREFERENCE_PINPAD_CONNECTION; the -1 default
        // would show a missing value.
        assertEquals(PinpadTypeEnum.USB.ordinal, preferences.getInt("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", -1))
        assertTrue(settings.isFinishing)

        main.findViewById<View>(R.id.btn_confirm).performClick()
        val payment = start.next(main) as PaymentMethodActivity
        // With a connection stored, the payment screen shows no snackbar asking for one.
        assertNull(payment.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action))
        pickBrand(payment, debit = true)
        start.waitFor { preferences.takeIf { !it.getBoolean("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", true) } }
        // After the service releases the pinpad, the connected flag reads true.
        assertTrue(preferences.getBoolean("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED", false))
    }
}
