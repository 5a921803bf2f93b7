/*
 * Holds an order's uuid and server URL and joins them into a payment URL.
 */
package br.com.cylafen.data.remote.dto

data class CreateOrderDto(
    val uuid: String? = null,
    val serverUrl: String? = null
) {

    fun buildPayUrl(): String = "${this.serverUrl}orders/${this.uuid}"
}
