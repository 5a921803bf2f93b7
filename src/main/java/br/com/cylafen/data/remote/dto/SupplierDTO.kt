/*
 * Supplier record with a required id, optional contact fields, and a phone-joining helper.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class SupplierDTO(
    val supplierId: String,
    val merchantName: String?,
    val name: String?,
    val document: String?,
    val userPhoneAc: String?,
    val userPhoneNb: String?
): Serializable {
    /**
     * Joins both phone parts with a space; a null part becomes the text null.
     */
    fun phoneNumber(): String {
        return "${userPhoneAc} ${userPhoneNb}"
    }
}
