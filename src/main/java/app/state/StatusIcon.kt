/*
 * Pairs a transaction status with a drawable and an optional string resource for display. Approved
 * and canceled share TextStatusItem, which adds free text. The not-approved state instead keeps a
 * message, a TransactionStatusEnum and a title resource chosen by the caller.
 */
package app.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.saudeservice.R

sealed class StatusIcon(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int?
) {

    abstract class TextStatusItem(
        iconRes: Int,
        titleRes: Int,
        val text: String?
    ) : StatusIcon(iconRes, titleRes)

    class ApprovedStatus(text: String?) : TextStatusItem(
        R.drawable.av_approved_transaction,
        R.string.text_approved_transaction,
        text
    )

    class CanceledStatus(text: String?) : TextStatusItem(
        R.drawable.av_canceled_transaction,
        R.string.text_cancelled_transaction,
        text
    )

    /**
     * Unlike the text items, titleRes here comes straight from messageRes and may be null.
     */
    class NotApprovedStatus(
        val message: String?,
        val status: TransactionStatusEnum?,
        messageRes: Int?
    ) :
        StatusIcon(
            R.drawable.av_not_approved_transaction,
            messageRes
        )
}
