/*
 * Shows the final summary of a cancellation request, asks for confirmation and then submits it.
 * The cancellation from the arguments is loaded into CancellationViewModel and prepared. Next, the
 * progress bar is set to its last step, and outside the finpet flavor the client e-mail and type
 * rows are hidden. After the confirm dialog's positive button calls cancelTransaction(), the
 * cancelSuccess observer logs an analytics event, closes the whole flow by popping back to its
 * first sheet, reloads the transaction details through the activity and shows a snackbar.
 */
package br.com.cylafen.features.sales.cancelTransactionRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.base.BottomSheetFragment
import br.com.saudeservice.BuildConfig
import app.cancel.CancelTransactionSummarySheetFragmentArgs
import app.cancel.CancellationViewModel
import com.google.android.material.snackbar.Snackbar
import app.databinding.CancellationBaseBinding
import app.extensions.isNotNullOrBlank
import app.extensions.showConfirmDialog
import javax.inject.Inject
import payment.TransactionDetailsReloader

class CancelTransactionSummarySheetFragment : BottomSheetFragment(true) {
    private var _binding: CancellationBaseBinding? = null
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CancellationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CancellationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding =
            DataBindingUtil.inflate(inflater, br.com.saudeservice.R.layout.fragment_cancel_transaction_summary_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = br.com.saudeservice.R.style.BottomSheetDialogAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val args = CancelTransactionSummarySheetFragmentArgs.fromBundle(bundle)
            viewModel.loadCancellation(args.cancellation)
            // prepare() runs after loadCancellation so that it works on the cancellation just
            // loaded.
            viewModel.prepare()
            }

        if (BuildConfig.FLAVOR == "finpet") {
            binding.cancellationProgressBar.max = 4
            // Progress equals max in both branches, marking this sheet as the final step, 4 of 4
            // or 3 of 3.
            binding.cancellationProgressBar.progress = 4
        } else{
            // Client e-mail and type are only shown in the finpet flow
            binding.clientEmailText.isVisible = false
            binding.clientEmailTitle.isVisible = false
            binding.typeText.isVisible = false
            binding.typeTitle.isVisible = false
            binding.cancellationProgressBar.max = 3
            binding.cancellationProgressBar.progress = 3
        }

        bindListeners()
    }

    private fun onConfirmClicked(view: View) {
        // The paid-payments wording is used only when hasPaidPayments() returns true; false falls
        // to the plain confirmation message.
        val stringId = when (viewModel.hasPaidPayments()) {
            true -> br.com.saudeservice.R.string.cancellment_confirmation_paid_payments
            else -> br.com.saudeservice.R.string.cancellment_confirmation_message
        }

        requireContext().showConfirmDialog(
            br.com.saudeservice.R.string.cancellment_confirmation_title,
            stringId,
            br.com.saudeservice.R.string.cancellment_request_cancel,
            br.com.saudeservice.R.string.button_back,
            positiveButtonCallback = { dialog ->
                viewModel.cancelTransaction()
                dialog?.dismiss()
            }
        ).show()
    }

    private fun onCancelResult(it: Boolean?) {
        // Reads the LiveData value rather than the parameter; false or null emissions do nothing,
        // so a failed cancellation leaves the sheet open.
        if (viewModel.cancelSuccess.value == true) {
            val analyticsBundle = Bundle()
            with(analyticsBundle) {
                putString("transaction_cancel_pipefy_reason", viewModel.cancelRequest.cancellationReason.toString())
                if (BuildConfig.FLAVOR == "finpet")
                // Only the presence of a client mail is logged, as the string "true" or "false",
                // never the address itself.
                putString("transaction_cancel_pipefy_client_mail", viewModel.cancelRequest.clientMail.isNotNullOrBlank().toString())
            }
            AnalyticsTracker.logEvent("transaction_cancel_pipefy_success", analyticsBundle)

            (activity as TransactionDetailsReloader).run {
                if (BuildConfig.FLAVOR == "finpet")
                    // Popping with inclusive set to true also removes the named first sheet of the
                    // flow, so every cancellation step is closed at once.
                    findNavController().popBackStack(br.com.saudeservice.R.id.cancelTransactionFinpetContactDataSheetFragment, true)
                else
                findNavController().popBackStack(br.com.saudeservice.R.id.cancelTransactionContactNameSheetFragment, true)

                reloadDetails()
                // The snackbar is anchored to the parent fragment's view because this sheet's own
                // view is being removed by the pop.
                Snackbar.make(
                    requireParentFragment().requireView(),
                    getString(br.com.saudeservice.R.string.cancellment_snackbar), Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun bindListeners() {
        binding.buttonContinue.setOnClickListener { view -> onConfirmClicked(view) }
        // The observer is tied to the fragment's lifecycle rather than viewLifecycleOwner, so it
        // stays registered until the fragment itself is destroyed.
        viewModel.cancelSuccess.observe(this) { onCancelResult(it) }

        binding.buttonBack.setOnClickListener { onBackClicked(it) }
    }
}
