/*
 * Bottom sheet of the cancellation request that collects a contact e-mail. It takes the request
 * built so far from its navigation arguments and shows the input's validation error as the user
 * edits. On submit it passes the request, with the contact added, to the summary sheet.
 */
package br.com.cylafen.features.sales.cancelTransactionRequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BottomSheetFragment
import app.extensions.navigateToDirections
import app.state.LoadState
import br.com.saudeservice.R
import javax.inject.Inject
import app.cancel.CancelTransactionContactEmailSheetFragmentArgs
import app.cancel.CancelTransactionFinpetSummarySheetDirections
import app.cancel.ContactEmailViewModel
import app.databinding.PaymentFormBinding

/** Cancellation request: the e-mail or document the merchant is reached at, before the summary. */
class CancelTransactionContactEmailSheetFragment : BottomSheetFragment(true) {
    private var _binding: PaymentFormBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first use with the injected factory and scoped to this sheet. onCreateView is the
     * first place that reads it, so injection must have happened by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ContactEmailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_transaction_contact_email_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request comes from the Safe Args arguments, so requireArguments throws if the sheet
        // is opened without them.
        viewModel.transactionCancelRequestDto = CancelTransactionContactEmailSheetFragmentArgs.fromBundle(requireArguments()).cancellation
        binding.inputField.onEdited {
            // On each edit reported by onEdited, the result of validateContactMail and the
            // messages for a missing and an invalid address go to validationError, and its result
            // becomes the layout's error.
            binding.inputLayout.error = validationError(viewModel.validateContactMail(),
                R.string.cancellment_contact_email_mandatory, R.string.cancellment_contact_email_invalid)
        }
        binding.submitButton.setOnClickListener {
            navigateToDirections(CancelTransactionFinpetSummarySheetDirections.actionToCancelTransactionFinpetSummarySheet(viewModel.buildRequestWithContactMail()))
        }
        // The close icon pops this sheet off the back stack without building a request.
        binding.imageView.setOnClickListener { findNavController().popBackStack() }
    }
}
