/*
 * Sheet in the cancellation flow that edits a contact name. The view model holds the transaction
 * from the arguments, onNameChanged revalidates the name and sets the field's error, and confirm
 * sends the request the view model builds on to the reason sheet. The view model is scoped to this
 * sheet, so the request leaves it only as the navigation argument.
 */
package br.com.cylafen.features.sales.cancelTransactionRequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BottomSheetFragment
import app.cancel.CancelTransactionViewModel
import app.cancel.TransactionCancelReasonDirections
import app.databinding.CancellationDialogBinding
import app.extensions.navigateToDirections
import app.state.LoadState
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import javax.inject.Inject

/**
 * First sheet of the cancellation request: the contact name, filled with the user's name. It reads
 * the transaction the details screen hands to the graph under "transaction" and passes the request
 * it builds on to the reason sheet.
 */
class CancelTransactionContactNameSheetFragment : BottomSheetFragment(true) {
    private var _binding: CancellationDialogBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use with the injected factory, so viewModelFactory must be set before
     * onCreateView reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CancelTransactionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(
            inflater, br.com.saudeservice.R.layout.fragment_cancel_transaction_contact_name_sheet, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there are no arguments or no "transaction" entry; an entry of another type
        // throws ClassCastException. It is set before the first validation runs.
        viewModel.transactionDetails = arguments?.getSerializable("transaction") as MerchantTransactionDetailsDTO?
        onNameChanged()

        // The watcher revalidates after each change; the call just above has already checked the
        // name as first shown, so the error can appear before any edit.
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) = onNameChanged()
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.confirmButton.setOnClickListener {
            navigateToDirections(TransactionCancelReasonDirections.actionToTransactionCancelReasonSheet(viewModel.buildCancelRequest()))
        }
        // Closing pops the sheet without building a request.
        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
    }

    /**
     * Any state other than Idle or Success clears the error.
     */
    private fun onNameChanged() {
        // validateInput gives IdleState for an empty name and SuccessState for one it refuses.
        binding.nameLayout.error = when (viewModel.validateInput()) {
            is LoadState.IdleState -> getText(br.com.saudeservice.R.string.cancellment_contact_name_mandatory)
            is LoadState.SuccessState -> getText(br.com.saudeservice.R.string.cancellment_contact_name_invalid)
            else -> null
        }
    }
}
