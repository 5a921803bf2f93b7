/*
 * Shows the result screen of a sale. It takes the transaction details sent in the launching
 * intent, gives them to the view model, logs an analytics event, and then sets up the layout from
 * each state the view model emits: one layout for a finished sale and another for an unfinished
 * one. The details and receipt buttons open other screens with data read back from the view model.
 * Both back and the close button start MainActivity in a new task instead of going back to the
 * previous screen.
 */
package br.com.cylafen.features.sales

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseViewModelActivity
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import app.databinding.DetailsLayoutBinding
import app.extensions.isNotNullOrBlank
import app.payment.TransactionDetailsViewModel
import app.res.IdResources
import app.state.StatusIcon

class FinishedSaleActivity :
    BaseViewModelActivity<DetailsLayoutBinding, TransactionDetailsViewModel>(
        TransactionDetailsViewModel::class
    ) {
    override val layoutId: Int = R.layout.activity_finished_sale

    private val detailsClickListener = View.OnClickListener { viewDetails ->
        openTransactionDetails(viewDetails)
    }

    private val receiptClickListener = View.OnClickListener { viewReceipt ->
        openTransactionReceipt(viewReceipt)
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task together with NEW_TASK drops the whole sale flow from the back stack,
        // including this activity, so the back button cannot return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing or has another type, this cast throws and the screen fails to
        // open.
        val transactionDetails = intent.getSerializableExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS")
                as MerchantTransactionDetailsDTO

        // This must run before statusName is read and before state is observed, so that both
        // reflect these details.
        viewModel.updateTransactionDetails(transactionDetails)

        val transactionStatus = viewModel.statusName
        val analyticsBundle = Bundle()
        analyticsBundle.putString("transaction_status", transactionStatus)
        AnalyticsTracker.logEvent("finished_sale", analyticsBundle)

        // Every state the view model emits sets up the views again, and only while this activity's
        // lifecycle is active.
        viewModel.state.observe(this) { status ->
            onSaleStateChanged(status)
        }
        findViewById<MaterialButton>(IdResources.closeButton).setOnClickListener { onCloseClicked(it) }
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun openTransactionDetails(detailsView: View) {
        val detailsIntent = Intent(this, TransactionDetailsActivity::class.java)
        // The !! throws if transactionDetails has no value when the button is tapped.
        detailsIntent.putExtra(
            "br.com.cylafen.INTENT_TRANSACTION_NUMBER",
            viewModel.transactionDetails.value!!.transactionNumber
        )
        startActivity(detailsIntent)
    }

    /**
     * A status that is neither of these two kinds leaves the layout as it is.
     */
    private fun onSaleStateChanged(status: StatusIcon) {
        when (status) {
            is StatusIcon.TextStatusItem -> {
                showFinishedState(status = status)
            }

            is StatusIcon.NotApprovedStatus -> {
                showUnfinishedState(status)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        onBackPressed()
    }

    private fun openTransactionReceipt(viewDetails: View) {
        val intent = Intent(this, TransactionReceiptActivity::class.java).apply {
            // The whole details object is passed on under the same key this screen read it from.
            putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", viewModel.transactionDetails.value)
        }
        startActivity(intent)
    }

    private fun showFinishedState(status: StatusIcon.TextStatusItem) {
        findViewById<MaterialButton>(IdResources.moreDetailsButton).setOnClickListener(detailsClickListener)

        // Any non-blank text marks the sale as declined, so the receipt button is made visible
        // only when the text is null or blank. For example, null text shows the receipt button and
        // non-blank text leaves it as it is.
        val declinedTransaction = status.text.isNotNullOrBlank()

        if (declinedTransaction.not()) {
            findViewById<MaterialButton>(IdResources.receiptButton).apply {
                visibility = View.VISIBLE
                setOnClickListener(receiptClickListener)
            }
        }

        // A cancelled sale keeps its finished layout but greys its title and subtitle.
        if (status is StatusIcon.CanceledStatus) {
            val greyTextColor = ContextCompat.getColor(this, R.color.black_65)
            findViewById<TextView>(IdResources.saleStatusTitle).setTextColor(greyTextColor)
            findViewById<TextView>(IdResources.saleStatusSubtitle).setTextColor(greyTextColor)
        }
    }

    private fun showUnfinishedState(status: StatusIcon.NotApprovedStatus) {
        val analyticsBundle = Bundle()
        // "empty_message" is logged when returnMessage2 holds no value.
        analyticsBundle.putString(
            "unfinished_transaction_reason",
            viewModel.returnMessage2.value ?: "empty_message"
        )
        AnalyticsTracker.logEvent("unfinished_sale", analyticsBundle)

        val rejectedStatusTextView = findViewById<TextView>(IdResources.rejectedStatusText)
        // A null status is shown as a communication problem. The status row is hidden and the
        // rejected text is replaced with that message.
        if (status.status != null) {
            // If the merchant aborted and there is no message, the status row is hidden and the
            // rejected text is shown with its current text. In every other case the status label
            // and value turn red.
            if (TransactionStatusEnum.ABORTED_BY_MERCHANT == status.status &&
                status.message == null
            ) {
                findViewById<LinearLayout>(IdResources.layoutTransactionStatus).visibility = View.GONE

                with(rejectedStatusTextView) {
                    visibility = View.VISIBLE
                }
            } else {
                val redTextColor = ContextCompat.getColor(this, R.color.ev_status_red)

                findViewById<TextView>(IdResources.transactionStatusLabel).setTextColor(redTextColor)
                findViewById<TextView>(IdResources.transactionStatusValue).setTextColor(redTextColor)
            }
        } else {
            findViewById<LinearLayout>(IdResources.layoutTransactionStatus).visibility = View.GONE

            with(rejectedStatusTextView) {
                visibility = View.VISIBLE
                setText(R.string.text_communication_problem)
            }
        }

        // These steps run in every unfinished case: details and authorization are hidden, the
        // disapproval cause is shown, and the titles turn red.
        findViewById<MaterialButton>(IdResources.moreDetailsButton).visibility = View.GONE
        findViewById<LinearLayout>(IdResources.layoutAuthorization).visibility = View.GONE
        findViewById<TextView>(IdResources.disapproveCause).visibility = View.VISIBLE

        val redTextColor = ContextCompat.getColor(this, R.color.ev_status_red)
        findViewById<TextView>(IdResources.saleStatusTitle).setTextColor(redTextColor)
        findViewById<TextView>(IdResources.saleStatusSubtitle).setTextColor(redTextColor)
    }
}
