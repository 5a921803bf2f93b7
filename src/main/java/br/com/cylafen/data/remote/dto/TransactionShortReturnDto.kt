/*
 * Holds a short summary of one transaction with all fields nullable and Serializable, and maps its
 * merchant status text to a TransactionStatusMerchantEnum.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.TransactionStatusMerchantEnum

import java.io.Serializable
import java.math.BigDecimal

data class TransactionShortReturnDto(
    val number: String? = "",
    val date: String? = "",
    val merchantStatus: String? = "",
    val adminStatus: String? = "",
    val value: BigDecimal? = null,
    val authorizationNumber: String? = "",
    val nsu: String? = "",
    val hasVoucher: Boolean? = false,
    val product: Long? = 0,
    val currency: String? = "",
    val lastFourCardDigits: String? = "",
    val paymentBrandId: Long? = null
) : Serializable {

    /**
     * Passes the raw merchantStatus to byName even when it is null, so byName decides how null or
     * unknown names resolve.
     */
    fun getTransactionStatusMerchantStatusEnum() : TransactionStatusMerchantEnum {
        return TransactionStatusMerchantEnum.byName(merchantStatus)
    }
}
