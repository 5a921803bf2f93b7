/*
 * Lets the user pick either a full or a partial cancellation amount, as one bottom sheet step of
 * the finpet cancellation flow. The cancellation passed in the arguments is loaded into
 * PartialCancellationViewModel. The radio group switches between full-value mode and a
 * money-masked amount input. The input error comes from viewModel.validateValue() and is
 * recomputed on each toggle and on each amountText change. Confirm builds the partial request from
 * the view model and hands it to the summary sheet.
 */
package br.com.cylafen.features.sales.cancelTransactionRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BottomSheetFragment
import app.cancel.CancelTransactionFinpetSummarySheetDirections
import app.cancel.CancelTransactionFinpetValueSheetFragmentArgs
import app.cancel.PartialCancellationViewModel
import app.databinding.PaymentMethodBinding2
import app.extensions.addMoneyMask
import app.extensions.navigateToDirections
import javax.inject.Inject

class CancelTransactionFinpetValueSheetFragment : BottomSheetFragment(true) {
    private var _binding: PaymentMethodBinding2? = null
    /**
     * Throws unless onCreateView has already assigned _binding, so it must not be used before the
     * view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy lookup needs viewModelFactory injected before first access, which happens in
     * onCreateView when the binding receives the view model.
     */
    private val viewModel: PartialCancellationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PartialCancellationViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(inflater, br.com.saudeservice.R.layout.fragment_cancel_transaction_finpet_value_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here rather than in onCreateView so the dialog window already exists; a null dialog
        // or window skips the animation.
        dialog?.window?.attributes?.windowAnimations = br.com.saudeservice.R.style.BottomSheetDialogAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no cancellation is loaded, and the later validation and request
        // building work on whatever state the view model already holds.
        arguments?.let { bundle ->
            val args = CancelTransactionFinpetValueSheetFragmentArgs.fromBundle(bundle)
            viewModel.loadTransactionCancelRequest(args.cancellation)
        }

        binding.inputField.addMoneyMask(true)
        bindListeners()
    }

    private fun onPartialValueToggled(radioGroup: RadioGroup, checkedId: Int) {
        // The full-value option hides the partial value input
        if (checkedId == binding.radioOption.id) {
            binding.inputLayout.isGone = true
            viewModel.setFullCancellation(true)
        } else {
            binding.inputLayout.isVisible = true
            viewModel.setFullCancellation(false)
        }
        // Validity depends on the mode just set, so the error is refreshed after
        // setFullCancellation; for example, switching to full value may clear an error left by an
        // empty partial amount.
        binding.inputLayout.error = viewModel.validateValue()
    }

    private fun onErrorChanged(it: String?) {
        // The emitted text is ignored because validateValue() reads the current amount from the
        // view model itself.
        binding.inputLayout.error = viewModel.validateValue()
    }

    private fun onSendClicked(view: View) {
        // The request is built at click time, so it reflects the mode and amount selected at that
        // moment.
        val fragmentDirection =
            CancelTransactionFinpetSummarySheetDirections.actionToCancelTransactionFinpetSummarySheet(viewModel.buildPartialRequest())

        navigateToDirections(fragmentDirection)
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun bindListeners() {
        binding.optionsGroup.setOnCheckedChangeListener { group, id -> onPartialValueToggled(group, id) }
        viewModel.amountText.observe(viewLifecycleOwner) { onErrorChanged(it) }

        binding.confirmButton.setOnClickListener { view -> onSendClicked(view) }
        // The logo image doubles as the back control and only pops this sheet.
        binding.logoImage.setOnClickListener { onBackClicked(it) }
    }
}
