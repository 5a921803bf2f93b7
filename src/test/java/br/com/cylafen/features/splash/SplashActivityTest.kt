/*
 * Checks where the splash screen routes: to LoginActivity when no token is stored, and to
 * MainActivity when a token from the backend sits in the default shared preferences.
 */
package br.com.cylafen.features.splash

import android.preference.PreferenceManager
import app.http.RetrofitInstance
import app.network.ApiService
import br.com.cylafen.ProgramStart
import br.com.cylafen.features.login.LoginActivity
import br.com.cylafen.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program starts at the splash screen and routes by the stored session. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val start = ProgramStart()

    @Test
    fun withoutASessionTheSplashLeadsToLogin() {
        assertEquals(LoginActivity::class.java, start.launch().javaClass)
    }

    @Test
    fun withAStoredTokenTheSplashLeadsToTheMainScreen() {
        // A real token is fetched from the running backend through the app's Retrofit ApiService,
        // so the splash finds a session the backend accepts.
        val token = runBlocking {
            RetrofitInstance(start.app).create(ApiService::class.java)
                .authenticate("ana@saudeviva.com.br", "ana12345", "device", null, "model", "1", "1.0", "14", "android").token
        }
        // commit writes synchronously, so the token is stored before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(start.app).edit().putString("br.com.cylafen.PREFERENCE_TOKEN", token).commit()
        assertEquals(MainActivity::class.java, start.launch().javaClass)
    }
}
