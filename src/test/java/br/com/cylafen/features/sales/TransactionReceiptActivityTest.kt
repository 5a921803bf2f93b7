package br.com.cylafen.features.sales

import android.view.View
import android.widget.TextView
import br.com.cylafen.ProgramStart
import br.com.saudeservice.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The receipt of a sale, opened from its details: the stored one is shown and sent by e-mail through the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TransactionReceiptActivityTest {

    @get:Rule
    val start = ProgramStart()

    @Test
    fun theStoredReceiptIsShownAndSentByEmail() {
        start.backend.sales.first { it.number == "100002" }.receipt = "SAUDE VIVA<BR>VENDA 100002<br>R$ 706,00"
        val details = start.saleDetails(start.login(), "Joao Pereira")
        start.waitFor { details.binding.buttonReceipts.takeIf { it.isEnabled } }.performClick()
        val receipt = start.next(details) as TransactionReceiptActivity
        assertEquals("SAUDE VIVA\nVENDA 100002\nR$ 706,00", receipt.findViewById<TextView>(R.id.receiptText).text.toString())

        // Tapping the recipient field opens the send panel over the receipt; it stays on screen.
        receipt.findViewById<TextInputEditText>(R.id.recipientInput).apply { requestFocus() }.setText("cliente@exemplo.com.br")
        assertTrue(receipt.findViewById<View>(R.id.sendEmailLayout).isShown)
        receipt.findViewById<View>(R.id.sendButton).performClick()
        assertEquals(receipt.getString(R.string.receipt_sent_success, "cliente@exemplo.com.br"),
            start.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("@") } })
    }
}
