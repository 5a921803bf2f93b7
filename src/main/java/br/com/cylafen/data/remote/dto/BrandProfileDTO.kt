/*
 * Serializable data class that pairs a list of payment brands with a PaymentBrandFeesResultDTO.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.PaymentBrandEnum
import java.io.Serializable

data class BrandProfileDTO(
    val brandList: List<PaymentBrandEnum>,
    val paymentBrandFees: PaymentBrandFeesResultDTO
) : Serializable
