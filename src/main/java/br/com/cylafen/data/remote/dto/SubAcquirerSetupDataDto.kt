package br.com.cylafen.data.remote.dto

import java.io.Serializable

/**
 * The merchant's sub-acquirer registration sent with the plan fees, stored in preferences for the
 * integrator.
 */
data class SubAcquirerSetupDataDto(
    var id: String? = null,
    var fantasyName: String? = null,
    var mcc: String? = null,
    var address: String? = null,
    var zipCode: String? = null,
    var city: String? = null,
    var uf: String? = null,
    var country: String? = null,
    var document: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var merchantCode: String? = null,
    var fullMerchantName: String? = null,
    var type: String? = null
) : Serializable
