/*
 * Lets the user edit the shared order search filter. When the view is created, it copies the
 * holder's current value into the name and document fields and the notification and recurrence
 * chips. Apply checks the document, builds a new OrderSearchDto from the inputs, writes it into
 * the holder's LiveData and dismisses the sheet. Clear only resets the inputs without touching the
 * holder, and close dismisses. A watcher on the document field reformats its digits as a CPF or
 * CNPJ mask while the user types.
 */
package app.orderdetails

import app.extensions.formatCpfOrCnpj
import app.extensions.removeFormatting
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding.ChipFilterBinding
import app.extensions.InputValidator
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

/**
 * Bottom sheet for filtering payment links.
 */
class PaymentLinkFilterSheet(viewModel: FilterHolder<OrderSearchDto>? = null) : BottomSheetDialogFragment() {

    /**
     * Unwraps the constructor's holder on first use, so a holder must be given before the view is
     * created, because loadFilterInfo reads it there.
     */
    private val viewModel by lazy { viewModel!! }

    /**
     * Set only between onCreateView and onDestroyView, and requireBinding throws outside that
     * window.
     */
    private var binding: ChipFilterBinding? = null
    private val requireBinding get() = binding!!

    val fragmentTag = "PaymentLinkFilterSheetFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the filter it sets and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Views Resolved by ID
    private val documentField by lazy { requireView().findViewById<TextInputEditText>(R.id.client_document_input_value) }
    private val groupMethodType by lazy { requireView().findViewById<ChipGroup>(R.id.group_method_type) }
    private val groupChargeType by lazy { requireView().findViewById<ChipGroup>(R.id.group_charge_type) }

    private val emailChip by lazy { requireView().findViewById<Chip>(R.id.chip_email) }
    private val wppChip by lazy { requireView().findViewById<Chip>(R.id.chip_whatsapp) }
    private val smsChip by lazy { requireView().findViewById<Chip>(R.id.chip_sms) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_payment_link_filter,
            container,
            false
        )
        // Ties data binding updates to the view's lifecycle rather than the fragment's.
        requireBinding.lifecycleOwner = viewLifecycleOwner
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btn_clear).setOnClickListener { onCancelClicked() }
        requireView().findViewById<MaterialButton>(R.id.btn_apply).setOnClickListener { onApplyClicked() }
        requireView().findViewById<MaterialButton>(R.id.btn_close).setOnClickListener { onCloseClicked() }

        documentField.addTextChangedListener(DocumentMaskWatcher(documentField))
        
        loadFilterInfo()
    }

    private fun loadFilterInfo() {
        // When no filter has been set yet, the form stays empty.
        viewModel.filterLiveData.value?.let { info ->
            requireBinding.dateInput.setText(info.clientName)
            documentField.setText(info.clientDocument)
            
            // Ids that match none of the three methods fall through the when, which has no else
            // branch.
            info.getNotificationMethodIdList()?.forEach { id ->
                when(id.toLong()) {
                    NotificationMethodEnum.EMAIL.id -> emailChip.isChecked = true
                    NotificationMethodEnum.WHATSAPP.id -> wppChip.isChecked = true
                    NotificationMethodEnum.SMS.id -> smsChip.isChecked = true
                }
            }

            // Maps the recurrence string back to the chips: null leaves both unchecked, "true" in
            // any case checks single day, and any other text reads as false and checks date range.
            if (info.isOrderRecurrence?.toBoolean() == false) {
                requireBinding.dateRangeChip.isChecked = true
                requireBinding.singleDayChip.isChecked = false
            } else if (info.isOrderRecurrence?.toBoolean() == true) {
                requireBinding.dateRangeChip.isChecked = false
                requireBinding.singleDayChip.isChecked = true
            } else {
                requireBinding.dateRangeChip.isChecked = false
                requireBinding.singleDayChip.isChecked = false
            }
        }
    }

    /**
     * Resets the inputs only; the holder keeps its old filter until apply writes a new one.
     */
    private fun clearFields() {
        requireBinding.dateInput.text?.clear()
        documentField.text?.clear()
        groupMethodType.clearCheck()
        groupChargeType.clearCheck()
    }

    private fun onCancelClicked() { clearFields() }

    private fun onApplyClicked() {
        if (validateDocument()) {
            applyFilter()
        }
    }

    private fun onCloseClicked() { dismiss() }

    /**
     * A blank document passes so the filter can leave it out; otherwise the unformatted digits
     * must pass InputValidator, and a failure shows the error and stops apply.
     */
    private fun validateDocument(): Boolean {
        val value = documentField.text.toString().removeFormatting()
        if (value.isNullOrBlank()) {
            documentField.error = null
            return true
        }
        
        if (InputValidator.isInvalidDocument(value)) {
            documentField.setError(getString(R.string.invalid_client_document), null)
            return false
        }
        
        documentField.error = null
        return true
    }

    /**
     * Builds a fresh OrderSearchDto instead of editing the current one, so every field not set
     * here takes its default in the new object.
     */
    private fun applyFilter() {
        // The order of these checks fixes the list order as email, WhatsApp, then SMS.
        val methods = mutableListOf<NotificationMethodEnum>().apply {
            if (emailChip.isChecked) add(NotificationMethodEnum.EMAIL)
            if (wppChip.isChecked) add(NotificationMethodEnum.WHATSAPP)
            if (smsChip.isChecked) add(NotificationMethodEnum.SMS)
        }

        val methodParam = OrderSearchDto.buildNotificationMethodParam(methods)

        val filterInfo = OrderSearchDto().apply {
            clientName = requireBinding.dateInput.text.toString()
            clientDocument = documentField.text.toString().removeFormatting()
            notificationMethod = methodParam
            // Both chips or neither mean no recurrence filter (null); date range alone gives
            // "false" and single day alone gives "true", matching loadFilterInfo.
            isOrderRecurrence = when {
                requireBinding.dateRangeChip.isChecked && requireBinding.singleDayChip.isChecked -> null
                requireBinding.dateRangeChip.isChecked -> "false"
                requireBinding.singleDayChip.isChecked -> "true"
                else -> null
            }
        }

        // The dismiss follows the write, so the sheet closes only after a document has passed the
        // check and a filter has been stored.
        viewModel.filterLiveData.value = filterInfo
        dismiss()
    }

    /**
     * Masks the text as the user types, using isUpdating to skip the callback fired by its own
     * setText, which would otherwise mask again without end.
     */
    class DocumentMaskWatcher(private val editText: EditText) : TextWatcher {
        private var isUpdating = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val str = s.toString().removeFormatting()
            // A count of 0 means characters were only removed, so the flag makes this call return
            // and leaves the deletion unmasked. Typing instead masks, sets the flag, and the
            // nested callback from setText resets it and returns.
            if (count == 0) isUpdating = true
            if (isUpdating) { isUpdating = false; return }
            val masked = str.formatCpfOrCnpj()
            isUpdating = true
            editText.setText(masked)
            // Puts the cursor at the end of the masked text so typing goes on after the last
            // character.
            editText.setSelection(masked.length)
        }
        override fun afterTextChanged(s: Editable) {}
    }
}
