/*
 * Serializable data class with two string fields that default to empty strings.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class AnticipateInstallmentsParamsDTO(

    val installmentLovCombo: String = "",
    val transactionNumber: String = "",

) : Serializable
