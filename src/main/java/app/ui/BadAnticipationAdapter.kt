/*
 * Renders each row of the rejected-anticipations list and treats position 0 as a header holding
 * column titles. Rows are inflated on demand or reused from convertView, and their three text
 * fields are then filled from the DTO at that position.
 */
package app.ui

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.extensions.toCurrencyString
import br.com.cylafen.data.remote.dto.BadAnticipationsDTO
import br.com.saudeservice.R

class BadAnticipationAdapter internal constructor(
    val activity: Activity,
    badAnticipationsDTOs: List<BadAnticipationsDTO>,
    val layoutResId: Int
) :
    ArrayAdapter<BadAnticipationsDTO>( activity, layoutResId, badAnticipationsDTOs ) {

    override fun getView( position: Int, convertView: View?, parent: ViewGroup ): View {

        val badAnticipationsDTO = getItem( position )
        // Reuses the recycled row when the list offers one. Otherwise it inflates without
        // attaching, because the ListView attaches the row itself.
        val rowView = convertView ?: activity.layoutInflater.inflate(
            layoutResId,
            parent,
            false
        )

        val transactionNumberTextView =
            rowView.findViewById<View>( R.id.text_transaction_number ) as TextView
        val installmentsNumberTextView =
            rowView.findViewById<View>( R.id.text_installments_number ) as TextView
        val transactionValueTextView =
            rowView.findViewById<View>( R.id.text_value ) as TextView

        // Items are assumed non-null, and a null entry throws here.
        var transactionValue = badAnticipationsDTO!!.transactionValue
        // The first row is the header: bold titles, value shown as is
        if ( position == 0 ) {

            transactionNumberTextView.setTypeface(
                transactionNumberTextView.typeface,
                Typeface.BOLD
            )
            installmentsNumberTextView.setTypeface( installmentsNumberTextView.typeface, Typeface.BOLD )
            transactionValueTextView.setTypeface( transactionValueTextView.typeface, Typeface.BOLD )

        } else {
            // Data rows pass the value through toCurrencyString. A null value stays null, which
            // leaves the field empty.
            transactionValue = badAnticipationsDTO.transactionValue?.toCurrencyString()
            // Typefaces are reset to normal because a recycled view may be the former header row,
            // still styled bold.
            transactionNumberTextView.setTypeface( Typeface.create( transactionNumberTextView.typeface, Typeface.NORMAL ), Typeface.NORMAL )
            installmentsNumberTextView.setTypeface( Typeface.create( installmentsNumberTextView.typeface, Typeface.NORMAL ), Typeface.NORMAL )
            transactionValueTextView.setTypeface( Typeface.create( transactionValueTextView.typeface, Typeface.NORMAL ), Typeface.NORMAL )
        }

        // Header and data rows both show the transaction number and installments exactly as stored
        // in the DTO.
        transactionNumberTextView.text = badAnticipationsDTO.transactionNumber
        installmentsNumberTextView.text = badAnticipationsDTO.installmentsNumber
        transactionValueTextView.text = transactionValue

        return rowView

    }

}
