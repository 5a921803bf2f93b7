/*
 * Serializable bundle of products, functions and merchant features; features form a Set, so
 * duplicates collapse.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.MerchantFeaturesEnum
import java.io.Serializable

data class PropertiesDto(
    val productList: List<ProductDTO>,
    val functionList: List<FunctionDTO>,
    val merchantFeatures: Set<MerchantFeaturesEnum>
) : Serializable
