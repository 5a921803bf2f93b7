/*
 * Pairs an optional filter name with a required TransactionFilterEnum value.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.TransactionFilterEnum

data class TransactionFilterDTO(
    val filterName: String?,
    val filterEnum: TransactionFilterEnum
)
