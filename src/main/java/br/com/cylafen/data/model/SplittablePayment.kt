/*
 * Immutable installment record with nullable ids and text, plus a non-null status enum and client
 * name.
 */
package br.com.cylafen.data.model

import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import java.io.Serializable

/**
 * Implements Serializable, so every field type must also serialize.
 */
data class SplittablePayment(
    val transactionId: String?,
    val installmentId: String?,
    val installmentValue: String?,
    val installmentNumber: String?,
    val installmentDate: String?,
    val installmentStatusEnum: TransactionInstallmentStatusEnum,
    val clientName: String
): Serializable
