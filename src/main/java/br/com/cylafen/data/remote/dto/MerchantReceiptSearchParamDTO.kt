/*
 * Collects optional filters and a sort key for searching merchant receipts, passed as a
 * serializable parameter named "searchReceiptsDTO" by default.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.ReceivablesPeriodEnum
import java.io.Serializable

/**
 * The period can be given twice, as a free string and as ReceivablesPeriodEnum, and both are null
 * by default.
 */
data class MerchantReceiptSearchParamDTO(
    var clientName: String? = null,
    var status: String? = null,
    var period: String? = null,
    var receivablesPeriodEnum: ReceivablesPeriodEnum? = null,
    var comparison: String? = null,
    var value: String? = null,
    var transactionNumber: String? = null,
    var paymentType: String = "",
    var beneficiary: String? = null,
    var sort: String? = null,
    override var parameterName: String? = "searchReceiptsDTO"
) : BaseParamsDTO, Serializable
