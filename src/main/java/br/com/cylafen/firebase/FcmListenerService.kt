package br.com.cylafen.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.extensions.getStringPreference
import br.com.cylafen.data.enums.NotificationEnum
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.extensions.CurrencyFormatter
import java.math.BigDecimal
import org.apache.log4j.Logger

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Shows a notification for a platform event.
     *
     * @param message expanded text of the notification
     * @param notificationEnum kind of event; gives the short text, the notification id and the extra for [MainActivity]
     * @param anticipate opens the receivables screen instead of the event's own screen
     */
    fun showNotification(message: String, notificationEnum: NotificationEnum, anticipate: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity, so the tap returns to it
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Only one boolean extra is set, so the anticipate flag replaces the event's own extra
        // rather than adding to it.
        if (anticipate) intent.putExtra("br.com.cylafen.INTENT_RECEIVABLE_SELECTED", true)
        else intent.putExtra(notificationEnum.intent, true)

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. The request code is the kind's
        // id, so notifications of different kinds each keep their own extra. Android 12 and later
        // also ask whether it is mutable.
        val pendingIntent = PendingIntent.getActivity(this,
            notificationEnum.id /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, "cylafenNotificationChannel")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(notificationEnum.message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(message)
                )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The id comes from the event kind, so a newer notification of the same kind replaces the
        // shown one instead of adding another.
        notificationManager.notify(notificationEnum.id, notificationBuilder.build())
    }

    /**
     * Shows the title and body sent in the notification payload. It has no content intent, so a
     * tap only dismisses it.
     */
    fun showFallbackNotification(notification: RemoteMessage.Notification) {
        val nTitle = notification.title
        val nBody = notification.body
        // If the payload names no channel, this uses the fallback channel that
        // FcmRegistrationIntentService registers.
        val nChannel = notification.channelId ?: "fcm_fallback_notification_channel"

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, nChannel)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(nTitle)
                .setContentText(nBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setStyle(NotificationCompat.BigTextStyle().bigText(nBody))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed id means each fallback notification replaces the previous fallback one.
        notificationManager.notify(6, notificationBuilder.build())
    }

    /**
     * Called when message is received.
     *
     * @param message FcmRemoteMessage object.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages from any other sender than this app's project are dropped without showing anything.
        if (getString(R.string.gcm_defaultSenderId) == message.from) {
            val from = message.data["email"]
            val to = application.getStringPreference("br.com.cylafen.PREFERENCE_USER_EMAIL", "")

            // A message for another user, or one with no "email" entry, falls through to the
            // payload notification below.
            if (to == from) {
                // "type" must be present and must name a NotificationEnum constant. Otherwise this
                // throws and nothing is shown.
                val notification = NotificationEnum.valueOf(message.data["type"]!!)
                var msg = ""
                when (notification) {
                    NotificationEnum.DAILY, NotificationEnum.MONTHLY, NotificationEnum.WEEKLY -> {
                        // "number" picks the plural form and fills the second placeholder. "value"
                        // is parsed as a BigDecimal and formatted as currency for the first. Both
                        // keys are required.
                        msg = java.lang.String.format(
                            resources.getQuantityString(
                                notification.bigMessage,
                                Integer.parseInt(message.data["number"]!!)
                            ),
                            CurrencyFormatter.format(BigDecimal(message.data["value"])),
                            Integer.parseInt(message.data["number"]!!)
                        )

                        // toBoolean is true only for "true", ignoring case. A missing key counts
                        // as false.
                        if (message.data["anticipate"].toBoolean()) {
                            msg += " " + getString(R.string.anticipate_now)
                        }
                    }

                    NotificationEnum.NO_TRANSACTIONS -> msg = getString(notification.bigMessage)

                    NotificationEnum.ANTICIPATE -> msg = getString(notification.bigMessage)

                    NotificationEnum.EXEMPT -> msg = java.lang.String.format(
                        getString(notification.bigMessage),
                        CurrencyFormatter.format(BigDecimal(message.data["value"]))
                    )
                }

                // The same "anticipate" flag also sends a tap to the receivables screen.
                showNotification(msg, notification, message.data["anticipate"].toBoolean())
            } else {
                // Fallback, em caso de edição feita no console
                val fcmNotification = message.notification
                if (fcmNotification != null) {
                    showFallbackNotification(fcmNotification)
                }
            }
        }
    }

    /**
     * Called if the FCM token is updated, including when it is first generated.
     */
    override fun onNewToken(token: String) {
        // With auto-init disabled, the new token is only logged and never uploaded.
        if (FirebaseMessaging.getInstance().isAutoInitEnabled) {
            val intent = Intent(this, FcmRegistrationIntentService::class.java)
            FcmRegistrationIntentService.enqueue(this, intent)
        } else {
            Logger.getLogger(FcmListenerService::class.java.simpleName).warn("Firebase não inicializado")
        }
    }

    companion object
}
