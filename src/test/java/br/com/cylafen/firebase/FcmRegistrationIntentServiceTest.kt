package br.com.cylafen.firebase

import android.app.job.JobScheduler
import android.content.Intent
import br.com.cylafen.ProgramStart
import br.com.saudeservice.R
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new FCM token, handed over as Firebase hands it, reaches the backend for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class FcmRegistrationIntentServiceTest {

    @get:Rule
    val start = ProgramStart()

    @Test
    fun aNewTokenReachesTheBackend() {
        start.login()
        val app = start.app
        // Firebase saves the token its server gave in its token store (one for the process), then
        // tells the service.
        FirebaseMessaging.getInstance()
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)!!
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), "fcm-token-1", version)
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-1")

        // The system runs the job that the service enqueued.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(FcmRegistrationIntentService::class.java.name, job.service.className)
        val registration = Robolectric.setupService(FcmRegistrationIntentService::class.java)
        FcmRegistrationIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(registration, Intent())

        assertEquals("fcm-token-1", start.waitFor { start.backend.notificationIds["ana@saudeviva.com.br"] })
    }
}
