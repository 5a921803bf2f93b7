package br.com.cylafen.data.enums

import androidx.annotation.StringRes
import br.com.saudeservice.R

/**
 * id is the server's notification method id, sent in OrderNotificationDto.method.
 */
enum class NotificationMethodEnum(val id: Long, @StringRes val commercialName: Int) {
    EMAIL(1L, R.string.email),
    SMS(2L, R.string.sms),
    WHATSAPP(3L, R.string.whatsapp),
    QRCODE(4L, R.string.qr_code);

    companion object {
        fun getById(id: Long?): NotificationMethodEnum? = values().firstOrNull { it.id == id }
    }
}
