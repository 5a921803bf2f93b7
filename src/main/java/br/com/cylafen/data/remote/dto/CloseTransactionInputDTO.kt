/*
 * Builds the closeTransaction parameter set that reports a finished payment. The primary
 * constructor leaves every field null. The secondary constructor fills the fields from a buffered
 * TransactionBuffer: message, status, client data, flow brand and acquirer. It reads receipt texts
 * and card data only when a customer receipt exists.
 */
package br.com.cylafen.data.remote.dto

import app.extensions.isNotNullOrEmpty
import util.ErrorTextResolver
import app.extensions.FormatUtils
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer
import br.com.cymevia.integrator.core.enums.CardNetworkEnum
import java.io.Serializable

data class CloseTransactionInputDTO(
        var transactionStatusId: String? = null,
        var transactionNumber: String? = null,
        var transactionNumberAcquirer: String? = null,
        var port: String? = null,
        var chipCard: String? = null,
        var storeNumber: String? = null,
        var lastFourCardDigits: String? = null,
        var cardBin: String? = null,
        var loggerDTO: LoggerInputDTO? = null,
        var clientName: String? = null,
        var clientNameFromReceipt: String? = null,
        var returnMessage: String? = null,
        var paymentBrand: String? = null,
        var comprovanteCliente: String? = null,
        var comprovanteEstab: String? = null,
        var transactionMethod: String? = null,
        var authorizationNumber: String? = null,
        var nsu: String? = null,
        var flowPaymentBrand: String? = null,
        var flowAcquirer: String? = null,
        var clientPhone: String? = null,
        var clientCPF: String? = null,
        override var parameterName: String? = "closeTransaction"
) : Serializable, BaseParamsDTO {
    /**
     * Throws if transactionStatus or flowAcquirer is null, since both are force-unwrapped.
     */
    constructor(transaction: TransactionBuffer) : this() {
        // A null or empty local message falls back to the formatted gateway message.
        this.returnMessage = if (transaction.message.isNotNullOrEmpty()) {
            transaction.message
        } else {
            FormatUtils.formatGatewayMessage(transaction.gatewayMessage)
        }
        this.transactionStatusId = transaction.transactionStatus!!.toString()
        this.clientName = transaction.clientName
        this.port = transaction.clientPort
        this.transactionNumber = transaction.referenceNumber
        // Without a customer receipt, the receipt texts, authorization number, nsu, acquirer
        // number and card data all stay null.
        transaction.receiptCustomer?.let {
            this.comprovanteCliente = transaction.receiptCustomer
            this.comprovanteEstab = transaction.receiptMerchant
            // The card BIN, last four digits and printed client name are parsed from the receipt
            // texts rather than read from the buffer.
            val printedData = ErrorTextResolver.resolveReceipt(
                    receiptCustomer = this.comprovanteCliente,
                    receiptMerchant = this.comprovanteEstab,
                    ignoreTerminal = true
            )
            this.authorizationNumber = transaction.authorizationNumber
            this.nsu = transaction.docNumber
            this.transactionNumberAcquirer = transaction.vespagueCode
            this.clientNameFromReceipt = printedData.clientName
            this.cardBin = printedData.cardBin
            this.lastFourCardDigits = printedData.cardLastFour
        }
        // Maps the stored network id to a card network and then to a brand; an unmatched id leaves
        // flowPaymentBrand null.
        this.flowPaymentBrand = PaymentBrandEnum.getByCardNetwork(CardNetworkEnum.getById(transaction.flowCardNetwork))?.serverDescription
        // Stores the acquirer constant's name, not its id; an unmatched id leaves flowAcquirer
        // null.
        AcquirerEnum.get(transaction.flowAcquirer!!.toLong())?.let {
            this.flowAcquirer = it.name
        }
        this.clientCPF = transaction.clientDocument
        this.clientPhone = transaction.clientPhone
        this.transactionMethod = transaction.transactionMethod
        // The logger gets the authorization number and nsu even when there is no receipt.
        this.loggerDTO = LoggerInputDTO().apply {
            this.numeroAutorizacao = transaction.authorizationNumber
            this.nsu = transaction.docNumber
        }
    }
}
