/*
 * Carries card, risk and client data for an e-commerce transaction on top of TransactionInputDTO,
 * formats the client phone as "(area)prefix-suffix", and masks card secrets when printed.
 */
package br.com.cylafen.data.remote.dto

data class EcommerceTransactionDTO(
    var nameFromCard: String? = "",
    var cardNumber: String? = "",
    var cardExpirationDate: String? = "",
    var cardSecurityCode: String? = "",
    var lastFour: String? = "",
    var targeSuccess: String? = "",
    var risky: String? = "",
    var riskReason: String? = "",
    var clientDocument: String? = "",
    var clientPhone: String? = "",
    var securityCodeStatus: String? = "",
    var transactionCategories: String? = "",
) : TransactionInputDTO() {

    /**
     * Takes the area code from the first two digits; input shorter than six characters makes
     * substring throw. E.g. "11987654321" becomes "(11)9876-54321".
     */
    fun setClientFullPhone(clientPhone: String) {
        val areaCode = clientPhone.substring(0, 2)
        val phone: String = clientPhone.substring(2, 6)
        val suffixPhone: String = clientPhone.substring(6)

        this.clientPhone = "($areaCode)$phone-${suffixPhone}"
    }

    /**
     * The area code comes in separately and the hyphen goes after four digits: "21" and "12345678"
     * give "(21)1234-5678".
     */
    fun setClientPhone(areaCode: String, clientPhone: String) {
        val parsedClientPhone = "${clientPhone.substring(0, 4)}-${clientPhone.substring(4)}"
        this.clientPhone = "($areaCode)${parsedClientPhone}"
    }

    /**
     * Card number, expiration date and security code print as ****, so this string does not show
     * them.
     */
    override fun toString(): String {
        return "EcommerceTransactionDTO(nameFromCard=$nameFromCard, cardNumber=****, cardExpirationDate=****, cardSecurityCode=****, lastFour=$lastFour, targeSuccess=$targeSuccess, risky=$risky, riskReason=$riskReason, clientDocument=$clientDocument, clientPhone=$clientPhone, securityCodeStatus=$securityCodeStatus, transactionCategories=$transactionCategories)"
    }
}
