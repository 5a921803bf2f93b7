/*
 * Groups payment brand fee results under the product id they belong to.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

class ProductBrandFeesDTO(val brands: List<PaymentBrandFeesResultDTO>,
                          val productId: Long) : Serializable {
}
