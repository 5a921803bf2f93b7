/*
 * Robolectric tests that build Firebase RemoteMessage objects from a Bundle, pass them to
 * FcmListenerService.onMessageReceived, and then read back what the shadow NotificationManager
 * holds. Both tests first store a signed-in e-mail in the default shared preferences and commit
 * it, because the tests expect the service to post only when the message's "email" field matches
 * it. The helper shown(id) reads one posted notification through its shadows. It returns the
 * single extra key of its content intent, which names the screen a tap opens, and its big-style
 * text.
 */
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

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test. The cast throws if that application is not CylaFen.
     */
    private val app: CylaFen get() = RuntimeEnvironment.getApplication() as CylaFen

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        // The project's sender id from resources goes in as "from", so the message looks as
        // Firebase delivers it. The data pairs follow as plain string extras.
        putString("from", app.getString(R.string.gcm_defaultSenderId))
        data.forEach { (key, value) -> putString(key, value) }
    })

    @Test
    fun aDailySummaryForTheSignedInUserOpensTheHistory() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("br.com.cylafen.PREFERENCE_USER_EMAIL", "ana@saudeviva.com.br").commit()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The stored e-mail differs from this message's address, so nothing may be posted: the
        // next line expects zero notifications.
        service.onMessageReceived(message("email" to "carlos@saudeviva.com.br", "type" to "DAILY", "number" to "3", "value" to "1500.00"))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "DAILY", "number" to "3", "value" to "1500.00"))
        // single() fails on zero or several, so it also proves that the earlier message added
        // nothing and this one added exactly one.
        val shown = notifications.allNotifications.single()
        val text = shown.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
        // The amount is compared through the app's own CurrencyFormatter of 1500.00, so the check
        // holds whatever locale format that formatter uses.
        assertTrue(text, text.contains(CurrencyFormatter.format(BigDecimal("1500.00"))))
        val tap = shadowOf(shown.contentIntent).savedIntent
        // A daily summary must open the history: the saved tap intent carries the history flag set
        // to true.
        assertTrue(tap.getBooleanExtra("br.com.cylafen.INTENT_HISTORY_SELECTED", false))
    }

    /** The screen a tap opens, and the expanded text, of the notification shown under [id]. */
    private fun shown(id: Int): Pair<String, String> {
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap intent is expected to carry exactly one extra, whose key names the target
        // screen. single() fails when there are none or several.
        return tap.extras!!.keySet().single() to notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
    }

    @Test
    fun eachKindOpensItsScreenAndAnOfferToAnticipateOpensTheReceivables() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("br.com.cylafen.PREFERENCE_USER_EMAIL", "ana@saudeviva.com.br").commit()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        // Four kinds are sent one after another. The asserts below find each under its own id (3,
        // 4, 5 and 1), so no kind replaces another's notification.
        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "NO_TRANSACTIONS"))
        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "ANTICIPATE"))
        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "EXEMPT", "value" to "80.00"))
        service.onMessageReceived(message("email" to "ana@saudeviva.com.br", "type" to "WEEKLY", "number" to "1", "value" to "50.00", "anticipate" to "true"))

        assertEquals("br.com.cylafen.INTENT_NEW_SALE_SELECTED" to app.getString(R.string.notify_no_transactions), shown(3))
        assertEquals("br.com.cylafen.INTENT_RECEIVABLE_SELECTED" to app.getString(R.string.notify_anticipate), shown(4))
        // The exempt text is the resource string filled with the formatted 80.00, and it opens the
        // new-sale screen like the no-transactions notice.
        assertEquals("br.com.cylafen.INTENT_NEW_SALE_SELECTED" to app.getString(R.string.notify_exempt, CurrencyFormatter.format(BigDecimal("80.00"))), shown(5))
        // A WEEKLY summary with anticipate "true" goes under id 1. Unlike the daily summary, it
        // opens the receivables, and its text ends with a space and the anticipate-now string.
        val (screen, text) = shown(1)
        assertEquals("br.com.cylafen.INTENT_RECEIVABLE_SELECTED", screen)
        assertTrue(text, text.contains(CurrencyFormatter.format(BigDecimal("50.00"))) && text.endsWith(" " + app.getString(R.string.anticipate_now)))
    }
}
