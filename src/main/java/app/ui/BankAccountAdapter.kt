/*
 * Fills one row per merchant bank account in the anticipation preview and formats each field
 * through string resources. Rows are reused from convertView when one is given, and every row also
 * shows its 1-based position out of accountCount.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.extensions.FormatUtils
import br.com.cylafen.data.enums.AccountTypeEnum
import br.com.cylafen.data.remote.dto.MerchantBankAccountDTO
import br.com.saudeservice.R

/**
 * accountCount is passed in separately from the list and is only used as the total in each row's
 * position label.
 */
class BankAccountAdapter constructor(
    val activity: Activity,
    merchantBankAccountDTOList: List<MerchantBankAccountDTO>,
    val layoutResId: Int,
    val accountCount: Int
) :
    ArrayAdapter<MerchantBankAccountDTO>( activity, layoutResId, merchantBankAccountDTOList ) {

    override fun getView( position: Int, convertView: View?, parent: ViewGroup ): View {

        // Each item must be non-null, and its accountType must resolve through
        // AccountTypeEnum.get. Both are unwrapped with !! below, so a miss throws.
        val merchantBankAccountDTO = getItem( position )
        val rowView = convertView ?: this.activity.layoutInflater.inflate(
            layoutResId,
            parent,
            false
        )

        ( rowView.findViewById<View>( R.id.text_account_value ) as TextView ).text = activity.getString(
            R.string.text_account_value,
            FormatUtils.formatCurrency( merchantBankAccountDTO!!.anticipableValue )
        )
        ( rowView.findViewById<View>( R.id.text_bank_data ) as TextView ).text = this.activity.getString(
            R.string.text_bank_data,
            merchantBankAccountDTO.bankDesc
        )
        ( rowView.findViewById<View>( R.id.text_agency ) as TextView ).text = this.activity.getString(
            R.string.text_agency,
            merchantBankAccountDTO.agency
        )
        ( rowView.findViewById<View>( R.id.text_account ) as TextView ).text = this.activity.getString(
            R.string.text_account,
            merchantBankAccountDTO.account
        )
        ( rowView.findViewById<View>( R.id.text_account_type ) as TextView ).text = activity.getString(
            R.string.text_account_type,
            activity.getString( AccountTypeEnum.get( merchantBankAccountDTO.accountType )!!.desc )
        )
        ( rowView.findViewById<View>( R.id.text_account_number ) as TextView ).text = this.activity.getString(
            R.string.text_account_number,
            position + 1,
            accountCount
        )

        // The position label uses position + 1, so the first of three accounts is formatted with 1
        // and 3.
        return rowView

    }
}
