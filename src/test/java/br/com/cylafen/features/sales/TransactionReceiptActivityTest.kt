package br.com.cylafen.features.sales

import android.Manifest
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.TextView
import app.http.RetrofitInstance
import app.network.ApiService
import app.network.SalesApi
import backend.BackendStandIn
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The receipt of a sale: the stored one is shown and sent by e-mail through the backend. */
@RunWith(RobolectricTestRunner::class)
class TransactionReceiptActivityTest {

    private lateinit var backend: BackendStandIn
    private val app: CylaFen get() = RuntimeEnvironment.getApplication() as CylaFen

    @Before
    fun start() {
        backend = BackendStandIn().start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theStoredReceiptIsShownAndSentByEmail() {
        val token = runBlocking {
            RetrofitInstance(app).create(ApiService::class.java)
                .authenticate("ana@saudeviva.com.br", "ana12345", "device", null, "model", "1", "1.0", "14", "android").token
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("br.com.cylafen.PREFERENCE_TOKEN", token).commit()
        val sale = runBlocking { RetrofitInstance(app).create(SalesApi::class.java).getTransactionDetails("100002") }
        sale.transactionReceipt = "SAUDE VIVA<BR>VENDA 100002<br>R$ 706,00"

        val receipt = Robolectric.buildActivity(TransactionReceiptActivity::class.java,
            Intent(app, TransactionReceiptActivity::class.java).putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", sale)).setup().get()
        assertEquals("SAUDE VIVA\nVENDA 100002\nR$ 706,00", receipt.findViewById<TextView>(R.id.receiptText).text.toString())

        receipt.findViewById<TextInputEditText>(R.id.recipientInput).setText("cliente@exemplo.com.br")
        receipt.findViewById<android.view.View>(R.id.sendButton).performClick()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (ShadowToast.getTextOfLatestToast()?.contains("cliente@exemplo.com.br") == true) return
            Thread.sleep(25)
        }
        throw AssertionError("no confirmation that the receipt was sent: " + ShadowToast.getTextOfLatestToast())
    }
}
