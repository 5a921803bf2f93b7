/*
 * Starts a local backend before each test and stops it after. The test checks that a refused login
 * becomes an IOException carrying the server's message key. It also checks that calls fail with
 * INVALID_TOKEN until a token is saved in the default shared preferences, and succeed after.
 */
package app.http

import android.app.Application
import android.preference.PreferenceManager
import app.network.ApiService
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** The client's session and error handling, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitInstanceTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn().start()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /**
     * Every login argument is fixed except the password, which alone decides the outcome.
     */
    private fun ApiService.login(password: String) =
        runBlocking { authenticate("ana@saudeviva.com.br", password, "device", null, "model", "1", "1.0", "14", "android") }

    @Test
    fun callsCarryTheStoredTokenAndARefusalCarriesTheServerMessageKey() {
        val app = RuntimeEnvironment.getApplication()
        val api = RetrofitInstance(app).create(ApiService::class.java)

        val refused = runCatching { api.login("wrong") }.exceptionOrNull()
        assertTrue(refused is IOException)
        assertEquals("LOGIN_OR_PASSWORD_INVALID", refused!!.message)
        // Without a token the Rx call fails, and the server's key sits in the cause of the thrown
        // error rather than in its own message.
        assertEquals("INVALID_TOKEN", runCatching { api.consultantDetails().blockingGet() }.exceptionOrNull()!!.cause!!.message)

        val token = api.login("ana12345").token
        // The token is saved under the key the client reads and committed at once, so the very
        // next call carries it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("br.com.cylafen.PREFERENCE_TOKEN", token).commit()
        assertEquals("Paula Martins", api.consultantDetails().blockingGet().name)
        assertEquals("ANTICIPATED", runBlocking { api.anticipatedPaymentProfile() })
    }
}
