/*
 * Holds order search filters as nullable strings, sent as a parameter named searchDto;
 * notification methods travel as one comma-joined id string that the companion builds from enums
 * and getNotificationMethodIdList splits back into Long ids.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.NotificationMethodEnum
import java.io.Serializable

data class OrderSearchDto(
    var creationDate: String? = null,
    var clientName: String? = null,
    var clientDocument: String? = null,
    var status: String? = null,
    var notificationMethod: String? = null,
    var isOrderRecurrence: String? = null,
    var reference:String? = null,
    override var parameterName: String? = "searchDto",
) : BaseParamsDTO, Serializable {
    fun getNotificationMethodIdList(): List<Long>? {
        // Each piece must parse as a Long, so an empty piece such as in "1,,2" throws
        // NumberFormatException.
        return notificationMethod?.split(",")?.map { it.toLong() }
    }

    companion object {
        fun buildNotificationMethodParam(methods: List<NotificationMethodEnum>) : String?{
            if (methods.isNullOrEmpty()){ return null }
            val result = StringBuilder()
            methods.forEach { result.append(",${it.id}") }
            // Drops the leading comma added in the loop, so ids 1 and 3 give "1,3".
            return StringBuilder(result.substring(1)).toString()
        }
    }

}
