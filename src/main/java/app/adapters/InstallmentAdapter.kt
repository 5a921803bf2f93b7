/*
 * Shows one row per installment value and reports taps to the listener as a one-based installment
 * number plus its value. Rows are created from installment_option_list_item. The holder reads the
 * row's adapter position when binding and again when tapped. The number shown on screen and the
 * number reported are therefore derived the same way.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.CurrencyFormatter
import br.com.saudeservice.R
import java.math.BigDecimal

class InstallmentAdapter(
    private val context: Context,
    private var installments: List<BigDecimal>,
    private val itemListener: OnInstallmentClickListener
) : RecyclerView.Adapter<InstallmentAdapter.InstallmentViewHolder>() {

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) =
        holder.bindInstallment(installments[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.installment_option_list_item, parent, false)

        return InstallmentViewHolder(view)
    }

    override fun getItemCount(): Int = installments.size

    inner class InstallmentViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Lazy lookups run once per holder, on first bind, and are reused each time the holder is
         * recycled.
         */
        private val numberLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.io_number) }
        private val valueLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.io_value) }

        fun bindInstallment(installmentValue: BigDecimal) {
            // Setting the listener on every bind keeps recycled rows pointing at this holder.
            itemView.setOnClickListener(this)
            // Position 0 is labelled installment 1 and position 5 installment 6.
            val installmentNumber = adapterPosition + 1
            numberLabel.text = context.getString(
                R.string.transaction_installment_number,
                installmentNumber.toString()
            )
            valueLabel.text = context.getString(
                R.string.payment_installments,
                CurrencyFormatter.format(installmentValue)
            )
        }

        override fun onClick(v: View?) {
            // Returning on NO_POSITION stops the list lookup below from using index -1 for a
            // removed row.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            itemListener.onInstallmentClick(
                adapterPosition + 1,
                installments[adapterPosition]
            )
        }
    }

    interface OnInstallmentClickListener {
        fun onInstallmentClick(installmentNum: Int, installmentValue: BigDecimal)
    }
}
