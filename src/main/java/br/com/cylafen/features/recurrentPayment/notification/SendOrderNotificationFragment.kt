/*
 * Collects and sends a notification for an order, then reacts to the view model's send state.
 * onViewCreated reads the navigation arguments, initializes the view model and adapts the address
 * field to the notification method before it wires the observer and the confirm button. Confirming
 * checks the address before it calls create, and each LayoutState then shows or hides one shared
 * loading dialog, handles success, or offers a retry on error. On success, a first-time send
 * finishes the activity with RESULT_OK; any other send shows a toast and returns to the order
 * details.
 */
package br.com.cylafen.features.recurrentPayment.notification

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.databinding.FormBindingBase
import app.extensions.showSimpleDialog
import orders.notification.SendOrderNotificationFragmentArgs
import orders.notification.SendOrderNotificationViewModel
import app.res.IdResources
import app.state.LayoutState

class SendOrderNotificationFragment : BaseViewModelFragment<FormBindingBase, SendOrderNotificationViewModel>(SendOrderNotificationViewModel::class) {

    /**
     * Length caps for the address field: 60 for email input, and 15 once an SMS or WhatsApp method
     * switches it to phone input.
     */
    private val addressMaxLength: Int = 60
    private val phoneMaxLength: Int = 15
    /**
     * Set from the firstTimeSending argument; it decides whether success ends the activity or pops
     * back within navigation.
     */
    private var finishOnSuccess: Boolean = false

    override val layoutId: Int get() = R.layout.fragment_send_order_notification

    /**
     * Lazy lookups run on first access, so they must not be read before the view exists; a null
     * result stays cached from then on.
     */
    private val notificationAddress by lazy { view?.findViewById<TextInputEditText>(IdResources.notificationAddress) }
    private val buttonConfirm by lazy { view?.findViewById<MaterialButton>(R.id.button_send_notification) }
    /**
     * One dialog instance is created on first use and then shown or dismissed on each state
     * change, so repeated loading states reuse it.
     */
    private val loadingDialog by lazy { activity?.showSimpleDialog(R.string.creating_notification) }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun toggleDialog(dialog: AlertDialog?, show: Boolean) {
        if (show) dialog?.show()
        else dialog?.dismiss()
    }

    private fun bindObservers() {
        viewModel.state.observe(viewLifecycleOwner) { handleSendState(it) }
        buttonConfirm?.setOnClickListener { onConfirmClick(it) }
    }

    private fun handleSendState(state: LayoutState) {
        if (state is LayoutState.ContentLayout) {
            toggleDialog(loadingDialog, false)
            if (finishOnSuccess) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                activity?.let {
                    Toast.makeText(
                        it,
                        R.string.create_order_notification_success,
                        Toast.LENGTH_SHORT,
                    ).show()
                    // Pops back to orderDetailsFragment without removing it, dropping the screens
                    // above it.
                    findNavController().popBackStack(R.id.orderDetailsFragment, false)
                }
            }
        } else if (state is LayoutState.LoadingLayout) {
            toggleDialog(loadingDialog, true)
        } else if (state is LayoutState.ErrorLayout) {
            toggleDialog(loadingDialog, false)
            showRetryDialog()
        }
    }

    private fun onConfirmClick(view: View) {
        if (viewModel.isAddressValid()) {
            viewModel.create()
        } else {
            // Invalid input only shows an error on the field and sends nothing.
            notificationAddress?.error = getString(R.string.invalid_address)
        }
    }

    private fun configureAddressInput(notificationMethodId: Long) {
        var inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        var filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(addressMaxLength))
        // Only SMS and WhatsApp get phone input and the formatting watcher; any other method keeps
        // the email defaults.
        if (notificationMethodId == NotificationMethodEnum.SMS.id ||
            notificationMethodId == NotificationMethodEnum.WHATSAPP.id
        ) {
            notificationAddress?.addTextChangedListener(AddressTextWatcher(notificationAddress!!))
            inputType = InputType.TYPE_CLASS_PHONE
            filters = arrayOf(InputFilter.LengthFilter(phoneMaxLength))
        }
        // Assigning filters replaces the field's whole filter array instead of adding to it.
        notificationAddress?.filters = filters
        notificationAddress?.inputType = inputType
    }

    private fun showRetryDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.send_order_notification_error)
            builder.setMessage(R.string.retry_question)
            builder.setPositiveButton(R.string.action_yes) { dialog, which ->
                onRetryConfirmed(dialog, which)
            }
            builder.setNegativeButton(R.string.action_no) { dialog, which ->
                onRetryDismissed(dialog, which)
            }
            // The dialog can't be cancelled, so the user must pick yes or no to close it.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    private fun onRetryConfirmed(dialog: DialogInterface?, which: Int) {
        // Retrying calls create again, and any loading state it emits reopens the shared loading
        // dialog.
        viewModel.create()
        dialog?.dismiss()
    }

    private fun onRetryDismissed(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeArgs = arguments?.let { SendOrderNotificationFragmentArgs.fromBundle(it) }
        // With no arguments, nothing is initialized and neither the observer nor the click
        // listener is attached.
        safeArgs?.let { args ->
            val order = args.order
            finishOnSuccess = args.firstTimeSending
            val notificationMethodId = args.notificationMethodId
            val resendNotificationIndex = args.resendNotificationIndex
            // resendNotificationIndex may be null and is converted to Int only when present.
            viewModel.init(order, notificationMethodId, resendNotificationIndex?.toInt())
            configureAddressInput(notificationMethodId)
            bindObservers()
        }
    }
}
