/*
 * Renders a mixed RecyclerView list of PaymentSelection items in two row kinds: installment
 * entries (InstallmentSelection, InstallmentOption) use the receivable layout and
 * ReceivableViewHolder, while SplitPayment and MerchantPayment use the split layout and
 * PaymentReturnViewHolder. getLayoutId returns a layout id that also serves as the view type, and
 * createViewHolder maps that id back to a holder class. On each bind, a holder fills its views
 * from a DTO and colours or labels them through a status enum looked up from the DTO's status
 * string. It then gives itemView a new white, elevated MaterialShapeDrawable whose rounded corners
 * depend on the item's subtype.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.toCurrencyString
import app.extensions.toExtensiveDate
import app.payment.PaymentSelection
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.enums.TransactionPaymentStatusEnum
import br.com.cylafen.data.remote.dto.InstallmentDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.saudeservice.R
import com.google.android.material.chip.Chip
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import org.apache.log4j.Logger

/**
 * The incoming list is copied into a mutable list for the base adapter, so later changes to the
 * caller's list are not reflected here.
 */
class PaymentAdapter(payments: List<PaymentSelection>) :
    BaseAbstractAdapter<PaymentSelection>(payments.toMutableList()) {

    /**
     * ShapeAppearanceModel takes corner sizes in pixels, so this is a 20px radius on every screen
     * density.
     */
    private val cornerSize = 20F

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        // This relies on getLayoutId returning layout ids, which the base uses as view types. Any type other than the receivable
        // layout gets a PaymentReturnViewHolder.
        return if (viewType == R.layout.payment_receivable_item) {
            ReceivableViewHolder(view)
        } else {
            PaymentReturnViewHolder(view)
        }
    }

    override fun getLayoutId(position: Int, item: PaymentSelection): Int {
        // Because this is an expression with no else branch, it must cover every PaymentSelection
        // subtype, and a new subtype will not compile until it is mapped to a layout here.
        return when (item) {
            is PaymentSelection.InstallmentSelection,
            is PaymentSelection.InstallmentOption -> R.layout.payment_receivable_item

            is PaymentSelection.SplitPayment,
            is PaymentSelection.MerchantPayment -> R.layout.payment_split_item
        }
    }

    /**
     * Binds an InstallmentDetailsDTO into the receivable layout for both installment subtypes;
     * only the corner shape differs between them.
     */
    inner class ReceivableViewHolder(itemView: View) : BaseViewHolder<PaymentSelection>(itemView) {

        /**
         * Each lazy lookup runs findViewById once on first access and then reuses the view for
         * every later bind of this holder.
         */
        private val dateLazy by lazy { itemView.findViewById<TextView>(R.id.text_release_date) }

        private val statusNameLazy by lazy { itemView.findViewById<TextView>(R.id.text_status) }

        private val statusChipLazy by lazy { itemView.findViewById<Chip>(R.id.chip_status) }

        private val valueLazy by lazy { itemView.findViewById<TextView>(R.id.text_merchant_value) }

        /**
         * Sets the date and amount, then derives all colours from the installment status so a
         * recycled row never keeps the previous item's colours.
         */
        private fun bindInstallment(receivable: InstallmentDetailsDTO) {
            val context = itemView.context

            // The pattern string is passed to toExtensiveDate exactly as written.
            date.text = receivable.date.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
            value.text = receivable.merchantValue.toCurrencyString()

            // The result is dereferenced right away through resId and colorResId, so this path
            // relies on getByDesc giving a non-null status for every receivable.
            val status =
                TransactionInstallmentStatusEnum.getByDesc(receivable.status)

            // Declared without a value; the when below must assign it in every branch before it is
            // read.
            val colorId: Int
            statusName.text = context.getString(status.resId)
            statusName.setTextColor(ContextCompat.getColor(context, status.colorResId))

            // Cancelled and cancel-requested rows get greyed text (black_30) and a light red chip.
            // Every other status shows black text and uses its own colorResId for the chip.
            when (status) {
                TransactionInstallmentStatusEnum.CANCELLED,
                TransactionInstallmentStatusEnum.CANCEL_REQUESTED -> {
                    colorId = ContextCompat.getColor(context, R.color.black_30)
                    statusChip.setChipBackgroundColorResource(R.color.ev_status_light_red)
                }
                else -> {
                    colorId = ContextCompat.getColor(context, R.color.black)
                    statusChip.setChipBackgroundColorResource(status.colorResId)
                }
            }

            // The date and the value are coloured together after the when, so both always share
            // the cancelled-or-normal tone.
            date.setTextColor(colorId)
            value.setTextColor(colorId)
        }

        /**
         * Only the two installment subtypes are handled; the empty else covers subtypes that
         * getLayoutId never routes to this holder.
         */
        override fun bindView(item: PaymentSelection) {
            when (item) {
                is PaymentSelection.InstallmentSelection -> {
                    bindInstallment(item.installment)

                    // All four corners are rounded, so this row draws as a standalone card.
                    setShapeBackground(
                        ShapeAppearanceModel()
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, cornerSize)
                            .build(),
                        itemView
                    )
                }
                is PaymentSelection.InstallmentOption -> {
                    bindInstallment(item.installment)

                    // Only the top corners are rounded and the bottom edge stays square.
                    setShapeBackground(
                        ShapeAppearanceModel()
                            .toBuilder()
                            .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                            .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                            .build(),
                        itemView
                    )
                }
                else -> {}
            }
        }

        private val date: TextView
            get() = dateLazy

        private val statusChip: Chip
            get() = statusChipLazy

        private val statusName: TextView
            get() = statusNameLazy

        private val value: TextView
            get() = valueLazy
    }

    /**
     * Binds a MerchantPaymentReturnDTO into the split layout; the subtype only changes which
     * corners are rounded.
     */
    inner class PaymentReturnViewHolder(itemView: View) : BaseViewHolder<PaymentSelection>(itemView) {

        private val paymentTextLazy by lazy { itemView.findViewById<TextView>(R.id.text_payment) }

        private val imageLazy by lazy { itemView.findViewById<ImageView>(R.id.image_supplier) }

        override fun bindView(item: PaymentSelection) {
            when (item) {
                is PaymentSelection.SplitPayment -> {
                    // A default ShapeAppearanceModel has no rounded corners, so split rows draw as
                    // plain white rectangles.
                    setShapeBackground(
                        ShapeAppearanceModel()
                            .toBuilder()
                            .build(),
                        itemView
                    )

                    bindPayment(item.payment)
                }
                is PaymentSelection.MerchantPayment -> {
                    // Rounds only the bottom corners, the reverse of the InstallmentOption shape.
                    setShapeBackground(
                        ShapeAppearanceModel()
                            .toBuilder()
                            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                            .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
                            .build(),
                        itemView
                    )

                    bindPayment(item.payment)
                }
                else -> {}
            }
        }

        /**
         * Maps the payment status to an icon and a label, then builds one formatted sentence from
         * the amount, the label and the beneficiary.
         */
        private fun bindPayment(payment: MerchantPaymentReturnDTO) {
            val context = itemView.context

            @DrawableRes
            var imageRes: Int
            // Unlike the installment enum, a null result is handled below, so an unrecognised
            // status string still renders a row.
            val status = TransactionPaymentStatusEnum.getByDesc(payment.status)
            val paidStatus: String
            // The when lists every enum constant plus null and has no else, so adding a constant
            // breaks compilation until it is given an icon and a label.
            when (status) {
                TransactionPaymentStatusEnum.PAID -> {
                    imageRes = R.drawable.ic_fornecedores_pago
                    paidStatus = context.getString(R.string.transaction_details_payment_paid)
                }
                // Scheduled payments get the same icon and "unpaid" label as unpaid ones.
                TransactionPaymentStatusEnum.UNPAID,
                TransactionPaymentStatusEnum.SCHEDULED_PAYMENT -> {
                    imageRes = R.drawable.ic_fornecedores_aserpago
                    paidStatus = context.getString(R.string.transaction_details_payment_unpaid)
                }
                TransactionPaymentStatusEnum.CANCEL_REQUESTED -> {
                    imageRes = R.drawable.ic_fornecedores_acancelar
                    paidStatus = context.getString(R.string.transaction_details_payment_cancel_requested)
                }
                TransactionPaymentStatusEnum.CANCELLED -> {
                    imageRes = R.drawable.ic_fornecedores_cancelado
                    paidStatus = context.getString(R.string.transaction_details_payment_cancelled)
                }
                // UNAPAYABLE reuses the cancelled icon but has its own label.
                TransactionPaymentStatusEnum.UNAPAYABLE -> {
                    imageRes = R.drawable.ic_fornecedores_cancelado
                    paidStatus = context.getString(R.string.transaction_details_payment_unpayable)
                }
                TransactionPaymentStatusEnum.IN_ANALYSIS -> {
                    imageRes = R.drawable.ic_fornecedores
                    paidStatus = context.getString(R.string.transaction_details_payment_analysis)
                }
                null -> { // equivalent to status == NULL
                    imageRes = R.drawable.ic_fornecedores
                    paidStatus = context.getString(R.string.transaction_details_payment_error)
                    // The raw status string is logged so that unknown values can be traced while
                    // the row shows the error label.
                    Logger.getLogger(PaymentReturnViewHolder::class.java).error("Status do pagamento não identificado: ${payment.status}")
                }
            }

            // Arguments are passed in the order amount, status label, beneficiary; for example, a
            // PAID payment passes the toCurrencyString of beneficiaryValue, the paid label and the
            // beneficiary string to the format resource.
            paymentText.text = context.getString(
                R.string.transaction_details_payment_full_text,
                payment.beneficiaryValue.toCurrencyString(),
                paidStatus,
                payment.beneficiary
            )

            imgSupplier.setImageResource(imageRes)
        }

        private val paymentText: TextView
            get() = paymentTextLazy

        private val imgSupplier: ImageView
            get() = imageLazy
    }

    /**
     * Runs on every bind and builds a new drawable each time, so a recycled view moving between
     * subtypes always gets the right corners instead of keeping the old shape.
     */
    private fun setShapeBackground(shapeAppearance: ShapeAppearanceModel, view: View) {
        val shapeDrawable = MaterialShapeDrawable(shapeAppearance)
        shapeDrawable.fillColor =
            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.white))
        shapeDrawable.elevation = 20F
        view.background = shapeDrawable
    }
}
