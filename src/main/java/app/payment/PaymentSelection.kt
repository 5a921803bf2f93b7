/*
 * Models a payment choice as one of four cases, each wrapping either installment details or a
 * merchant payment return, so callers can branch over them with when.
 */
package app.payment

import br.com.cylafen.data.remote.dto.InstallmentDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO

sealed class PaymentSelection {
    class InstallmentSelection(val installment: InstallmentDetailsDTO) : PaymentSelection()
    class InstallmentOption(val installment: InstallmentDetailsDTO) : PaymentSelection()
    class SplitPayment(val payment: MerchantPaymentReturnDTO) : PaymentSelection()
    class MerchantPayment(val payment: MerchantPaymentReturnDTO) : PaymentSelection()
}
