package br.com.cylafen.data.remote.dto

import java.io.Serializable

/**
 * One named setting of the card integrator sent with the plan fees, e.g. field "SitefId".
 */
data class IntegratorFieldDTO(
    var field: String? = null,
    var fieldValue: String? = null
) : Serializable
