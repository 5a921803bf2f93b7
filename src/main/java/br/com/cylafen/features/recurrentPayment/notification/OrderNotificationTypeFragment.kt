/*
 * Offers ways to pass an order's payment link on. Copy, QR code and share work on the URL shown on
 * screen. Email, WhatsApp and SMS go through onClick to sendNotification, which navigates to the
 * send screen with the method id. Every option logs its method name through
 * trackNotificationMethod first. onViewCreated must read the arguments before any option is
 * tapped, because order and firstTimeSending come only from there.
 */
package br.com.cylafen.features.recurrentPayment.notification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import analytics.AnalyticsTracker
import app.base.BaseFragment
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import app.extensions.navigateToDirections
import orders.notification.OrderNotificationTypeFragmentArgs
import orders.notification.OrderNotificationTypeFragmentDirections
import app.ui.RoundedBottomSheetDialog
import qrcode.QrCodeEncoder

class OrderNotificationTypeFragment : BaseFragment(), View.OnClickListener {

    private val layoutId = R.layout.fragment_order_notification_type
    override fun getLayoutResource() = layoutId

    /**
     * Each lookup runs on every access, in the current view. Any access before onViewCreated
     * throws on the !!.
     */
    private val textLinkUrl: TextView get() = view?.findViewById<TextView>(R.id.text_link_url)!!
    private val optionCopyLink: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_copy_link)!!
    private val optionQrcode: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_qrcode)!!
    private val optionShare: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_share)!!
    private val optionEmail: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_email)!!
    private val optionWpp: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_wpp)!!
    private val optionSms: LinearLayout get() = view?.findViewById<LinearLayout>(R.id.option_sms)!!
    private val btnClose: MaterialButton get() = view?.findViewById<MaterialButton>(R.id.button_close)!!

    /**
     * Set only from the arguments; without them, a tap on email, WhatsApp or SMS throws when
     * sendNotification reads it.
     */
    lateinit var order: OrderDto
    /**
     * Stays false unless the arguments set it. It shows the close button and is passed on to the
     * send screen.
     */
    var firstTimeSending = false

    private fun trackNotificationMethod(method: String) {
        // Every option logs the same event name; only the method value differs, for example
        // COPY_URL or the enum name of the chosen method.
        AnalyticsTracker.logEvent("ORDER_NOTIFICATION",
            Bundle().apply {
                this.putString("ORDER_NOTIFICATION_METHOD", method)
            })
    }

    private fun setupClose() {
        // The close button finishes the whole activity, not just this fragment, so it is shown
        // only on a first send.
        if (firstTimeSending) btnClose.visibility = View.VISIBLE else btnClose.visibility = View.GONE

        btnClose.setOnClickListener {
            activity?.finish()
        }
    }

    private fun setupCopyLink() {
        optionCopyLink.setOnClickListener {
            trackNotificationMethod("COPY_URL")

            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(getString(R.string.link_copied_to_clipboard), textLinkUrl.text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.link_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupQrCode() {
        // Each tap builds a new dialog and encodes the URL as it currently reads in textLinkUrl.
        optionQrcode.setOnClickListener {
            trackNotificationMethod("SHOW_QRCODE")

            activity?.let {
                val dialog = RoundedBottomSheetDialog(it)
                val view = it.layoutInflater.inflate(R.layout.dialog_bottomsheet_qrcode, null)
                val imageView: ImageView = view.findViewById(R.id.img_qrcode)
                imageView.setImageBitmap(QrCodeEncoder.encode(textLinkUrl.text.toString()).bitmap)

                val btnClose: MaterialButton = view.findViewById(R.id.btn_close)
                btnClose.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setContentView(view)
                dialog.show()
            }
        }
    }

    private fun setupShare() {
        optionShare.setOnClickListener {
            trackNotificationMethod("SHARE_URL")

            activity?.let {
                val sendIntent = Intent()
                sendIntent.run {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, textLinkUrl.text)
                    type = "text/plain"
                }
                // With a null title, the chooser shows no custom heading.
                it.startActivity(Intent.createChooser(sendIntent, null))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL text is set before the setup calls, so copy, QR and share read the order's
        // payUrl.
        arguments?.let {
            val args = OrderNotificationTypeFragmentArgs.fromBundle(it)
            order = args.order
            textLinkUrl.text = order.payUrl
            firstTimeSending = args.firstTimeSending
        }
        setupCopyLink()
        setupQrCode()
        setupShare()
        setupClose()

        // These three use the fragment as listener, so onClick tells them apart by view id.
        optionEmail.setOnClickListener(this)
        optionWpp.setOnClickListener(this)
        optionSms.setOnClickListener(this)
    }

    private fun sendNotification(id: Long) {
        // An id with no matching enum entry makes the !! throw before anything is logged or
        // navigated.
        val notificationMethod = NotificationMethodEnum.getById(id)
        trackNotificationMethod(notificationMethod!!.name)
        this.navigateToDirections(OrderNotificationTypeFragmentDirections.toSendOrderNotification(
                order,
                id,
                firstTimeSending
            )
        )

    }

    override fun onClick(v: View?) {
        // Views whose id matches none of the three options are ignored.
        when (v?.id) {
            optionEmail.id -> sendNotification(NotificationMethodEnum.EMAIL.id)
            optionWpp.id -> sendNotification(NotificationMethodEnum.WHATSAPP.id)
            optionSms.id -> sendNotification(NotificationMethodEnum.SMS.id)
        }
    }
}
