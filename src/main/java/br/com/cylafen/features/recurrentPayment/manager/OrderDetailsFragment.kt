/*
 * Shows one order, loaded by the id in the navigation arguments, and keeps the screen in step with
 * OrderDetailsViewModel's LiveData: status title and chip colours, last attempt status, sent-date
 * chip, cancel progress dialog and result toast. Buttons copy the payment link, show it as a QR
 * code, ask to cancel, or navigate to notification type, notification history, recurrence summary
 * and payment attempts. All of these read viewModel.order when tapped, so they depend on loadOrder
 * having filled it. The loaded flag is a one-shot signal: when it turns true, updateStatusChip
 * runs and sets it back to false.
 */
package br.com.cylafen.features.recurrentPayment.manager

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseViewModelFragment
import app.databinding.PaymentDetailsBindingBase
import app.extensions.navigateToDirections
import app.extensions.showCancelOrderDialog
import app.extensions.showSimpleDialog
import app.orderdetails.OrderDetailsFragmentArgs
import app.orderdetails.OrderDetailsViewModel
import app.orderdetails.OrderFragmentDirections
import app.orderdetails.OrderStatusView
import app.ui.RoundedBottomSheetDialog
import br.com.cylafen.data.enums.OrderStatusEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import qrcode.QrCodeEncoder

class OrderDetailsFragment : BaseViewModelFragment<PaymentDetailsBindingBase, OrderDetailsViewModel>(
    OrderDetailsViewModel::class
) {

    override val layoutId: Int = R.layout.fragment_order_details
    /**
     * Created the first time cancelInProgress needs it, then reused for every show and dismiss. It
     * is null if the fragment has no activity at that moment, and the safe calls then do nothing.
     */
    private val loadingDialog by lazy { activity?.showSimpleDialog(R.string.loading_link_cancelling) }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun bindCopyButton() {
        with(binding) {

            // Copies the text of detailTextE, labelled with the copied-link string. If the
            // clipboard service is missing, nothing is copied but the toast still appears.
            secondButton.setOnClickListener {
                (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
                    ?.setPrimaryClip(ClipData.newPlainText(getString(R.string.link_copied_to_clipboard), binding.detailTextE.text))

                Toast.makeText(activity, R.string.link_copied_to_clipboard, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun bindQrCodeButton() {
        with(binding) {
            // Each tap builds a new bottom sheet, with a QR code encoded from the same detailTextE
            // text that the copy button uses.
            fifthButton.setOnClickListener {
                activity?.let { safeActivity: Activity ->
                    val qrcodeDialog = RoundedBottomSheetDialog(safeActivity)
                    val contentView: View = safeActivity.layoutInflater.inflate(R.layout.dialog_bottomsheet_qrcode, null)
                    contentView.findViewById<ImageView>(R.id.img_qrcode)
                        .setImageBitmap(QrCodeEncoder.encode(binding.detailTextE.text.toString()).bitmap)

                    contentView.findViewById<MaterialButton>(R.id.btn_close).setOnClickListener {
                        qrcodeDialog.dismiss()
                    }

                    qrcodeDialog.setContentView(contentView)
                    qrcodeDialog.show()
                }
            }
        }
    }

    /**
     * Changes the screen only when the host activity implements OrderStatusView and an order is
     * loaded. It still resets loaded in every case.
     */
    private fun updateStatusChip() {
        (activity as? OrderStatusView)?.let {
            if (viewModel.hasOrder()) {
                // The !! throws if the order's status code has no matching OrderStatusEnum entry.
                val orderStatusEnum = OrderStatusEnum.getStatus(viewModel.order.status)!!

                it.getTitleTextView().apply {
                    // The when has no else branch, so it must list every OrderStatusEnum entry;
                    // adding an entry stops compilation until a title is mapped here.
                    val titleId = when (orderStatusEnum) {
                        OrderStatusEnum.APPROVED -> R.string.approved_order_title
                        OrderStatusEnum.CANCELED -> R.string.canceled_order_title
                        OrderStatusEnum.PENDING -> R.string.pending_order_title
                    }
                    text = getString(titleId)
                    setTextColor(ContextCompat.getColor(requireContext(), orderStatusEnum.color))
                }

                // This replaces the colour set from the argument status during onViewCreated with
                // the colour of the loaded order's status.
                binding.thirdChip.setChipBackgroundColorResource(orderStatusEnum.color)
            }
        }

        // The refresh request has been handled
        viewModel.loaded.value = false
    }

    /**
     * A null status leaves the chip and amount text unchanged; otherwise both take the status
     * colour, and the text shows the status label.
     */
    private fun updateTransactionStatus(context: Context, tsme: TransactionStatusMerchantEnum?) {
        tsme?.let {
            binding.statusChip.setChipBackgroundColorResource(it.color)
            binding.amountText.apply {
                text = context.getString(tsme.resId)
                setTextColor(ContextCompat.getColor(context, it.color))
            }
        }
    }

    /**
     * The !! on clientName and amount throws if cancel is tapped before those values are set.
     * Progress and result come back through cancelInProgress and cancelSuccess.
     */
    private fun showCancelConfirmation() {
        requireContext().showCancelOrderDialog(
            clientName = viewModel.clientName.value!!,
            orderValue = viewModel.amount.value!!,
            onConfirm = {
                viewModel.cancelOrder(viewModel.order.uuid)
            }).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, nothing is loaded and no button is wired.
        arguments?.let {
            val args = OrderDetailsFragmentArgs.fromBundle(it)
            val status = args.statusId
            val orderId = args.orderId

            // This usually runs before any order is loaded; it then only clears loaded. The next
            // line gives the chip a first colour from the argument status id.
            updateStatusChip()
            binding.thirdChip.setChipBackgroundColorResource(OrderStatusEnum.getColor(status))

            viewModel.lastAttemptStatus.observe(viewLifecycleOwner) { tsme ->
                updateTransactionStatus(view.context, tsme)
            }

            // The chip of the date the link was sent shows once it has been sent.
            viewModel.sentDate.observe(viewLifecycleOwner) { date ->
                binding.secondChip.visibility = if (date.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            // A null value counts as not loading and dismisses the dialog.
            viewModel.cancelInProgress.observe(viewLifecycleOwner) { loading ->
                if (loading == true) loadingDialog?.show() else loadingDialog?.dismiss()
            }

            viewModel.cancelSuccess.observe(viewLifecycleOwner) { success ->
                Toast.makeText(
                    activity,
                    if (success) R.string.toast_successful_order_cancelation else R.string.toast_failed_order_cancelation,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Setting loaded back to false inside updateStatusChip triggers this observer again
            // with false, which does nothing.
            viewModel.loaded.observe(viewLifecycleOwner) { needRefresh ->
                if (needRefresh) updateStatusChip()
            }

            // The toolbar action below calls this again with the same id to reload the order.
            viewModel.loadOrder(orderId)

            binding.toolbarInclude.actionView.setOnClickListener {
                viewModel.loadOrder(orderId)
            }

            binding.seventhButton.setOnClickListener {
                this@OrderDetailsFragment.navigateToDirections(OrderFragmentDirections.toOrderNotificationType(viewModel.order)
                )
            }

            binding.thirdButton.setOnClickListener {
                this@OrderDetailsFragment.navigateToDirections(OrderFragmentDirections.toOrderNotificationHistory(viewModel.order)
                )
            }

            binding.sixthButton.setOnClickListener {
                // The !! on maxInstallments, clientName, orderRecurrence and recurrenceType throws
                // unless the loaded order has full recurrence data.
                with(viewModel.order) {
                    this@OrderDetailsFragment.navigateToDirections(OrderFragmentDirections.toRecurrenceSummary(
                            MerchantOrderDto(
                                amountWithInterest.toString(), maxInstallments!!, clientName!!,
                                recurrenceTypeEnum = orderRecurrence!!.recurrenceType!!,
                                daysBetweenRecurrences = orderRecurrence!!.daysBetweenRecurrences,
                                quantityCharges = orderRecurrence!!.recurrenceCount,
                                recurrent = true,
                            ),
                            false
                        )
                    )
                }
            }

            binding.fourthButton.setOnClickListener {
                this@OrderDetailsFragment.navigateToDirections(OrderFragmentDirections.toOrderPaymentAttempts(viewModel.order)
                )
            }

            bindCopyButton()
            bindQrCodeButton()

            binding.firstButton.setOnClickListener { showCancelConfirmation() }
        }
    }
}
