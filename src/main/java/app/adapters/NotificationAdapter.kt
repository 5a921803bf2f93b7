/*
 * Lists order notifications, showing each one's date, delivery method name, address and message,
 * with a resend button per row. The button is enabled only when isResendEnabled is true, and a tap
 * passes the row's adapter position to onResendClick rather than the item itself. Tapping the
 * message switches it between one and five visible lines.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.isNotNullOrBlank
import app.extensions.toExtensiveDate
import app.res.IdResources
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.cylafen.data.remote.dto.reponse.ResponseOrderNotificationDto
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

class NotificationAdapter(
    notifications: List<ResponseOrderNotificationDto>,
    val isResendEnabled: Boolean,
    private val onResendClick: (index: Int) -> Unit
) : BaseAbstractAdapter<ResponseOrderNotificationDto>(ArrayList(notifications)) {

    override fun getLayoutId(position: Int, data: ResponseOrderNotificationDto): Int =
        R.layout.order_notification_item

    override fun createViewHolder(view: View, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(view)

    inner class NotificationViewHolder(itemView: View) : BaseViewHolder<ResponseOrderNotificationDto>(itemView) {

        // Each view is found on first use, not when the holder is built, and is then reused for
        // every later bind of this holder.
        private val dateView by lazy { itemView.findViewById<TextView>(IdResources.notificationDateText) }
        private val addressChip by lazy { itemView.findViewById<Chip>(IdResources.addressChip) }
        private val descriptionView by lazy { itemView.findViewById<TextView>(IdResources.notificationDescriptionText) }
        private val methodView by lazy { itemView.findViewById<TextView>(IdResources.notificationMethodText) }
        private val resendButton by lazy { itemView.findViewById<MaterialButton>(IdResources.resendButton) }

        override fun bindView(data: ResponseOrderNotificationDto) {
            descriptionView.maxLines
            // A null creationDate sets a null text, which shows as an empty date.
            dateView.text = data.creationDate?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            // If the method id is null, or getById gives null for it, the method label below is
            // set to an empty string.
            val method = data.method?.let { NotificationMethodEnum.getById(it) }

            methodView.text = method?.let { itemView.context.getString(it.commercialName) } ?: ""
            addressChip.text = data.address

            resendButton.apply {
                isEnabled = isResendEnabled
                // adapterPosition is read when the click happens, not at bind time, so the index
                // is the row's current place in the adapter.
                setOnClickListener { onResendClick(adapterPosition) }
            }

            bindMessage(data)
        }

        private fun bindMessage(dto: ResponseOrderNotificationDto) {
            // A null or blank message hides the description row with GONE, so it takes no space.
            descriptionView.visibility = if (dto.message.isNotNullOrBlank()) View.VISIBLE else View.GONE
            descriptionView.text = dto.message
            // The toggle reads maxLines at click time: 1 becomes 5, and any other value becomes 1.
            descriptionView.setOnClickListener {
                when {
                    descriptionView.maxLines == 1 -> descriptionView.maxLines = 5
                    else -> descriptionView.maxLines = 1
                }
            }
        }
    }
}
