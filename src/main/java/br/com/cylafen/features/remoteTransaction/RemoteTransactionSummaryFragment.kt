/*
 * Shows the remote transaction summary and wires its buttons, dialogs and observers. In
 * onViewCreated, the data comes from the navigation arguments into the view model. Both the
 * confirm dialog and Try Again call createRemoteTransaction, and its outcome comes back only
 * through uiStateLive. Splits edited on the split screen come back through saved state under a
 * fixed key and go to applySplits. The host activity must implement OrderStatusView.
 * setupListeners has to run once the view exists, because it uses binding and viewLifecycleOwner.
 */
package br.com.cylafen.features.remoteTransaction

import app.extensions.showConfirmDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import app.extensions.getSavedStateLiveData
import app.extensions.navigateToDirections
import app.remotetransaction.IndividualSplitSummarySheet
import app.remotetransaction.RemoteTransactionPaymentBrandFragmentArgs
import app.remotetransaction.RemoteTransactionSplitFragmentDirections
import app.remotetransaction.RemoteTransactionSummaryViewModel
import app.state.ScreenStatus
import app.state.setShowOnError
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import app.orderdetails.OrderStatusView
import app.remotetransaction.BrandFeeSource
import br.com.saudeservice.R
import app.databinding.TransactionResultBindingBase
import java.math.BigDecimal

class RemoteTransactionSummaryFragment :
    BaseViewModelFragment<TransactionResultBindingBase, RemoteTransactionSummaryViewModel>(RemoteTransactionSummaryViewModel::class) {

    override val layoutId = R.layout.fragment_remote_transaction_summary

    override fun bindViewModel() {
        binding.plan = viewModel
    }

    private fun setupListeners() {
        val backButtonListener = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back asks for confirmation only when splits exist; a null hasSplits value counts
                // as no splits and pops at once.
                val hadSplits = viewModel.hasSplitsLive.value == true
                if (hadSplits) {
                    requireContext().showConfirmDialog(R.string.exit_add_split_title_dialog,
                        R.string.exit_add_split_message_dialog,
                        R.string.action_yes,
                        R.string.action_no,
                        ExitConfirmAction(this@RemoteTransactionSummaryFragment),
                    ).show()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. It
        // stays enabled until a successful charge turns it off below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backButtonListener)

        binding.buttonCreateTransaction.setOnClickListener(
            { view ->
                val context = requireContext()
                context.showConfirmDialog(R.string.remote_transaction_confirmation_dialog_title,
                    R.string.remote_transaction_confirmation_dialog,
                    R.string.confirm,
                    R.string.button_back,
                    {
                        // Starts the creation before closing the dialog; the result shows up later
                        // through the uiStateLive observer, not here.
                        viewModel.createRemoteTransaction()
                        it?.dismiss()
                    },
                    DismissDialogAction)
                    .show()
            },
        )

        // Repeats the same creation call. The observer below shows this button only when the
        // screen status is the error state.
        binding.buttonTryAgain.setOnClickListener(
            { view ->
                viewModel.createRemoteTransaction()
            },
        )

        // Tapping the error layout finishes the whole host activity, not just this fragment.
        binding.errorLayout.setOnClickListener(
            { view ->
                activity?.finish()
            },
        )

        // Hands the current creation DTO to the split screen; edited splits return through the
        // saved-state key observed below.
        binding.createTransactionButton.setOnClickListener(
            { view ->
                val summary = viewModel.remoteTransactionCreationDto
                navigateToDirections(RemoteTransactionSplitFragmentDirections.toRemoteTransactionSplitFragment(summary))
            },
        )

        binding.buttonIndividualSummary.setOnClickListener(
            { view ->
                val splits = viewModel.getSplitsOrEmpty()
                // The `!!` throws NullPointerException if the view model has no received value
                // yet.
                val receivedValue = viewModel.getReceivedValue()!!
                val baseValue: BigDecimal = viewModel.getTransactionValue()
                val maxCap = viewModel.calculateMaxAmount()
                val sheet = IndividualSplitSummarySheet(splits, receivedValue, baseValue, maxCap)
                sheet.show(childFragmentManager, sheet.fragmentTag)
            },
        )

        // The split screen writes its result under this key. The `?.` means nothing is observed
        // when there is no saved-state LiveData for it.
        getSavedStateLiveData<ArrayList<RemoteTransactionSupplierSplitDto>>(
            "br.com.cylafen.REMOTE_TRANSACTION_SPLITS",
        )?.observe(
            viewLifecycleOwner,
            { splits ->
                viewModel.applySplits(splits)
            },
        )

        // Each error message from the view model is shown as a short toast.
        viewModel.errorMessages.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        viewModel.uiStateLive.observe(viewLifecycleOwner) { screenStatus ->
            // The failure texts and "Try again" show only once the charge failed.
            listOf(binding.cardFailTitle, binding.cardFailDescription, binding.buttonTryAgain).forEach { setShowOnError(it, screenStatus) }
            val remoteActivity = activity as? BrandFeeSource
            // Acts only on success and only when the host implements BrandFeeSource.
            if (remoteActivity != null && screenStatus == ScreenStatus.SuccessStatus) {
                remoteActivity.setChargeFeeEnabled(true)
                // Once charged, back is no longer intercepted, so it goes to the default handling
                // without the exit dialog.
                backButtonListener.isEnabled = false
                (activity as OrderStatusView).getTitleTextView().setText(getString(R.string.remote_transaction_done))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hard cast: a host without OrderStatusView throws ClassCastException here.
        val status = activity as OrderStatusView
        status.getTitleTextView().setText(getString(R.string.remote_transaction_summary_title))
        status.getTitleTextView().setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_55,
            ),
        )
        status.setToolbarColor(R.color.transparent)
        status.setNavigationIconColor(R.color.black_55)

        // Without arguments the view model is given no summary data.
        arguments?.let {
            val dto = RemoteTransactionPaymentBrandFragmentArgs.fromBundle(it).createRemoteTransaction
            viewModel.setSummaryData(dto)
        }
        // Listeners are wired last, after the toolbar is styled and the summary data is set.
        setupListeners()
    }
}
