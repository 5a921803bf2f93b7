/*
 * Holds two helpers for the cancellation sheets in this module: onEdited runs a callback after
 * each text change, and validationError turns a validator's state into error text. The fragment
 * reads the transaction from its arguments into TransactionCancelSummaryViewModel and marks the
 * progress bar at step 1 of 4. It checks the name and document fields after each edit. Confirm
 * passes the request from buildCancelRequest to the reason sheet.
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
import app.cancel.TransactionCancelFinpetReasonDirections
import app.cancel.TransactionCancelSummaryViewModel
import app.databinding.CancellationContactBindingBase
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO

/** Calls afterChange after each edit of the field. */
internal fun EditText.onEdited(afterChange: () -> Unit) = addTextChangedListener(object : TextWatcher {
    // afterTextChanged fires once the field already holds the new text, so validators that run
    // here see the edited value.
    override fun afterTextChanged(text: Editable?) = afterChange()
    // The other two TextWatcher callbacks are required by the interface and do nothing.
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
})

/** Error text for the validators' states: IdleState is an empty field, SuccessState a refused one. */
internal fun BottomSheetFragment.validationError(state: LoadState, emptyRes: Int, invalidRes: Int): CharSequence? =
    when (state) {
        is LoadState.IdleState -> getText(emptyRes)
        is LoadState.SuccessState -> getText(invalidRes)
        else -> null
    }

/**
 * First sheet of the finpet cancellation request: the merchant's contact name and e-mail or
 * document. It reads the transaction under "transaction" and goes on to the reason sheet.
 */
class CancelTransactionFinpetContactDataSheetFragment : BottomSheetFragment(true) {
    private var _binding: CancellationContactBindingBase? = null
    /**
     * Non-null view of _binding, valid only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        // Lazy, so the injected factory is read only on first use.
        ViewModelProvider(this, viewModelFactory).get(TransactionCancelSummaryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_transaction_finpet_contact_data_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a non-null cast, so a bundle without "transaction" throws here. It runs before
        // the listeners, so validation and buildCancelRequest always have the transaction.
        viewModel.transactionDetailsDTO = requireArguments().getSerializable("transaction") as MerchantTransactionDetailsDTO
        // A maximum of 4 with progress 1 marks this sheet as the first of four steps.
        binding.cancellationProgressBar.max = 4
        binding.cancellationProgressBar.progress = 1
        binding.contactNameInput.onEdited {
            // A null result from validationError removes the error once the name passes.
            binding.contactNameLayout.error = validationError(viewModel.validateName(),
                R.string.cancellment_contact_name_mandatory, R.string.cancellment_contact_name_invalid)
        }
        binding.contactEmailInput.onEdited {
            // This field is checked with validateDocument but shows the e-mail error texts.
            binding.contactEmailLayout.error = validationError(viewModel.validateDocument(),
                R.string.cancellment_contact_email_mandatory, R.string.cancellment_contact_email_invalid)
        }
        binding.confirmButton.setOnClickListener {
            // The reason sheet receives the request built from the view model's current state.
            navigateToDirections(TransactionCancelFinpetReasonDirections.toTransactionCancelFinpetReasonSheetFragment(viewModel.buildCancelRequest()))
        }
        binding.buttonClose.setOnClickListener { findNavController().popBackStack() }
    }
}
