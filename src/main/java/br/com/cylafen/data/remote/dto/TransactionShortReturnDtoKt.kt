@file:JvmName("TransactionShortReturnDtoKt")

package br.com.cylafen.data.remote.dto

// Most recent attempt, by date string in descending order.
fun Collection<TransactionShortReturnDto>.lastPaymentAttempt(): TransactionShortReturnDto? {
    // Dates compare as text, and null dates sort last. An empty collection gives null.
    return sortedByDescending { it.date }.firstOrNull()
}
