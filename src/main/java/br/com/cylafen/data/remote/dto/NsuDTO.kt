/*
 * Bundles a transaction number, a cancellation NSU, the two receipt copies and a logger input as a
 * BaseParamsDTO, built directly or from a TransactionBuffer.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer

data class NsuDTO(
    val transactionNumber: String? = null,
    val nsuCancel: String? = null,
    val viaCliente: String? = null,
    val viaMerchant: String? = null,
    val loggerDTO: LoggerInputDTO? = null,
    override var parameterName: String? = null
) : BaseParamsDTO {
    /**
     * Maps referenceNumber to transactionNumber, docNumber to nsuCancel, and the customer and
     * merchant receipts to the two copies, always with a new LoggerInputDTO and a null
     * parameterName.
     */
    constructor(transactionBuffer: TransactionBuffer): this(
        transactionBuffer.referenceNumber,
        transactionBuffer.docNumber,
        transactionBuffer.receiptCustomer,
        transactionBuffer.receiptMerchant,
        LoggerInputDTO()
    )
}
