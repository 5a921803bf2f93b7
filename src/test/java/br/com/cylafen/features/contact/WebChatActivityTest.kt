/*
 * Starts the backend, signs in through the Retrofit ApiService to get a session token, stores it
 * in the default preferences and opens WebChatActivity. The activity asks the backend for a chat
 * token and loads the chat page with it in a WebView with JavaScript enabled. With an expired
 * session the backend refuses, a toast is shown and the activity finishes. @Before and @After
 * start and stop the backend around each test.
 */
package br.com.cylafen.features.contact

import android.Manifest
import android.preference.PreferenceManager
import android.webkit.WebView
import app.http.RetrofitInstance
import app.network.ApiService
import backend.BackendStandIn
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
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
import java.util.UUID

/** The web chat gets its token from the backend and opens the chat page with it. */
@RunWith(RobolectricTestRunner::class)
class WebChatActivityTest {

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

    /**
     * Polls up to 200 times, 25 ms apart, idling the main looper each time so that callbacks
     * posted from network threads run. It returns false after at least five seconds of sleeping.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun theChatPageOpensWithTheBackendsTokenAndAnErrorClosesIt() {
        val session = runBlocking {
            RetrofitInstance(app).create(ApiService::class.java)
                .authenticate("ana@saudeviva.com.br", "ana12345", "device", null, "model", "1", "1.0", "14", "android").token
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the activity built next reads this token.
        prefs.edit().putString("br.com.cylafen.PREFERENCE_TOKEN", session).commit()
        val chat = Robolectric.buildActivity(WebChatActivity::class.java).setup().get()
        val webView = chat.findViewById<WebView>(R.id.web_view)
        // The expected chat token is a name-based UUID of the session token followed by the
        // e-mail, so the check fails if either part or their order changes.
        val chatToken = UUID.nameUUIDFromBytes((session + "ana@saudeviva.com.br").toByteArray()).toString()
        assertTrue(waitFor { shadowOf(webView).lastLoadedUrl != null })
        assertEquals("https://embed.agentbot.net/$chatToken", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // Without a valid session the backend refuses the token: a message, and the chat closes.
        prefs.edit().putString("br.com.cylafen.PREFERENCE_TOKEN", "expired").commit()
        val refused = Robolectric.buildActivity(WebChatActivity::class.java).setup().get()
        // The refusal arrives asynchronously, so the test waits for the activity to finish instead
        // of checking at once.
        assertTrue(waitFor { refused.isFinishing })
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
    }
}
