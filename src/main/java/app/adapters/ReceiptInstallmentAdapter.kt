/*
 * Lists a receipt's installment amounts, one row per BigDecimal in the given list and in list
 * order. Each row's label comes from its position, and its amount is rounded to two decimals
 * before currency formatting.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.toCurrencyAmountNoSymbol
import app.res.IdResources
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode

class ReceiptInstallmentAdapter(
    private val context: Context,
    private var receiptList: List<BigDecimal>
) :
    RecyclerView.Adapter<ReceiptInstallmentAdapter.ReceiptInstallmentViewHolder>() {
    override fun onBindViewHolder(holder: ReceiptInstallmentViewHolder, position: Int) {
        holder.bindInstallment(receiptList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptInstallmentViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.receipt_installment_item, parent, false)
        return ReceiptInstallmentViewHolder(itemView)
    }

    override fun getItemCount(): Int = receiptList.size

    inner class ReceiptInstallmentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val installmentText: TextView = itemView.findViewById(IdResources.installmentLabel)
        private val valueText = itemView.findViewById<TextView>(IdResources.installmentValue)

        fun bindInstallment(value: BigDecimal) {
            // The label depends on the holder's adapter position, not on the value. The first row
            // is the immediate payment, and every later row shows its position plus one, so
            // position 2 reads as installment 3.
            if (adapterPosition == 0) {
                installmentText.text =
                    context.getString(R.string.receipt_installment_text_immediate_payment)
            } else {
                installmentText.text =
                    context.getString(R.string.receipt_installment_text, adapterPosition + 1)
            }

            // HALF_UP rounding to scale 2 turns 10.005 into "10.01" and 7 into "7.00", so the
            // formatter always receives exactly two decimals.
            val formattedValue = value.setScale(2, RoundingMode.HALF_UP).toString()
            valueText.text = formattedValue.toCurrencyAmountNoSymbol()
        }
    }
}
