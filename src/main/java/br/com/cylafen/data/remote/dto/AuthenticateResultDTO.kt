/*
 * Serializable data class of mutable nullable fields: a token, product and function lists, an
 * integrator, a user name and merchant features.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.MerchantFeaturesEnum
import java.io.Serializable

data class AuthenticateResultDTO(

    var token: String?,
    var productList: List<ProductDTO>?,
    var functionList: List<FunctionDTO>?,
    var integrator: Long?,
    var userName: String?,
    var merchantFeatures: Set<MerchantFeaturesEnum>?,

    ) : Serializable
