/*
 * Bottom sheet of the Finpet cancellation request where the client's e-mail is entered. It puts
 * the cancellation request from its navigation arguments into
 * CancelTransactionClientDataViewModel. After each edit it checks the e-mail again and shows or
 * clears the field's error. Submit hands the request returned by applyClientMail to the contact
 * e-mail sheet, and back pops the back stack.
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
import app.cancel.CancelTransactionClientDataViewModel
import app.cancel.CancelTransactionFinpetClientDataSheetFragmentArgs
import app.cancel.TransactionCancelContactEmailDirections
import app.databinding.ClientEmailBindingBase

/** Finpet cancellation request: the client's e-mail, which may stay blank. */
class CancelTransactionFinpetClientDataSheetFragment : BottomSheetFragment(true) {
    private var _binding: ClientEmailBindingBase? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so viewModelFactory is read only on first use, after injection; touching it before
     * injection throws UninitializedPropertyAccessException.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CancelTransactionClientDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is not used: the sheet's view is this data-bound layout.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_transaction_finpet_client_data_sheet, container, false)
        // The view's lifecycle, not the fragment's, drives the layout's LiveData bindings, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is set before the listeners below are attached, so every validation and
        // applyClientMail call sees it.
        viewModel.transactionCancelRequestDto = CancelTransactionFinpetClientDataSheetFragmentArgs.fromBundle(requireArguments()).cancellation
        binding.emailInput.onEdited {
            // A null result from validationError clears the field's error.
            binding.emailLayout.error = validationError(viewModel.validateClientMail(),
                R.string.cancellment_contact_email_mandatory, R.string.cancellment_contact_email_invalid)
        }
        binding.submitButton.setOnClickListener {
            // The next sheet gets the request as changed by applyClientMail, not the one read from
            // the arguments.
            navigateToDirections(TransactionCancelContactEmailDirections.actionToTransactionCancelContactEmailSheet(viewModel.applyClientMail()))
        }
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
    }
}
