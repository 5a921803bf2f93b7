/*
 * Carries installment select-box entries as a parameter object, with no default parameter name.
 */
package br.com.cylafen.data.remote.dto

data class InstallmentListWrapperDTO(
    var installmentSelecBoxDTOList: List<SelectBoxDTO>,
    override var parameterName: String? = null
) : BaseParamsDTO
