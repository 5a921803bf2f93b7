/*
 * Pairs an optional installment with an optional split payment; both default to null.
 */
package app.payment

import br.com.cylafen.data.remote.dto.InstallmentDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO

data class TransactionPayment(
        val installment: InstallmentDetailsDTO? = null,
        val split: MerchantPaymentReturnDTO? = null
)
