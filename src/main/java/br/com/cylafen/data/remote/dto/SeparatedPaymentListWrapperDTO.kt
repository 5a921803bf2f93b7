/*
 * Groups separated payments into one BaseParamsDTO whose parameterName defaults to null.
 */
package br.com.cylafen.data.remote.dto

data class SeparatedPaymentListWrapperDTO (
    val separatedPaymentDtoList: List<SeparatedPaymentDTO>,
    override var parameterName: String? = null
): BaseParamsDTO
