/*
 * Maps each payment status to a numeric id, a description string and the string and color
 * resources used to show it. Several statuses reuse the same label and colors; for example,
 * UNPAID, SCHEDULED_PAYMENT and IN_ANALYSIS all use payment_to_be_paid. The companion indexes the
 * constants by description, so lookup does not go through id, and CANCELLED and IN_ANALYSIS share
 * id 3.
 */
package br.com.cylafen.data.enums

import android.annotation.SuppressLint

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import br.com.saudeservice.R

enum class TransactionPaymentStatusEnum(
    val id: Int,
    val description: String,
    @StringRes val statusStringRes: Int,
    @ColorRes val statusTextColor: Int,
    @ColorRes val statusChipColor: Int
){
    PAID(1, "PAID", R.string.payment_paid, R.color.payment_paid, R.color.payment_paid),
    UNPAID(2, "UNPAID", R.string.payment_to_be_paid, R.color.payment_to_be_paid_text, R.color.payment_to_be_paid_chip),
    CANCELLED(3, "CANCELLED", R.string.payment_cancelled, R.color.payment_cancelled, R.color.payment_cancelled),
    SCHEDULED_PAYMENT(6, "SCHEDULED_PAYMENT", R.string.payment_to_be_paid, R.color.payment_to_be_paid_text, R.color.payment_to_be_paid_chip),
    CANCEL_REQUESTED(7, "CANCEL_REQUESTED", R.string.payment_requested_cancellation, R.color.payment_requested_cancellation_text, R.color.payment_requested_cancellation_chip),
    UNAPAYABLE(8, "UNAPAYABLE", R.string.payment_unpaid, R.color.ev_status_green, R.color.ev_status_green),
    IN_ANALYSIS(3,"IN_ANALYSIS", R.string.payment_to_be_paid, R.color.payment_to_be_paid_text, R.color.payment_to_be_paid_chip)
    ;

    companion object {
        @SuppressLint("UseSparseArrays")
        private val lookupDescription = HashMap<String, TransactionPaymentStatusEnum>()

        /**
         * Runs once when the companion is first used. Every description is distinct, so no entry
         * overwrites another.
         */
        init {
            for (tpse in values()) {
                lookupDescription[tpse.description] = tpse
            }
        }

        /**
         * Matches the exact, case-sensitive description. A null or unknown value returns null,
         * because no entry is stored under a null key.
         */
        fun getByDesc(description: String?): TransactionPaymentStatusEnum? {
            return lookupDescription[description]
        }
    }
}
