/*
 * Shows merchant bank accounts in a list, one bank_account_info card per account. The base adapter
 * gets its own ArrayList copy of the input, while accounts keeps the list as passed, and its size
 * is shown as the total. createViewHolder wraps each view in ViewHolder, and bindView fills six
 * text views from context string templates.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.TextView

import br.com.cylafen.data.enums.AccountTypeEnum
import br.com.cylafen.data.remote.dto.MerchantBankAccountDTO
import br.com.saudeservice.R

import app.base.BaseAbstractAdapter
import app.base.BaseViewHolder
import app.extensions.toCurrencyString

class BankAccountAdapter(private val context: Context, merchantBankAccountList : List<MerchantBankAccountDTO>) : BaseAbstractAdapter<MerchantBankAccountDTO>(ArrayList(merchantBankAccountList)) {

   /**
    * Only read for its size, which is the total in each row's position label.
    */
   private val accounts: List<MerchantBankAccountDTO> = merchantBankAccountList

   override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<MerchantBankAccountDTO> = ViewHolder(view)

   override fun getLayoutId(position: Int, obj: MerchantBankAccountDTO): Int = R.layout.bank_account_info

   inner class ViewHolder(itemView: View) : BaseViewHolder<MerchantBankAccountDTO>(itemView) {
      /**
       * Each view is looked up by id once, on first use, and lazy keeps it for the life of this
       * holder.
       */
      private val valueHolder by lazy { itemView.findViewById<TextView>(R.id.tv_bank_account_value) }
      private val typeHolder by lazy { itemView.findViewById<TextView>(R.id.tv_account_type) }
      private val bankDataHolder by lazy { itemView.findViewById<TextView>(R.id.tv_bank_data) }
      private val agencyHolder by lazy { itemView.findViewById<TextView>(R.id.tv_agency_data) }
      private val accountHolder by lazy { itemView.findViewById<TextView>(R.id.tv_account_data) }
      private val accountNumberHolder by lazy { itemView.findViewById<TextView>(R.id.tv_account_number) }

      override fun bindView(item: MerchantBankAccountDTO) {
         getValueView().text = context.getString(R.string.text_account_value, item.anticipableValue.toCurrencyString())
         // accountType is mapped through AccountTypeEnum, and its desc is resolved as a string
         // resource before going into the type template.
         getTypeView().text = context.getString(R.string.text_account_type, context.getString(AccountTypeEnum.get(item.accountType).desc))
         getBankDataView().text = context.getString(R.string.text_bank_data, item.bankDesc)
         getAgencyView().text = context.getString(R.string.text_agency, item.agency)
         getAccountView().text = context.getString(R.string.text_account, item.account)
         // adapterPosition counts from zero, so the first of three rows reads 1 and 3.
         getAccountNumberView().text = context.getString(R.string.text_account_number, adapterPosition+1, accounts.size)
      }

      fun getValueView() : TextView = valueHolder
      fun getTypeView() : TextView = typeHolder
      fun getBankDataView() : TextView = bankDataHolder
      fun getAgencyView() : TextView = agencyHolder
      fun getAccountView() : TextView = accountHolder
      fun getAccountNumberView() : TextView = accountNumberHolder

   }
}
