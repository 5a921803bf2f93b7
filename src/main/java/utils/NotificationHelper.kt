package utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import br.com.cylafen.data.enums.NotificationEnum

object NotificationHelper {

    fun clearNotifications(context: Context?) {
        context?.let { NotificationManagerCompat.from(it).cancelAll() }
    }

    /**
     * Once installments are anticipated, the notification offering to anticipate them is taken
     * away.
     */
    fun notifyAnticipationSuccess(context: Context?) {
        context?.let { NotificationManagerCompat.from(it).cancel(NotificationEnum.ANTICIPATE.id) }
    }
}
