/*
 * Holds a transaction request's fields as strings that default to empty, except clientName, which
 * is nullable, and parameterName, which starts null and overrides the interface property.
 */
package br.com.cylafen.data.remote.dto

open class TransactionInputDTO(
    var type: String = "",
    var value: String = "",
    var installments: String = "",
    var planPaymentBrandAcquirerTechnology: String = "",
    var paymentBrandDescription: String = "",
    var clientName: String? = "",
    var categoryOptionId: String = "",
    override var parameterName: String? = null
) : BaseParamsDTO {

    /**
     * Both overrides return the BaseParamsDTO interface defaults unchanged.
     */
    override fun toHttpParams(): String {
        return super.toHttpParams()
    }

    override fun toMapParams(): Map<String, String> {
        return super.toMapParams()
    }
}
