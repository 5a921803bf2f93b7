/*
 * Pairs each cancellation reason with a label string resource and a serverMessageId from 1 to 7,
 * and resolves ids back to reasons.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.R

enum class TransactionCancellmentReasonEnum(
    val stringsId: Int,
    val serverMessageId: Long
) {

    CLIENT_FORFEITS(
        R.string.cancellment_reason_client_forfeits,
        0x1.toLong()
    ),
    INCORRECT_VALUE(
        R.string.cancellment_reason_incorrect_value,
        0x2.toLong()
    ),
    WRONG_INSTALLMENTS_NUMBER(
        R.string.cancellment_reason_wrong_installments_number,
        0x3.toLong()
    ),
    DUPLICITY(R.string.cancellment_reason_duplicity, 0x4.toLong()),
    ANOTHER_PAYMENT_TYPE(
        R.string.cancellment_reason_another_payment_type,
        0x5.toLong()
    ),
    OTHER(R.string.cancellment_reason_other, 0x6.toLong()),
    NOT_FULLY_PAID(
        R.string.cancellment_reason_not_fully_paid,
        0x7.toLong()
    );

    companion object {

        /**
         * Never returns null. Any id outside 1 to 7, such as 0 or 9, falls back to OTHER, so an
         * unknown id gets the generic "other" label.
         */
        fun byId(id: Long): TransactionCancellmentReasonEnum {
            for (type in values()) {
                if (type.serverMessageId == id) {
                    return type
                }
            }
            return OTHER
        }
    }


}
