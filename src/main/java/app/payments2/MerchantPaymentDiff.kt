/*
 * Compares two merchant payment records by transaction number, installment number, status and
 * beneficiary alone, so records that differ only in other fields count as the same content.
 */
package app.payments2

import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO

class MerchantPaymentDiff {
    companion object {
        fun areContentsTheSame(
            oldItem: MerchantPaymentReturnDTO,
            newItem: MerchantPaymentReturnDTO,
        ): Boolean {
            return oldItem.transactionNumber == newItem.transactionNumber
                    && oldItem.installmentNumber == newItem.installmentNumber
                    && oldItem.status == newItem.status
                    && oldItem.beneficiary == newItem.beneficiary
        }
    }
}
