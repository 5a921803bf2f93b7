package br.com.cylafen.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import app.extensions.CurrencyFormatter
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** A push message, handed over as Firebase hands it, becomes a notification for the signed-in user only. */
@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {

    private val app: CylaFen get() = RuntimeEnvironment.getApplication() as CylaFen

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", app.getString(R.string.gcm_defaultSenderId))
        data.forEach { (key, value) -> putString(key, value) }
    })

    @Test
    fun aDailySummaryForTheSignedInUserOpensTheHistory() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("br.com.cylafen.PREFERENCE_USER_EMAIL", "ana@saudeviva.com.br").commit()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(message("email" to "carlos@saudeviva.com.br", "type" to "DAILY", "number" to "3", "value" to "1500.00"))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "DAILY", "number" to "3", "value" to "1500.00"))
        val shown = notifications.allNotifications.single()
        val text = shown.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
        assertTrue(text, text.contains(CurrencyFormatter.format(BigDecimal("1500.00"))))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertTrue(tap.getBooleanExtra("br.com.cylafen.INTENT_HISTORY_SELECTED", false))
    }
}
