/*
 * Builds the content views for two anticipation dialogs from response DTOs: one lists rejected
 * anticipations behind a header row, and the other previews totals, the credit date and the bank
 * accounts. Each method inflates a layout, fills its text fields and attaches a list adapter from
 * this package that renders the rows.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.extensions.toCurrencyString
import app.extensions.formatDefault
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.BadAnticipationsDTO
import br.com.cylafen.data.remote.dto.MerchantBankAccountDTO
import br.com.saudeservice.R

object AnticipationDialogViews {

    @JvmStatic
    fun createBadAnticipationsView( activity: Activity,
                                    badAnticipationsDTOs: MutableList<BadAnticipationsDTO> ): View {

        // Inflated with no parent, so the caller attaches the returned view.
        val view = activity.layoutInflater.inflate( R.layout.view_dialog_bad_ancitipations, null )

        val headerDTO = BadAnticipationsDTO()
        headerDTO.transactionNumber = activity
            .getString( R.string.message_transaction_number_title )
        headerDTO.installmentsNumber = activity
            .getString( R.string.message_installments_number_title )
        headerDTO.transactionValue = activity
            .getString( R.string.message_transaction_value_title )

        // The header row goes in at index 0 of the caller's own list, so that list grows by one.
        // BadAnticipationAdapter styles position 0 as this header.
        badAnticipationsDTOs.add( 0, headerDTO )

        val listView = view.findViewById<View>( android.R.id.list ) as ListView
        listView.adapter = BadAnticipationAdapter( activity, badAnticipationsDTOs,
            R.layout.view_bad_anticipation_item )

        return view

    }

    @JvmStatic
    fun createAnticipatePreviewView(
        activity: Activity,
        anticipatePreviewDTO: AnticipatePreviewDTO
    ): View {

        val view = activity.layoutInflater.inflate( R.layout.view_dialog_anticipate_preview, null )
        ( view.findViewById<View>( R.id.text_total_value ) as TextView ).text = anticipatePreviewDTO
            .totalValue.toCurrencyString()
        ( view.findViewById<View>( R.id.text_total_anticipate ) as TextView ).text = anticipatePreviewDTO
            .totalAnticipate.toCurrencyString()

        ( view.findViewById<View>( R.id.text_credit_date ) as TextView ).text = anticipatePreviewDTO.creditDate.formatDefault(activity)

        // The account count feeds both the plural label and the adapter, which shows each row's
        // index out of this total. With 2 accounts the rows read 1 of 2 and 2 of 2.
        val numberOfAccounts: Int = anticipatePreviewDTO.accounts.size
        ( view.findViewById<View>( R.id.text_number_of_accounts ) as TextView )
            .text = activity.resources.getQuantityString(
                R.plurals.text_bank_data_label,
                numberOfAccounts,
                numberOfAccounts
            )

        val accountsListView = view.findViewById<View>( R.id.bank_account_info ) as ListView
        accountsListView.adapter = BankAccountAdapter(
            activity,
            anticipatePreviewDTO.accounts,
            R.layout.bank_account_info,
            numberOfAccounts
        )

        return view

    }

}
