/*
 * Builds a flat selection list from a transaction's installments and supplier splits. Entries are
 * bucketed by installment number into an array sized by installmentsNumber, with installments
 * added before splits. Each bucket is then emitted in order. A lone entry becomes
 * InstallmentSelection. Otherwise the first entry becomes InstallmentOption, the last becomes
 * MerchantPayment, and any in between become SplitPayment.
 */
package app.payments2

import app.payment.PaymentSelection
import app.payment.TransactionPayment
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO

class InstallmentGrouper {

    /**
     * Agrupa parcelas e splits por número de parcela
     */
    fun groupInstallments(
        transaction: MerchantTransactionDetailsDTO
    ): List<PaymentSelection> {
        // Every installmentNumber must lie within 1..installmentsNumber, or indexing this array
        // throws.
        val paymentLists = arrayOfNulls<MutableList<TransactionPayment>>(transaction.installmentsNumber.toInt())

        // Adiciona todas as parcelas
        transaction.installmentDetailsDTOs.forEach { installment ->
            val index = installment.installmentNumber.toInt() - 1
            val list = paymentLists[index]
            if (list == null) {
                paymentLists[index] = arrayListOf(TransactionPayment(installment = installment))
            } else {
                list.add(TransactionPayment(installment = installment))
            }
        }

        // Adiciona todos os splits
        transaction.supplierPayments.forEach { split ->
            val index = split.installmentNumber.split("/")[0].toInt() - 1
            // A split's number is read from the part before the slash, so "3/6" goes to index 2.
            // That slot must already hold an installment, or !! throws.
            paymentLists[index]!!.add(TransactionPayment(split = split))
        }

        // Converte para PaymentSelection sealed class
        val result = mutableListOf<PaymentSelection>()

        for (installmentIndex in paymentLists.indices) {
            val payments = paymentLists[installmentIndex]

            // A slot that was never filled stays null and matches neither size test. The safe-call
            // forEachIndexed in else then adds nothing for it.
            when {
                payments?.size == 0 -> continue
                payments?.size == 1 -> {
                    // Parcela única
                    val installment = payments[0].installment!!
                    result.add(PaymentSelection.InstallmentSelection(installment))
                }
                else -> {
                    // Parcela com splits
                    payments?.forEachIndexed { index, payment ->
                        when {
                            index == 0 -> {
                                // Primeira = parcela
                                result.add(PaymentSelection.InstallmentOption(payment.installment!!))
                            }
                            // In a bucket of two, the second entry takes this branch, so no
                            // SplitPayment is produced.
                            index == payments.lastIndex -> {
                                // Última = merchant
                                result.add(PaymentSelection.MerchantPayment(payment.split!!))
                            }
                            else -> {
                                // Meio = split
                                result.add(PaymentSelection.SplitPayment(payment.split!!))
                            }
                        }
                    }
                }
            }
        }

        return result
    }

}
