/*
 * Mutable transaction request whose amount and installment fields travel as strings; only value is
 * required.
 */
package br.com.cylafen.data.remote.dto

class RemoteTransactionDto(
    var terminalId: String? = null,
    var value: String,
    var clientName: String? = null,
    var callbackUrl: String? = null,
    var paymentBrand: String? = null,
    var installments: String? = null,
    var installmentsCanChange: String? = null,
    var clientEmail: String? = null,
    var splits: List<SplitTemplateDTO>? = null,
    override var parameterName: String? = "transaction"
) : BaseParamsDTO
