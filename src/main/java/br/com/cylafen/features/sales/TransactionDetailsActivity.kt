/*
 * Shows the details of one sales transaction, whose number comes from the launching intent, and
 * turns the LiveData of TransactionDetailsViewModel2 into the status chip, payment list,
 * cancellation button and receipt button. The anticipation flow goes from the anticipate button to
 * a single-choice installment dialog, then to the view model's preview LiveData, then to a
 * confirmation dialog whose positive button stays locked until a checkbox is ticked. The
 * cancellation branch depends on OrderCancellationTypeEnum: an abort dialog, a pinpad hand-off to
 * TransactionCancelActivity, or a request flow hosted in nav_host_fragment after a deadline check.
 * Back navigation either returns a result to the caller or restarts MainActivity in a fresh task.
 */
package br.com.cylafen.features.sales

import app.adapters.PaymentAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseViewModelActivity
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.CancellationDeadlineTypeEnum
import br.com.cylafen.data.enums.OrderCancellationTypeEnum
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.cylafen.data.service.CheckOfflineBufferService
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.features.transactionProcess.TransactionCancelActivity
import br.com.saudeservice.R
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import app.databinding.ViewDataBindingBase
import app.extensions.CurrencyFormatter2
import app.extensions.ListUtils
import app.extensions.createCheckboxDialog
import app.extensions.showConfirmDialog
import app.extensions.showConfirmMessageDialog
import java.math.BigDecimal
import payment.TransactionDetailsReloader
import app.payment.TransactionDetailsViewModel2
import app.payment.PaymentSelection
import app.ui.AnticipationDialogViews

class TransactionDetailsActivity : BaseViewModelActivity<ViewDataBindingBase, TransactionDetailsViewModel2>(TransactionDetailsViewModel2::class), TransactionDetailsReloader {
    /**
     * One builder is reused by every preview and created lazily on first use; each call to
     * showAnticipatePreview overwrites its title, view and buttons before creating a new dialog
     * from it.
     */
    private lateinit var previewDialog: AlertDialog.Builder
    override val layoutId = R.layout.activity_transaction_details
    private lateinit var paymentsAdapter: PaymentAdapter
    /**
     * Request code used when opening the receipt screen. onActivityResult does not check it, so
     * any returned result goes through the same handling.
     */
    private val RECEIPT_REQUEST_CODE = 1

    override
    fun initView(savedInstanceState: Bundle?) {
        // Loading starts before the observers below are attached, which relies on LiveData giving
        // each new active observer the latest value. A missing transaction number skips the load,
        // and the screen stays empty.
        intent.getStringExtra("br.com.cylafen.INTENT_TRANSACTION_NUMBER")?.let {
            this.viewModel.loadTransactionDetails(it)
        }
        // The observed value is a color resource id, not a resolved color, because applyChipColor
        // passes it to setChipBackgroundColorResource.
        this.viewModel.statusColor.observe(this) { colorRes: Int ->
            this.applyChipColor(colorRes)
        }
        this.binding.motionHeader.setTransitionListener(object : TransitionAdapter() {
            override
            fun onTransitionCompleted(motionLayout: MotionLayout?, transitionId: Int) {
                if (motionLayout != null) {
                    // The button icon tracks the header's motion state: collapse-up once the
                    // transition settles on the end state, collapse-down on any other settled
                    // state.
                    if (motionLayout.currentState == motionLayout.endState) {
                        this@TransactionDetailsActivity.binding.btnMoreDetails.setIcon(
                                ContextCompat.getDrawable(
                                        this@TransactionDetailsActivity,
                                        R.drawable.icn_collapse_up
                                )
                        )
                    } else {
                        this@TransactionDetailsActivity.binding.btnMoreDetails.setIcon(
                                ContextCompat.getDrawable(
                                        this@TransactionDetailsActivity,
                                        R.drawable.icn_collapse_down
                                )
                        )
                    }
                }
            }
        })
        this.binding.btnAnticipate.setOnClickListener { view ->
            onAnticipateClick(view)
        }
        this.viewModel.preview.observe(this) { anticipatePreview ->
            this.onAnticipatePreviewReady(anticipatePreview)
        }
        // The adapter starts with no rows and is filled only when the installments LiveData emits.
        this.paymentsAdapter = PaymentAdapter(emptyList())
        this@TransactionDetailsActivity.binding.viewPrimaryInfoLoading.adapter = this@TransactionDetailsActivity.paymentsAdapter
        this.viewModel.installments.observe(this) {
            this.updatePayments(it)
        }
        this.viewModel.errorMessages.observe(this) {
            this.showError(it)
        }
        this.viewModel.cancellationType.observe(this) { cancellationType ->
            this.updateCancellationButton(cancellationType)
        }
        this.viewModel.voucherAvailable.observe(this) { canReprint ->
            this.updateReceiptButton(canReprint)
        }
        // The aborted result arrives here after requestAbortCancellation is triggered from
        // showAbortDialog.
        this.viewModel.aborted.observe(this) { success ->
            this.onCancellationResult(success)
        }
        this.viewModel.abortError.observe(this) { error ->
            this.showToast(error)
        }
    }


    override
    fun bindViewModel() {
        binding.viewModel = this.viewModel
    }

    private
    fun showInstallmentsDialog() {
        // The dialog allows one selection at a time; each tick goes through toggleInstallment. The
        // positive button asks the view model for a preview, which comes back through the preview
        // LiveData and opens showAnticipatePreview.
        val dialog: AlertDialog? = this.createCheckboxDialog(
                title = R.string.installments_anticipation_dialog_title,
                list = this.viewModel.getInstallmentOptions(),
                singleSelection = true,
                checkboxClickCallback = { checked: Boolean, item: SelectBoxDTO ->
                    this.viewModel.toggleInstallment(checked, item)
                },
                positiveButtonCallback = { dialog: AlertDialog? ->
                    this.viewModel.requestAnticipation()
                    dialog?.dismiss()
                }
        )
        dialog?.show()
        // The selection is reset after the dialog is shown, so a reopened dialog does not start
        // with the previous run's checked sum.
        this.viewModel.resetAnticipationSelection()
        val dialogTotalTextView: TextView? = dialog?.findViewById<TextView>(R.id.text_view_selected_value)
        // Dropping the earlier observers first leaves only one observer on the sum, bound to this
        // dialog's total TextView. Without this, each reopen would add another observer that keeps
        // writing to a dismissed dialog's view.
        this.viewModel.anticipationCheckedSum.removeObservers(this)
        this.viewModel.anticipationCheckedSum.observe(this) { value: BigDecimal? ->
            this.bindSelectedValue(dialogTotalTextView, value)
        }
    }

    override
    fun onBackPressed() {
        this.navigateBack()
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.navigateBack()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private
    fun navigateBack() {
        // The flag defaults to false, so a launch without it takes the MainActivity branch.
        val isPreviousScreen = intent.getBooleanExtra("CAN_GO_TO_PREVIOUS_SCREEN", false)
        if (isPreviousScreen) {
            // The success extra is set only when the view model reports a completed anticipation.
            // Otherwise the caller gets the default result.
            if (this.viewModel.anticipated) {
                val returnIntent = Intent()
                returnIntent.putExtra("br.com.cylafen.INTENT_ANTICIPATION_SUCCESS", true)
                setResult(RESULT_OK, returnIntent)
            }
            super.onBackPressed()
        } else {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this screen and everything under it, so
            // MainActivity becomes the only activity in the new task.
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mainActivityIntent.putExtra("br.com.cylafen.INTENT_ANTICIPATION_SUCCESS", true)
            startActivity(mainActivityIntent)
        }
    }

    private
    fun confirmAnticipation(selectedValueAnticipation: BigDecimal) {
        // compareTo is used instead of equals because BigDecimal.equals also compares scale. A sum
        // of 0.00 is not equal to ZERO under equals, but compareTo returns 0, so that sum still
        // shows the no-installment toast.
        if (BigDecimal.ZERO.compareTo(selectedValueAnticipation) == 0) {
            Toast.makeText(this, this.getString(R.string.no_installment_selected_error), Toast.LENGTH_LONG).show()
        } else {
            this.viewModel.requestCancellation()
        }
    }

    override
    /**
     * Implements TransactionDetailsReloader so that code holding only that interface can ask this
     * screen to fetch its transaction again.
     */
    fun reloadDetails()
    {
        this.viewModel.reloadTransactionDetails()
    }

    private
    fun showCancelRequestFragment()
    {
        // The request flow receives the current transaction through the navigation graph's start
        // arguments.
        val bundle = bundleOf("transaction" to this.viewModel.transaction)

        // The finpet client uses its own cancellation request flow
        val navGraph = if ("saudeservice" == "finpet")
        {
            R.navigation.nav_graph_cancel_transaction_request_finpet
        } else
        {
            R.navigation.nav_graph_cancel_transaction_request
        }
        
        // The hosted fragment replaces whatever nav_host_fragment holds and is marked as the
        // primary navigation fragment, so the fragment manager passes back-stack handling to its
        // child navigation.
        val navFragment = NavHostFragment.create(navGraph, bundle)
        this.supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navFragment)
                .setPrimaryNavigationFragment(navFragment)
                .commit()
    }

    private
    fun showAnticipatePreview(anticipatePreviewDTO: AnticipatePreviewDTO, selectedValueAnticipation: BigDecimal) {
        if (!this::previewDialog.isInitialized) {
            previewDialog = AlertDialog.Builder(this@TransactionDetailsActivity)
        }

        lateinit var alertView: View
        // An empty rejection list produces the confirmation view; any rejected anticipations
        // produce the rejection view instead. Both views must contain confirm_checkbox, which is
        // looked up below.
        if (ListUtils.isEmpty(anticipatePreviewDTO.badAnticipations)) {
            //preview OK
            previewDialog.setTitle(R.string.text_anticipate_confirmation_dialog_title)
            alertView = AnticipationDialogViews.createAnticipatePreviewView(this, anticipatePreviewDTO)
            previewDialog.setView(alertView)
        } else {
            //preview with rejections
            previewDialog.setTitle(R.string.text_bad_anticipation_dialog_title)
            val badAnticipations = anticipatePreviewDTO.badAnticipations
            alertView = AnticipationDialogViews.createBadAnticipationsView(this, badAnticipations)
            previewDialog.setView(alertView)
        }

        previewDialog.setNegativeButton(getString(R.string.cancel), null)
        // The selected sum is captured when the dialog is built, so a later change to the checked
        // sum does not affect what confirmAnticipation checks.
        previewDialog.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface?, which: Int -> this.confirmAnticipation(selectedValueAnticipation) }

        val dialog = previewDialog.create()
        dialog.show()
        val confirmCheckBox: CheckBox
        // Assigning to a non-null CheckBox makes the lookup fail at runtime if the inflated view
        // has no confirm_checkbox.
        confirmCheckBox = alertView.findViewById(R.id.confirm_checkbox)
        // getButton is called after show() because an AlertDialog's buttons exist only once the
        // dialog has been created. The button starts disabled and follows the checkbox state from
        // then on.
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.isEnabled = false
        confirmCheckBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> this.setButtonEnabledOnCheck(positive, isChecked) }
    }

    private
    fun bindSelectedValue(view: TextView?, selectedValue: BigDecimal?) {
        // A null sum throws here rather than clearing the text. A null view only skips the update,
        // which happens when createCheckboxDialog returned no dialog.
        view?.text = CurrencyFormatter2.format(selectedValue!!)
    }

    private
    fun updatePayments(list: List<PaymentSelection>?) {
        this.paymentsAdapter.updateItems(list)
    }

    private
    fun showError(errorMsg: String?) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    private
    fun onAnticipateClick(view: View) {
        this.showInstallmentsDialog()
    }

    private
    fun onAnticipatePreviewReady(anticipatePreview: AnticipatePreviewDTO) {
        // The current checked sum goes with the preview so that confirmAnticipation can reject a
        // zero selection.
        this.showAnticipatePreview(anticipatePreview, this.viewModel.getAnticipationCheckedSumValue())
    }

    private
    fun setButtonEnabledOnCheck(button: Button, isChecked: Boolean) {
        button.isEnabled = isChecked
    }

    private
    fun updateCancellationButton(cancellationType: OrderCancellationTypeEnum?) {
        val cancelButton = this.binding.buttonCancellation
        // A null type falls into the empty branch, leaving the button as it was. The pinpad branch
        // does not set the label, so it keeps any earlier text.
        when (cancellationType) {
            OrderCancellationTypeEnum.ABORTION -> {
                cancelButton.setImageResource(R.drawable.icn_return_default)
                cancelButton.isEnabled = true
                this.binding.textCancellationLabel.text = this.getString(R.string.transaction_details_abort_cancel)
                // Each branch sets a fresh click listener, which replaces the listener of the
                // previous type. The disabled branch keeps its old listener but cannot fire it,
                // since the button is disabled.
                cancelButton.setOnClickListener { view ->
                    this.showAbortDialog(cancelButton, view)
                }
            }
            OrderCancellationTypeEnum.PINPAD_CANCELLATION -> {
                cancelButton.setImageResource(R.drawable.icn_cancel_order)
                cancelButton.isEnabled = true
                cancelButton.setOnClickListener { view ->
                    showCancelConfirmDialog(cancelButton, view)
                }
            }
            OrderCancellationTypeEnum.PIPEFY_CANCELLATION -> {
                cancelButton.setImageResource(R.drawable.icn_cancel_order)
                cancelButton.isEnabled = true
                this.binding.textCancellationLabel.text = getString(R.string.transaction_details_cancel_transaction)
                cancelButton.setOnClickListener { view ->
                    this.handleDeadlineClick(cancelButton, view)
                }
            }
            OrderCancellationTypeEnum.DISABLED -> {
                cancelButton.setImageResource(R.drawable.icn_cancel_order_disabled)
                cancelButton.isEnabled = false
                this.binding.textCancellationLabel.text = this.getString(R.string.transaction_details_cancel_transaction)
            }
            else -> {}
        }
    }

    private 
    fun showAbortDialog(cancelButton: ImageView, view: View)
    {
        // Confirming triggers requestAbortCancellation; the outcome comes back through the aborted
        // and abortError observers that initView attaches.
        cancelButton.context.showConfirmDialog(
                titleRes = R.string.cancellment_abortion_title,
                message = R.string.cancellment_abortion_message,
                positiveText = R.string.cancellment_abortion_revert,
                negativeText = R.string.button_back,
                positiveButtonCallback = { dialog: AlertDialog? ->
                    this.viewModel.requestAbortCancellation()
                    dialog?.dismiss()
                }
        ).show()
    }

    private 
    fun showCancelConfirmDialog(cancelButton: ImageView, view: View)
    {
        val alertBuilder = AlertDialog.Builder(cancelButton.context)
        alertBuilder.setTitle(getString(R.string.confirm_cancel_title))
        val alertView = layoutInflater.inflate(R.layout.view_cancel, null)
        alertBuilder.setView(alertView)
        alertBuilder.setNegativeButton(getString(R.string.action_no), null)
        alertBuilder.setPositiveButton(getString(R.string.action_yes),
            DialogInterface.OnClickListener { dialog, which ->
                val serviceIntent = Intent(cancelButton.context, CheckOfflineBufferService::class.java)
                serviceIntent.putExtra("br.com.cylafen.INTENT_ACQUIRER", viewModel.getAcquirer())
                this.startService(serviceIntent)
                val cancelIntent = Intent(applicationContext, TransactionCancelActivity::class.java)
                cancelIntent.putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", viewModel.transaction)
                startActivity(cancelIntent)
                // This screen finishes right after starting the cancel activity, so returning from
                // that activity does not land on these details.
                finish()
            }
        )
        alertBuilder.show()
    }

    private 
    fun handleDeadlineClick(cancelButton: ImageView, view: View)
    {
        // Only WITHIN_TIME_LIMIT opens the request flow directly. Each expired type formats the
        // shared expiry message with its own fixed argument and still lets the user continue into
        // the request flow. Any other value does nothing.
        when (this.viewModel.getCancellationDeadlineType())
        {
            CancellationDeadlineTypeEnum.WITHIN_TIME_LIMIT -> {
                showCancelRequestFragment()
            }
            CancellationDeadlineTypeEnum.REDE_EXPIRED -> {
                val cancelDeadlineMessage = cancelButton.context.getString(R.string.cancellment_deadline_expired_message, "90")
                this.showDeadlineExpiredDialog(cancelDeadlineMessage, cancelButton.context)
            }
            CancellationDeadlineTypeEnum.STONE_EXPIRED -> {
                val cancelDeadlineMessage = cancelButton.context.getString(R.string.cancellment_deadline_expired_message, "350")
                this.showDeadlineExpiredDialog(cancelDeadlineMessage, cancelButton.context)
            }
            CancellationDeadlineTypeEnum.CIELO_EXPIRED -> {
                val cancelDeadlineMessage = cancelButton.context.getString(R.string.cancellment_deadline_expired_message, "300")
                this.showDeadlineExpiredDialog(cancelDeadlineMessage, cancelButton.context)
            }
            else -> {}
        }
    }

    private 
    fun showDeadlineExpiredDialog(message: String, context: Context)
    {
        // Continue opens the same request flow as the within-limit case. Back only closes the
        // dialog.
        context.showConfirmMessageDialog(
                titleRes = R.string.cancellment_deadline_expired,
                message = message,
                positiveText = R.string.button_continue,
                negativeText = R.string.button_back,
                positiveButtonCallback = { dialog: AlertDialog? ->
                    showCancelRequestFragment()
                    dialog?.dismiss()
                }
        ).show()
    }

    private
    fun updateReceiptButton(canReprint: Boolean) {
        if (canReprint)
        {
            this.binding.buttonReceipts.isEnabled = true
            this.binding.buttonReceipts.setImageResource(R.drawable.icn_comprovante)
            // The listener is set only in the enabled branch. When reprinting later becomes
            // unavailable, the old listener remains but a disabled button does not fire it.
            this.binding.buttonReceipts.setOnClickListener { view ->
                this.openReceipt(view)
            }
        } else
        {
            this.binding.buttonReceipts.isEnabled = false
            this.binding.buttonReceipts.setImageResource(R.drawable.icn_comprovante_disabled)
        }
    }

    private
    fun openReceipt(view: View) {
        val intent = Intent(this, TransactionReceiptActivity::class.java)
        intent.putExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS", this.viewModel.transaction)
        // Uses the activity-result API, so the outcome from the receipt screen comes back through
        // onActivityResult below.
        this.startActivityForResult(intent, RECEIPT_REQUEST_CODE)
    }

    private
    fun onCancellationResult(success: Boolean?) {
        // A null value throws. A false value does nothing, so only a successful abort shows the
        // snackbar and reloads the details.
        if (success!!) {
            val snackbar: Snackbar? = Snackbar.make(
                    this@TransactionDetailsActivity.binding.root,
                    getString(R.string.cancellment_snackbar),
                    Snackbar.LENGTH_SHORT
            )
            snackbar?.show()
            // The details are reloaded after the snackbar so the screen shows the new state,
            // including a new cancellation type for the button.
            this.reloadDetails()
        }
    }

    private
    fun applyChipColor(colorRes: Int) {
        val statusChip: Chip = this.binding.chipStatusColor
        statusChip.setChipBackgroundColorResource(colorRes)
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled result shows the returned message when one is present and the generic error
        // text otherwise. An OK result reloads only when the transaction-details extra is present.
        if (resultCode == RESULT_CANCELED) {
            var message = getString(R.string.message_error)
            if (null != intent && intent.hasExtra("br.com.cylafen.INTENT_RESULT_MESSAGE")) {
                // hasExtra confirms only that the key exists. An extra stored with a null value
                // would still make the non-null assertion throw.
                message = intent.getStringExtra("br.com.cylafen.INTENT_RESULT_MESSAGE")!!
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } else if (resultCode == RESULT_OK) {
            if (intent != null && intent.hasExtra("br.com.cylafen.INTENT_TRANSACTION_DETAILS")) {
                viewModel.reloadTransactionDetails()
            }
        }
    }

    private
    fun showToast(error: String?) {
        // The toast uses the application context from CylaFen rather than this activity.
        Toast.makeText(CylaFen.appContext(), error, Toast.LENGTH_LONG).show()
    }
}
