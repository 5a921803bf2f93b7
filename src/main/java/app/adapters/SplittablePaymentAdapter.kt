/*
 * Lists installments that can be split and lets the user assign part of each one's value to a
 * split through a collect dialog. Each row is bound in a fixed order: split views reset, title,
 * status, amount, then any split the SplitViewModel already holds. The view model is the shared
 * state. It supplies the filter mode for titles and the stored splits, and applySplit computes
 * each row's remaining value. Tapping an enabled card opens the dialog, and its confirm callback
 * sends the chosen value back through bindSplitState, which updates the row in place.
 */
package app.adapters

import app.extensions.createCollectDialog
import app.extensions.formatDefault
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.dialog.DataCollector
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import app.extensions.setMaxPercent
import app.extensions.setProgressPercent
import app.extensions.toCurrencyAmountNoSymbol
import app.extensions.translateServerMessage
import app.receivables.SplitViewModel
import app.res.IdResources
import app.state.FilterMode
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.model.SplittablePayment
import br.com.saudeservice.R
import com.google.android.material.card.MaterialCardView
import java.math.BigDecimal
import java.util.Locale

class SplittablePaymentAdapter(
    val context: Context,
    splittableList: List<SplittablePayment>,
    val viewModel: SplitViewModel
) : BaseAbstractAdapter<SplittablePayment>(ArrayList(splittableList)) {

    override fun getLayoutId(viewType: Int, item: SplittablePayment): Int =
        R.layout.add_split_item

    override fun createViewHolder(view: View, viewType: Int): SplittablePaymentViewHolder =
        SplittablePaymentViewHolder(view)

    inner class SplittablePaymentViewHolder(itemView: View) : BaseViewHolder<SplittablePayment>(itemView) {

        private val cardView: MaterialCardView = itemView.findViewById(IdResources.splitItemCardView)
        private val fadeLayout: FrameLayout = itemView.findViewById(IdResources.splitDisableCardView)
        private val descriptionTextView: TextView = itemView.findViewById(IdResources.splitItemDescription)
        private val statusTextView: TextView = itemView.findViewById(IdResources.splitItemStatus)
        private val valueTextView: TextView = itemView.findViewById(IdResources.splitItemValue)
        private val addButtonImageView: ImageView = itemView.findViewById(IdResources.splitItemIcon)
        private val splitValueLayout: RelativeLayout = itemView.findViewById(IdResources.splitItemRelativeLayout)
        private val splitValueTextView: TextView = itemView.findViewById(IdResources.splitValue)
        private val splitProgressBar: ProgressBar = itemView.findViewById(IdResources.splitItemProgressBar)

        // setUnpaidState runs from bindStatus, and bindAmount may then disable the row for a zero
        // or missing amount; it never re-enables a row that the status disabled.
        override fun bindView(item: SplittablePayment) {
            // Resets the text colour and the split views first, so a reused holder does not keep
            // the split of the row it showed before.
            valueTextView.setTextColor(context.resources.getColor(R.color.black_65))
            splitValueTextView.text = "0".toCurrencyAmountNoSymbol()
            splitValueLayout.visibility = View.GONE
            splitProgressBar.visibility = View.GONE
            bindTitle(item)
            bindStatus(item.installmentDate, item.installmentStatusEnum)
            bindAmount(item.installmentValue)
            // A split kept by the view model shows again when its row is bound.
            viewModel.separatedPayments.firstOrNull { it.installmentNumber == item.installmentId }
                ?.let { bindSplitState(item.installmentValue!!, it.paymentValue, item) }

            // The dialog always starts from the full installment value of the item, not from the
            // remaining value shown in the row.
            cardView.setOnClickListener { showSplitValueDialog(item.installmentValue!!) }
        }

        // The date is formatted and passed as the argument of the status's string resource; a null
        // date is passed as null.
        private fun bindStatus(installmentDate: String?, status: TransactionInstallmentStatusEnum) {
            statusTextView.text = context.getString(
                status.receivableResId,
                installmentDate?.let { it.formatDefault(context) }
            )

            // Ensures the "enabled" state is visually and functionally correct
            setUnpaidState(status == TransactionInstallmentStatusEnum.UNPAID)
        }

        // When enabled, the card is fully opaque, the overlay is hidden and the add icon shows.
        // When disabled, the card drops to 0.4 alpha and the overlay shows with a toast on tap.
        private fun setUnpaidState(isEnabled: Boolean) {
            cardView.alpha = if (isEnabled) 1.0f else 0.4f
            fadeLayout.visibility = if (isEnabled) View.GONE else View.VISIBLE
            addButtonImageView.visibility = if (isEnabled) View.VISIBLE else View.GONE

            if (isEnabled) {
                // The listener is cleared so a reused holder that was disabled before does not
                // keep showing the toast.
                fadeLayout.setOnClickListener(null)
            } else {
                fadeLayout.setOnClickListener {
                    Toast.makeText(context, R.string.split_disable_item_message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        private fun bindTitle(item: SplittablePayment) {
            // Only ByTransaction and ByDay set the description; any other mode leaves the text as
            // it was.
            when (viewModel.selectedReceivableSplitType) {
                is FilterMode.ByTransaction -> {
                    descriptionTextView.text = context.getString(
                        R.string.installment_number_details,
                        item.installmentNumber
                    ).lowercase(Locale.getDefault())
                }
                is FilterMode.ByDay -> {
                    descriptionTextView.text = item.clientName.translateServerMessage(context)
                }
                else -> { /* No action */ }
            }
        }

        // Any zero amount, whatever its scale, disables the row. A null value disables the row; a
        // non-numeric one throws.
        private fun bindAmount(paymentValue: String?) {
            // A null value sets the text to null.
            valueTextView.text = paymentValue?.let { it.toCurrencyAmountNoSymbol() }

            // For example, "12.50" compares non-zero and leaves the row as the status set it,
            // while "0.00" compares equal to zero and disables it.
            val isUnpaid = paymentValue?.let {
                BigDecimal(it).compareTo(BigDecimal.ZERO) != 0
            } ?: false

            if (!isUnpaid) setUnpaidState(false)
        }

        // The default argument is read only when no item is passed: bindView passes its item,
        // while the dialog callback relies on adapterPosition.
        private fun bindSplitState(installmentValue: String, splitValue: String, installment: SplittablePayment = getItems()[adapterPosition]) {
            // adapterPosition picks the item currently in this holder unless one is given. The view
            // model returns the remaining installment value, which may be null.
            val newUpdatedInstallmentValue = viewModel.applySplit(splitValue, installment)

            valueTextView.setTextColor(
                if (newUpdatedInstallmentValue == BigDecimal.valueOf(0).setScale(2)) {
                    context.resources.getColor(R.color.black_30)
                } else {
                    context.resources.getColor(R.color.black_65)
                }
            )

            valueTextView.text = newUpdatedInstallmentValue?.let { CurrencyFormatter.format(it) }
            // The maximum is the full installment value and the progress is the split value. For
            // 100.00 split by 25.00, the calls get 100.0 and 25.0.
            splitProgressBar.setMaxPercent(BigDecimal(installmentValue).toDouble())
            splitProgressBar.setProgressPercent(BigDecimal(splitValue).toDouble())
            splitValueTextView.text = splitValue.toCurrencyAmountNoSymbol()

            // The row counts as split unless the parsed value equals 0.00 with scale 2. In that
            // case the add icon returns and the split views hide.
            val isSplited = CurrencyParser.parse(splitValue) != BigDecimal.valueOf(0).setScale(2)

            // Adjusts visibility based on whether the item is split or not
            addButtonImageView.visibility = if (isSplited) View.GONE else View.VISIBLE
            splitValueLayout.visibility = if (isSplited) View.VISIBLE else View.GONE
            splitProgressBar.visibility = if (isSplited) View.VISIBLE else View.GONE
        }

        private fun showSplitValueDialog(installmentValue: String) {
            // The paid value is parsed from the split text on screen, which bindView resets to a
            // formatted zero and bindSplitState overwrites with the last split.
            val dialog = createCollectDialog(
                DataCollector.SplitCollector(
                        context = context,
                installmentValue = BigDecimal(installmentValue),
                paidValue = CurrencyParser.parse(splitValueTextView.text.toString()),
                viewModel =  viewModel ),
                R.string.value_to_transfer,
                { dialog, value ->
                        bindSplitState(installmentValue, value)
                        // The row is rebound before the dialog is dismissed; a null dialog is
                        // skipped by the safe call.
                        dialog?.dismiss()
                }
            )
            dialog.show()
        }
    }
}
