/*
 * Holds one order notification's method code, address, creation date and message, with
 * "orderNotificationDto" as the default parameter name.
 */
package br.com.cylafen.data.remote.dto

data class OrderNotificationDto(
    val method: Long? = null,
    val address: String? = null,
    val creationDate: String? = null,
    val message: String? = null,
    override var parameterName: String? = "orderNotificationDto",
): BaseParamsDTO
