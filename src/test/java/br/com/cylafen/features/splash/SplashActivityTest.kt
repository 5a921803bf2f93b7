package br.com.cylafen.features.splash

import android.Manifest
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.http.RetrofitInstance
import app.network.ApiService
import backend.BackendStandIn
import br.com.cylafen.CylaFen
import br.com.cylafen.features.login.LoginActivity
import br.com.cylafen.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The program starts at the splash screen and routes by the stored session. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var backend: BackendStandIn
    private val app: CylaFen get() = RuntimeEnvironment.getApplication() as CylaFen

    @Before
    fun start() {
        backend = BackendStandIn().start()
        app.delayMillis = 0
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun nextScreenFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return waitFor { shadowOf(splash).nextStartedActivity }.component!!.className
    }

    /** Runs the main looper until [next] gives a value: the backend answers on other threads. */
    private fun <T> waitFor(next: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            next()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came" }
            Thread.sleep(10)
        }
    }

    @Test
    fun withoutASessionTheSplashLeadsToLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreenFromSplash())
    }

    @Test
    fun withAStoredTokenTheSplashLeadsToTheMainScreen() {
        val token = runBlocking {
            RetrofitInstance(app).create(ApiService::class.java)
                .authenticate("ana@saudeviva.com.br", "ana12345", "device", null, "model", "1", "1.0", "14", "android").token
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("br.com.cylafen.PREFERENCE_TOKEN", token).commit()
        assertEquals(MainActivity::class.java.name, nextScreenFromSplash())
    }
}
