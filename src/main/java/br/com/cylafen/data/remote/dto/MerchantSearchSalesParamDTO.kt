/*
 * Carries the optional filters of a sales search, such as date, period, name, transaction number,
 * status and merchant user e-mail, as a BaseParamsDTO whose parameterName defaults to
 * "searchSalesDTO".
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.HistoryPeriodEnum

data class MerchantSearchSalesParamDTO(
        var date: String? = null,
        var historyPeriodEnum: HistoryPeriodEnum? = null,
        var name: String? = null,
        var transactionNumber: String? = null,
        var statusMerchant: String? = null,
        var merchantUserMail: String? = null,
        @Transient var merchantUserName: String? = null,
        override var parameterName: String? = "searchSalesDTO"): BaseParamsDTO
