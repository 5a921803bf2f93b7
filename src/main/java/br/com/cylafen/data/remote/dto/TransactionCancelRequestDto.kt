/*
 * Mutable cancellation request whose fields all default to null, so callers set only the ones that
 * apply; it implements BaseParamsDTO and overrides parameterName with a fixed default string.
 */
package br.com.cylafen.data.remote.dto

/**
 * Amounts and the operation date are held as strings, while cancellationReason is a Long.
 */
data class TransactionCancelRequestDto(
    var cancellationReason: Long? = null,
    var clientMail: String? = null,
    var contactMail: String? = null,
    var contactName: String? = null,
    var containPaidPayments: Boolean? = null,
    var customCancellationReasonMessage: String? = null,
    var isPartialCancellation: Boolean? = null,
    var operationAuthorizationCode: String? = null,
    var operationDate: String? = null,
    var operationNumber: String? = null,
    var operationValue: String? = null,
    var partialCancellationValue: String? = null,
    var merchantType: String? = null,
    var merchantDocument: String? = null,
    var isFinpet: Boolean? = null,

    override var parameterName: String? = "transactionCancelRequestDto"
) : BaseParamsDTO
