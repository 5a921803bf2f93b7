/*
 * Registers this device for push messages as background work queued under job id 1. onHandleWork
 * starts only when a user token is stored, then asks Firebase for the FCM token asynchronously. In
 * the completion callback it saves the token, creates the notification channels, and posts the
 * token with the merchant template id to the server from a GlobalScope coroutine.
 * NotificationIdUploadTask saves the token again once the server reports success. The channel ids
 * match the ones FcmListenerService builds its notifications on.
 */
package br.com.cylafen.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import app.extensions.getStringPreference
import app.extensions.isNotNullOrBlank
import app.extensions.putStringPreference
import br.com.cylafen.data.enums.MerchantTemplateEnum
import br.com.cylafen.data.remote.dto.InstanceIdDto
import br.com.cylafen.data.remote.dto.RequestParamsDTO
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.saudeservice.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import config.ApiUrls
import app.extensions.CurrencyFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.RequestTask
import org.apache.log4j.Logger

/**
 * Asynchronous firebase instance update handler
 */
class FcmRegistrationIntentService : JobIntentService() {

    /**
     * Channels exist only from Android 8.0 (API 26), so older versions skip this. Registering an
     * id that already exists updates its name and description rather than adding a duplicate, so
     * repeated calls are harmless.
     */
    fun createNotificationChannels() {
        /** Create Notification Channel for Android O and Up  */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val channel =
                NotificationChannel(
                    "cylafenNotificationChannel",
                    getString(R.string.anticipation_avaliable),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channel.description = getString(R.string.anticipation_avaliable_description)

            val news =
                NotificationChannel(
                    "novidades",
                    getString(R.string.news_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            news.description = getString(R.string.news_channel_description)

            val fallback =
                NotificationChannel(
                    "fcm_fallback_notification_channel",
                    getString(R.string.generic_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            fallback.description = getString(R.string.generic_channel_description)

            // Register the channel with the system
            val notificationManager =
                getSystemService<NotificationManager>(
                    NotificationManager::class.java
                )
            notificationManager.createNotificationChannel(channel)
            notificationManager.createNotificationChannel(news)
            notificationManager.createNotificationChannel(fallback)
        }
    }

    /**
     * Fetches the FCM token and sends it to the server when a user token is stored.
     */
    override fun onHandleWork(intent: Intent) {
        // Without a stored user token there is no session to link the FCM token to, so the work
        // ends without doing anything.
        if (application.getStringPreference("br.com.cylafen.PREFERENCE_TOKEN", "").isNotNullOrBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token fetch sends nothing to the server and creates no channels.
                    return@addOnCompleteListener
                }

                // Get new Instance ID token
                val instanceToken: String? = task.result

                // Save in SharedPreferences
                if (instanceToken != null) {
                    application.putStringPreference("br.com.cylafen.FCM_INSTANCE_ID_TOKEN", instanceToken)
                    // The channels are created only when a token was obtained.
                    createNotificationChannels()
                } else {
                    Logger.getLogger(javaClass).error("Não foi possível obter o Token do Firebase")
                }

                // Send to server
                val template = MerchantTemplateEnum.valueOf("saudeservice".uppercase(CurrencyFormatter.getDefaultLocale()))
                // The template id, read from the enum constant named by uppercasing the fixed
                // name, goes into the request body next to the instance token.
                val params = InstanceIdDto(application, instanceToken, template.id.toString())
                GlobalScope.launch {
                    NotificationIdUploadTask(this@FcmRegistrationIntentService, instanceToken)
                        .startRequest(
                            RequestParamsDTO(ApiUrls.URL_BASE + "mobile/updateNotificationId", "POST", params)
                        )
                }
            }
        }
    }


    inner class NotificationIdUploadTask(context: Context?, instanceToken: String?) : RequestTask(context) {
        private val instanceToken: String?


        fun startRequest(params: RequestParamsDTO) {
            // Both request steps run one after the other on the coroutine's thread, so the HTTP
            // call and the response handling stay off the callback's thread.
            onPostExecute(doInBackground(params))
        }

        override fun handleResponse(result: String) {
            val response =
                Gson().fromJson(result, ResponseDTO::class.java)

            // The token is stored only when the server reports success and a token exists; the
            // same preference key was already written before the upload.
            if (response.success && instanceToken != null) {
                application.putStringPreference("br.com.cylafen.FCM_INSTANCE_ID_TOKEN", instanceToken)
            }
        }

        init {
            this.instanceToken = instanceToken
        }
    }

    companion object {
        // Unique job ID for this service.
        private const val JOB_ID = 1

        /**
         * Convenience method for enqueuing work in to this service.
         */
        fun enqueue(context: Context?, work: Intent?) {
            // A null context or work intent makes the non-null assertions throw before anything is
            // queued.
            enqueueWork(
                context!!,
                FcmRegistrationIntentService::class.java, JOB_ID, work!!
            )
        }
    }
}
