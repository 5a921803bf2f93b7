/*
 * Drives the order form for creating a payment link. It shows either a recurrent layout or a
 * single-sale layout with an installments spinner, chosen by viewModel.recurrentSelected.
 * onViewCreated sets visibility and headers and, for single sales only, wires the spinner and a
 * watcher on the sale value. bindViews runs from onActivityCreated, after the view exists, and
 * attaches the click and radio listeners and subscribes to the view model's LiveData. Validation
 * states become TextInputLayout errors, the warning flag leads to the recurrence summary, and the
 * creation state drives a loading dialog, a success toast with navigation, or a retry prompt.
 */
package br.com.cylafen.features.recurrentPayment

import app.extensions.showSimpleDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.base.BaseBindingFragment
import br.com.cylafen.data.enums.RecurrenceTypeEnum
import br.com.saudeservice.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.databinding.ExpirationDateFormBinding
import app.extensions.addMoneyMask
import app.extensions.navigateToDirections
import app.res.IdResources
import features.recurrentpayment.InstallmentsAdapter
import recurrentpayment.InstallmentsDialog
import app.orderdetails.OrderFragmentDirections
import features.recurrentpayment.PaymentLinkViewModel
import app.state.LayoutState
import app.state.LoadState

class OrderInfoFragment :
    BaseBindingFragment<ExpirationDateFormBinding, PaymentLinkViewModel>(
        PaymentLinkViewModel::class
    ) {
    override fun getLayoutResource(): Int = R.layout.fragment_order_info
    /**
     * Each of these getters calls requireView().findViewById on every access. So they keep no view
     * reference across view recreation, but they throw if read before onViewCreated or after
     * onDestroyView.
     */
    private val formHeader get() = requireView().findViewById<TextView>(R.id.text_form_header)
    private val serviceDescriptionInputLayout get() = requireView().findViewById<TextInputLayout>(IdResources.service_description_input_layout)
    private val clientNameLayout get() = requireView().findViewById<TextInputLayout>(IdResources.client_name_layout)
    private val clientDocumentLayout get() = requireView().findViewById<TextInputLayout>(IdResources.client_document_layout)
    private val chargeValueLayout get() = requireView().findViewById<TextInputLayout>(IdResources.charge_value_layout)
    private val chargeAmountLayout get() = requireView().findViewById<TextInputLayout>(IdResources.charge_amount_layout)
    private val chargeFrequencyLayout get() = requireView().findViewById<TextInputLayout>(IdResources.charge_frequency_layout)
    private val orderDescriptionMessageLayout get() = requireView().findViewById<TextInputLayout>(IdResources.order_description_message_layout)
    private val singleChardValueText get() = requireView().findViewById<TextView>(R.id.text_charge_value)
    private val recurrentOption get() = requireView().findViewById<LinearLayout>(IdResources.recurrent_option)
    private val saleValueLabel get() = requireView().findViewById<TextView>(IdResources.sale_value_label)
    private val salveValueTextInput get() = requireView().findViewById<TextInputEditText>(IdResources.sale_value_text_input)
    private val installmentsOption get() = requireView().findViewById<LinearLayout>(R.id.installment_option)
    private val installmentsSpinner get() = requireView().findViewById<Spinner>(R.id.spinner_installments)
    private val serviceDescriptionLayout get() = requireView().findViewById<LinearLayout>(IdResources.service_description_layout)
    private val arrowUpImg get() = requireView().findViewById<ImageView>(R.id.img_arrow_up)
    private val arrowDownImg get() = requireView().findViewById<ImageView>(R.id.img_arrow_down)
    private val editExpirationDateImg get() = requireView().findViewById<ImageView>(R.id.img_edit_expiration_date)
    /**
     * Built from the hosting activity on first use and then reused. The same dialog is shown on
     * LoadingLayout and dismissed on ContentLayout or ErrorLayout. It is null if there is no
     * activity at that first use.
     */
    private val loadingDialog by lazy { activity?.let { it.showSimpleDialog(R.string.creating_payment_link) } }

    /**
     * Only assigned in setupForm, so it exists only on the single-sale path; recurrent-path code
     * must not read it.
     */
    private lateinit var spinnerAdapter: InstallmentsAdapter

    /**
     * Also set only in setupForm, which is why onDestroyView checks isInitialized before removing
     * it.
     */
    private lateinit var onSaleValueChanged: TextWatcher

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // In the fragment lifecycle this runs after onViewCreated, so the view and
        // viewLifecycleOwner exist when the listeners and observers are attached.
        bindViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three visibility rules read the same flag. Recurrent shows the recurrence options
        // and service description and hides installments; a single sale does the reverse.
        recurrentOption.visibility = if (viewModel.recurrentSelected) View.VISIBLE else View.GONE
        serviceDescriptionLayout.visibility =
            if (viewModel.recurrentSelected) View.VISIBLE else View.GONE
        installmentsOption.visibility = if (viewModel.recurrentSelected) View.GONE else View.VISIBLE
        if (viewModel.recurrentSelected) {
            formHeader.text = getString(R.string.order_form_recurrence_header)
            saleValueLabel.text = getString(R.string.charge_value_label)
        } else {
            setupForm()
        }
    }

    private fun setupForm() {
        formHeader.text = getString(R.string.order_form_header)
        saleValueLabel.text = getString(R.string.sale_value_label)
        // The adapter starts with the options the view model gives for the current state. The
        // watcher below replaces them as the sale value changes.
        spinnerAdapter =
            InstallmentsAdapter(requireContext(), viewModel.getInstallmentOptions())
        installmentsSpinner.adapter = spinnerAdapter
        installmentsSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The selected item's first component becomes the transaction sequence; for
                    // example, an item whose first is 3 stores 3L. Android also reports the
                    // initial selection once the adapter has items, so the sequence gets set
                    // without a user tap.
                    viewModel.transactionSequence = spinnerAdapter.getItem(position).first.toLong()
                }

                // Leaves transactionSequence at its last value when the selection clears.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // Both arrow icons open the spinner's dropdown, just as tapping the spinner itself would.
        arrowUpImg.setOnClickListener {
            installmentsSpinner.performClick()
        }
        arrowDownImg.setOnClickListener {
            installmentsSpinner.performClick()
        }
        onSaleValueChanged = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Recomputes the installment options on every character change of the sale value. It
            // pushes them into the existing adapter instead of building a new one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                spinnerAdapter.updateOptions(viewModel.getInstallmentOptions())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        salveValueTextInput.addTextChangedListener(onSaleValueChanged)
    }

    override fun onDestroyView() {
        // The watcher only exists on the single-sale path. Removing it here detaches it from the
        // sale value field before the view is torn down.
        if (this::onSaleValueChanged.isInitialized) {
            salveValueTextInput.removeTextChangedListener(onSaleValueChanged)
        }
        super.onDestroyView()
    }

    private fun bindViews() {
        // Transparent error text: only the error state of these fields is shown
        chargeAmountLayout.setErrorTextColor(ColorStateList.valueOf(Color.TRANSPARENT))
        chargeFrequencyLayout.setErrorTextColor(ColorStateList.valueOf(Color.TRANSPARENT))
        // Opens the installments dialog with the current expiration date, hosted by the child
        // fragment manager under the dialog's own tag.
        editExpirationDateImg.setOnClickListener {
            val dialog = InstallmentsDialog(viewModel.expirationDate)
            dialog.show(
                childFragmentManager,
                dialog.dialogTag
            )
        }
        observeValidationErrors()
        salveValueTextInput.addMoneyMask(true)
        // Checked shows the charge frequency holder and selects FLEXIBLE; unchecked hides it and
        // selects MONTHLY. The listener only fires on a change, so the initial check state is not
        // sent to the view model here.
        requireView().findViewById<RadioButton>(R.id.radio_flexible).setOnCheckedChangeListener { _, checked ->
            val flexibleLayout = requireView().findViewById<View>(IdResources.charge_frequency_holder)
            flexibleLayout.visibility = if (checked) View.VISIBLE else View.GONE
            if (checked) {
                viewModel.updateRecurrenceType(RecurrenceTypeEnum.FLEXIBLE)
            } else {
                viewModel.updateRecurrenceType(RecurrenceTypeEnum.MONTHLY)
            }
        }

        viewModel.chargeValueInput.observe(viewLifecycleOwner) {
            // Mirrors each new charge value input into the formatted summary text.
            singleChardValueText.text = getString(R.string.charge_value, it)
        }
        viewModel.showRecurrentWarningStatus.observe(viewLifecycleOwner) {
            // Only a true value navigates. The merchant order is built at that moment and passed
            // to the recurrence summary.
            if (it) {
                navigateToDirections(
                    OrderFragmentDirections.toRecurrenceSummary(
                        viewModel.buildMerchantOrder(),
                        true
                    )
                )
            }
        }
        viewModel.createOrderStatus.observe(viewLifecycleOwner) {
            // Success shows a toast, closes the loading dialog and moves to the notification type
            // screen with the created order. Loading shows the dialog, and error closes it and
            // offers a retry. Any other state is ignored.
            when (it) {
                LayoutState.ContentLayout -> {
                    activity?.let {
                        Toast.makeText(it, R.string.create_order_success, Toast.LENGTH_SHORT).show()
                    }
                    loadingDialog?.dismiss()
                    navigateToDirections(
                        OrderFragmentDirections.toOrderNotificationType(viewModel.createdOrder, true)
                    )
                }
                LayoutState.LoadingLayout -> loadingDialog?.show()
                LayoutState.ErrorLayout -> {
                    loadingDialog?.dismiss()
                    showCreateOrderError()
                }
                else -> {
                }
            }
        }
    }

    override fun setupView() {
        // Hands the view model to the layout's binding so its expressions can use it.
        binding.setViewModel(viewModel)
    }

    private fun showCreateOrderError() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.create_order_error)
            builder.setMessage(R.string.retry_question)
            // Yes asks the view model to create the merchant order again; no only closes the
            // prompt.
            builder.setPositiveButton(R.string.action_yes) { d, _ ->
                viewModel.createMerchantOrder()
                d?.dismiss()
            }
            builder.setNegativeButton(R.string.action_no) { d, _ ->
                d.dismiss()
            }

            // Not cancelable, so back or an outside tap cannot close it without a choice.
            builder.setCancelable(false)

            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    private fun observeValidationErrors() {
        // Each observer below maps a LoadState to the layout's error text, and FailureState clears
        // it. Here IdleState gives the required message and any other state gives the invalid one.
        viewModel.chargeDescriptionStatus.observe(viewLifecycleOwner) {
            serviceDescriptionInputLayout.error = when (it) {
                is LoadState.FailureState -> null
                is LoadState.IdleState -> getString(R.string.required_service_description)
                else -> {
                    getString(R.string.invalid_service_description)
                }
            }
        }
        // A name typed after a refused one clears the error until the form is checked again.
        clientNameLayout.editText?.doAfterTextChanged { clientNameLayout.error = null }
        viewModel.clientNameStatus.observe(viewLifecycleOwner) {
            // IdleState gives the required message and SuccessState the invalid one.
            clientNameLayout.error = when (it) {
                is LoadState.FailureState -> null
                is LoadState.IdleState -> getString(R.string.required_client_name)
                is LoadState.SuccessState -> {
                    getString(R.string.invalid_client_name)
                }
            }
        }
        viewModel.orderReferenceStatus.observe(viewLifecycleOwner) {
            // Only IdleState sets an error for the order reference; this field has no invalid
            // message.
            orderDescriptionMessageLayout.error = when (it) {
                is LoadState.FailureState -> null
                is LoadState.IdleState -> getString(R.string.required_billing_description)
                is LoadState.SuccessState -> null
            }
        }
        viewModel.clientDocumentStatus.observe(viewLifecycleOwner) {
            clientDocumentLayout.error = when (it) {
                is LoadState.FailureState -> null
                is LoadState.IdleState -> getString(R.string.required_client_document)
                is LoadState.SuccessState -> getString(R.string.invalid_client_document)
            }
        }
        viewModel.chargeValueStatus.observe(viewLifecycleOwner) {
            // The message follows the mode. Recurrent uses the charge value texts, while a single
            // sale shows the required sale value message for both IdleState and SuccessState.
            chargeValueLayout.error = when (it) {
                is LoadState.FailureState -> null
                is LoadState.IdleState -> if (viewModel.recurrentSelected) {
                    getString(R.string.required_charge_value)
                } else {
                    getString(R.string.required_sale_value)
                }
                is LoadState.SuccessState -> {
                    if (viewModel.recurrentSelected) {
                        getString(R.string.invalid_charge_value)
                    } else {
                        getString(R.string.required_sale_value)
                    }
                }
            }
        }
        viewModel.chargesQuantityStatus.observe(viewLifecycleOwner) {
            // Any state but FailureState sets an error. Because its text is transparent, only the
            // field's error styling appears.
            chargeAmountLayout.error = when (it) {
                is LoadState.FailureState -> null
                else -> getString(R.string.invalid_charge_amount)
            }
        }
        viewModel.daysBetweenRecurrencesStatus.observe(viewLifecycleOwner) {
            // Same rule as the charge amount: the error is cleared only on FailureState and is
            // otherwise shown as styling alone.
            chargeFrequencyLayout.error = when (it) {
                is LoadState.FailureState -> null
                else -> getString(R.string.invalid_charge_frequency)
            }
        }
    }
}
