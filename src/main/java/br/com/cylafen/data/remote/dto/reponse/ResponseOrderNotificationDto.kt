/*
 * Serializable data holder for an order notification, with every field nullable and defaulting to
 * null.
 */
package br.com.cylafen.data.remote.dto.reponse

import java.io.Serializable

data class ResponseOrderNotificationDto(
    val method: Long? = null,
    val address: String? = null,
    val creationDate: String? = null,
    val message: String? = null) : Serializable
