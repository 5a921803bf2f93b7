/*
 * Drives the payment-link screens under Robolectric on a 400dp by 1600dp configuration. Each test
 * signs in through the ProgramStart rule and reaches PaymentLinkActivity from the Sales dashboard
 * card. The helpers hand waitFor blocks that yield null until the wanted view, row or text exists,
 * so every assertion reads the screen after its asynchronous loading. The tests cover the tutorial
 * and the tabs, the client-name filter, recreation with a sheet open, cancelling by swipe, one-off
 * and recurrent links, document validation, e-mail sending with its history, and decoding the QR
 * code back to the link URL.
 */
package br.com.cylafen.features.recurrentPayment

import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.widget.ImageView
import app.extensions.toExtensiveDate
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cards.PaymentLinkCard
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The payment links, reached from the Sales dashboard's card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PaymentLinkActivityTest {

    /**
     * JUnit makes a new instance of the test class for every test, so each test gets its own
     * ProgramStart; the getter target lets JUnit see the Kotlin property as a rule.
     */
    @get:Rule
    val start = ProgramStart()

    /** Signs in and taps the payment-links card of the Sales dashboard. */
    private fun openPaymentLinks(main: MainActivity = start.login()): PaymentLinkActivity {
        // The card is found inside the Sales dashboard fragment by its view class. main defaults
        // to a fresh sign-in, but a test that opens the screen twice passes the same MainActivity.
        val card = start.card(main, R.id.salesDashboardFragment, PaymentLinkCard.PaymentLinkCardView::class.java)
        // The Sales cards wrap onto rows within the screen's width: the last one is below the first row.
        assertTrue(start.waitFor { card.takeIf { it.width > 0 } }.let { it.top > 0 && it.right <= main.window.decorView.width })
        card.performClick()
        // This is the activity the click started from main, cast to the expected type; the cast
        // fails if the card opened some other screen.
        return start.next(main) as PaymentLinkActivity
    }

    /** The screen the payment-link graph shows. */
    private fun screen(links: PaymentLinkActivity): Fragment =
        links.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The client names shown by a list, once it shows some. */
    private fun clientNames(links: PaymentLinkActivity, list: Int): List<String> = start.waitFor {
        // The block yields null while the list is missing or has no bound row with a client name,
        // so the wait ends only once rows are shown. Children without that text view are skipped,
        // and the names come in layout order, not sorted.
        links.findViewById<RecyclerView>(list)?.let { recycler ->
            (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.clientName)?.text?.toString() }
        }?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun thePendingTabListsOnlyPendingLinks() {
        val links = openPaymentLinks()
        // The swipe tutorial's one page closes from its Finish button, which stands within the screen.
        val finish = start.waitFor { links.findViewById<View>(R.id.finishButton).takeIf { it.isShown && it.height > 0 } }
        // getLocationInWindow fills x, then y. The assertion below checks that y plus the height,
        // the button's bottom edge, is within the decor view's height, so the button can be
        // reached without scrolling.
        val at = IntArray(2).also(finish::getLocationInWindow)
        assertTrue(at[1] + finish.height <= links.window.decorView.height)
        finish.performClick()
        // This is read with no wait, so the blur must already be hidden when the Finish click
        // returns.
        assertEquals(View.GONE, links.findViewById<View>(R.id.blurView).visibility)
        // The All list's order is not asserted, so its names are sorted first. The pending list,
        // at tab index 2, is compared in the order it shows.
        assertEquals(listOf("Ana Costa", "Joao Pereira", "Maria Lima", "Pedro Alves"), clientNames(links, R.id.all_orders_list).sorted())
        links.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        assertEquals(listOf("Maria Lima", "Pedro Alves"), clientNames(links, R.id.pending_orders_list))
    }

    @Test
    fun aFilterByClientNameNarrowsTheList() {
        val links = openPaymentLinks()
        // The result is unused: this call only waits for the first load, so the filter acts on a
        // filled list.
        clientNames(links, R.id.all_orders_list)
        start.waitFor { links.findViewById<View>(R.id.menu_filter) }.performClick()
        val sheet = start.waitFor { screen(links).childFragmentManager.findFragmentByTag("PaymentLinkFilterSheetFragment")?.view }
        // Lower-case input still finds the capitalised surname, so the match does not depend on
        // case.
        sheet.findViewById<EditText>(R.id.client_name_field).setText("lima")
        sheet.findViewById<View>(R.id.btn_apply).performClick()
        // The list refreshes after the filter is applied, so the wait repeats until exactly one
        // row is left; an earlier read could still show all four.
        assertEquals(listOf("Maria Lima"), start.waitFor { clientNames(links, R.id.all_orders_list).takeIf { it.size == 1 } })
    }

    @Test
    fun theFilterAndTheExpirationSheetCloseWhenTheScreenIsRecreated() {
        // links is a var because each recreation returns a new activity, and every later step must
        // use that one.
        var links = openPaymentLinks()
        clientNames(links, R.id.all_orders_list)
        start.waitFor { links.findViewById<View>(R.id.menu_filter) }.performClick()
        links = start.recreateOverSheet() as PaymentLinkActivity
        newLink(links, R.id.card_installments)
        // The expiration-date edit is tapped on the new link's form, so the second recreation
        // happens while that sheet is up. Beyond these calls, the test has no assertion of its
        // own.
        start.waitFor { links.findViewById<View>(R.id.img_edit_expiration_date) }.performClick()
        start.recreateOverSheet()
    }

    /** The row of a list that shows [name]. */
    private fun rowOf(links: PaymentLinkActivity, list: Int, name: String): View = start.waitFor {
        // The block matches the exact client-name text on each pass and stays null until a bound
        // row shows that name, because rows are recycled as the list binds.
        links.findViewById<RecyclerView>(list)?.let { recycler ->
            (0 until recycler.childCount).map(recycler::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.clientName)?.text == name }
        }
    }

    @Test
    fun cancellingAPendingLinkMovesItToTheCancelledTab() {
        val links = openPaymentLinks()
        val tabs = links.findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(2)!!.select()
        // The swipe that opens the row to its end; MotionLayout moves it on as it draws, by the
        // clock. A refresh of the list binds the row anew and closes it: the swipe starts again.
        val dialog = start.waitFor {
            // The row is looked up again on each pass, because after a rebind the earlier view may
            // no longer hold this client.
            val row = rowOf(links, R.id.pending_orders_list, "Maria Lima").findViewById<MotionLayout>(R.id.motionLayout)
            // transitionToEnd is issued only when the row is not already heading to its end, where
            // the target position is 1.
            if (row.targetPosition < 1f) row.transitionToEnd()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            // Drawing onto a throwaway canvas the row's size gives MotionLayout the frame it needs
            // after the 16 ms clock step. The loop returns once the latest dialog is showing.
            row.draw(Canvas(Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888)))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        }
        dialog.findViewById<View>(R.id.button_confirm).performClick()
        // The pending list reloads after the confirm, so the wait ends only when it holds just the
        // remaining client.
        assertEquals(listOf("Pedro Alves"), start.waitFor { clientNames(links, R.id.pending_orders_list).takeIf { it == listOf("Pedro Alves") } })
        tabs.getTabAt(3)!!.select()
        // The cancelled tab, at index 3, then holds two names: the link just cancelled and one
        // that was already cancelled. They are sorted because the order is not checked.
        assertEquals(listOf("Ana Costa", "Maria Lima"), clientNames(links, R.id.canceled_orders_list).sorted())
    }

    /** Types into the field of a text input layout of the screen shown. */
    private fun type(links: PaymentLinkActivity, layout: Int, text: String) =
        start.waitFor { links.findViewById<TextInputLayout>(layout) }.editText!!.setText(text)

    /** From the pending tab's new-link button to the order form, through the link-type choice. */
    private fun newLink(links: PaymentLinkActivity, type: Int) {
        // Tab index 2 is the pending tab, which holds the new-link button. Each following view is
        // awaited until it is shown, since the type choice and the form open asynchronously.
        links.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        start.waitFor { links.findViewById<View>(R.id.btnNewLink)?.takeIf { it.isShown } }.performClick()
        start.waitFor { links.findViewById<View>(type)?.takeIf { it.isShown } }.performClick()
    }

    @Test
    fun aOneOffLinkIsCreatedAndListed() {
        // Both openings use the same MainActivity, so the second opening lists the link that the
        // first one created.
        val main = start.login()
        val links = openPaymentLinks(main)
        newLink(links, R.id.card_installments)
        // Digits are read as cents: 15000 becomes R$ 150,00, as the list row shows later.
        type(links, R.id.charge_value_layout, "15000")
        val installments = links.findViewById<Spinner>(R.id.spinner_installments)
        // The installment adapter fills asynchronously, so it needs at least three entries before
        // position 2, the third entry, can be selected.
        start.waitFor { installments.adapter?.takeIf { it.count >= 3 } }
        installments.setSelection(2)
        type(links, R.id.client_name_layout, "Lucia Souza")
        type(links, R.id.order_description_message_layout, "Consulta")
        links.findViewById<View>(R.id.button_create_link).performClick()
        val url = start.waitFor { links.findViewById<TextView>(R.id.text_link_url)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        links.findViewById<View>(R.id.button_close).performClick()
        // Closing the result screen finishes the activity, so the next opening loads the list
        // again from the dashboard.
        assertTrue(links.isFinishing)

        val again = openPaymentLinks(main)
        val row = rowOf(again, R.id.all_orders_list, "Lucia Souza")
        // A no-break space after the currency sign is turned into an ordinary space, so the
        // expected text can be written plainly.
        assertEquals("R$ 150,00", row.findViewById<TextView>(R.id.orderAmount).text.toString().replace('\u00A0', ' '))
        // The URL is passed as the assertion message, so it is shown when it lacks the orders
        // path.
        assertTrue(url, url.contains("/orders/"))
    }

    @Test
    fun aRecurrentMonthlyChargeOfFourShowsFourDatesAMonthApart() {
        val links = openPaymentLinks()
        newLink(links, R.id.recurrenceCard)
        type(links, R.id.service_description_input_layout, "Fisioterapia")
        // A charge amount of 4 sets the number of charges, so the dates list must reach exactly
        // four rows.
        type(links, R.id.charge_amount_layout, "4")
        type(links, R.id.charge_value_layout, "10000")
        type(links, R.id.client_name_layout, "Lucia Souza")
        type(links, R.id.order_description_message_layout, "Sessoes")
        links.findViewById<View>(R.id.button_create_link).performClick()
        val dates = start.waitFor {
            links.findViewById<RecyclerView>(R.id.recycler_view_dates)?.takeIf { it.childCount == 4 }?.let { list ->
                (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.rdi_date_text).text.toString() }
            }
        }
        // Locale.US keeps the dd/MM/yyyy digits in ASCII, whatever the default locale is.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        // The expected dates start today and add 0 to 3 months. Calendar clamps the day, so 31
        // January plus one month gives the last day of February. Each date then goes through
        // toExtensiveDate, because the row text is compared whole.
        val expected = (0 until 4).map { format.format(Calendar.getInstance().apply { add(Calendar.MONTH, it) }.time).toExtensiveDate("dd/MM/yyyy") }
        assertEquals(expected, dates)
        // The recurrent flow has a second step: creating the charge from the dates screen is what
        // yields the link URL.
        links.findViewById<View>(R.id.button_create_charge).performClick()
        assertTrue(start.waitFor { links.findViewById<TextView>(R.id.text_link_url)?.text?.toString() }.contains("/orders/"))
    }

    @Test
    fun anInvalidDocumentIsRefused() {
        val links = openPaymentLinks()
        newLink(links, R.id.card_installments)
        type(links, R.id.charge_value_layout, "15000")
        type(links, R.id.client_name_layout, "Lucia Souza")
        // This eleven-digit document is rejected by the form. The click must leave the error on
        // the document field and create no link.
        type(links, R.id.client_document_layout, "12345678900")
        type(links, R.id.order_description_message_layout, "Consulta")
        links.findViewById<View>(R.id.button_create_link).performClick()
        assertEquals(links.getString(R.string.invalid_client_document),
            start.waitFor { links.findViewById<TextInputLayout>(R.id.client_document_layout).error?.toString() })
        // The result view carrying the URL never appeared, so findViewById finds nothing.
        assertEquals(null, links.findViewById<View>(R.id.text_link_url))
    }

    /** Taps the row of a link in the All tab, which opens its details. */
    private fun openDetails(links: PaymentLinkActivity, name: String) {
        // The tap goes to the row's MotionLayout as a down and an up at the same point, 50 ms
        // apart, with no move between, so the row sees a tap rather than a swipe.
        val row = rowOf(links, R.id.all_orders_list, name).findViewById<View>(R.id.motionLayout)
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
    }

    /** From a link's details, sends it by e-mail to [address]. */
    private fun sendByEmail(links: PaymentLinkActivity, address: String) {
        // The send button is awaited until it is shown and enabled while the details load. The
        // e-mail option then opens the address and message form.
        start.waitFor { links.findViewById<View>(R.id.button_send_link)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        start.waitFor { links.findViewById<View>(R.id.option_email) }.performClick()
        start.waitFor { links.findViewById<EditText>(R.id.notificationAddress) }.setText(address)
        links.findViewById<EditText>(R.id.notification_message).setText("Segue o link")
        links.findViewById<View>(R.id.button_send_notification).performClick()
    }

    @Test
    fun sendingByEmailAddsToTheNotificationHistory() {
        val links = openPaymentLinks()
        openDetails(links, "Maria Lima")
        sendByEmail(links, "maria@exemplo.com.br")
        // a second send in the same session starts from its own form and is sent too
        sendByEmail(links, "lima@exemplo.com.br")
        // The history button is awaited until it is shown and enabled. Its list must reach two
        // rows, one for each send.
        start.waitFor { links.findViewById<View>(R.id.button_notification_history)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val list = start.waitFor { links.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 2 } }
        // The history order is not asserted, so the addresses are compared as a set.
        assertEquals(setOf("maria@exemplo.com.br", "lima@exemplo.com.br"),
            (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.addressChip).text.toString() }.toSet())
    }

    @Test
    fun theQrCodeOfALinkDecodesToItsUrl() {
        val links = openPaymentLinks()
        openDetails(links, "Maria Lima")
        // The URL shown on the details is read first, to be compared with what the QR code holds.
        val url = start.waitFor { links.findViewById<TextView>(R.id.text_pay_url)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        start.waitFor { links.findViewById<View>(R.id.button_qrcode)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val image = start.waitFor { ShadowDialog.getLatestDialog()?.findViewById<ImageView>(R.id.img_qrcode) }
        // The dialog's image must hold a BitmapDrawable, or this cast fails.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // getPixels copies ARGB ints row by row, with a stride equal to the width.
        // RGBLuminanceSource turns them into luminance and HybridBinarizer into black and white.
        // QRCodeReader throws if it finds no code.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(url, code.text)
    }
}
