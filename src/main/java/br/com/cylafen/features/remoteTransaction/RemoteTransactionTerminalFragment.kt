/*
 * Lets the user choose how a remote transaction is taken and passes the shared creation DTO on to
 * the next screen. The DTO comes from the arguments and is stored on the view model. The POS and
 * PINPAD PC cards set its productId, then open a terminal sheet whose choice returns through
 * setTerminal. setTerminal logs the product name, stores the terminal id and goes to the payment
 * brand screen. The first card instead clears the product-specific fields and goes straight to the
 * summary.
 */
package br.com.cylafen.features.remoteTransaction

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.base.BaseViewModelFragment
import app.extensions.navigateToDirections
import app.remotetransaction.RemoteTransactionDirections
import app.remotetransaction.RemoteTransactionPaymentBrandFragmentArgs
import app.remotetransaction.RemoteTransactionTerminalViewModel
import app.remotetransaction.TerminalSelectionSheetFragment
import br.com.cylafen.data.enums.ProductEnum
import app.orderdetails.OrderStatusView
import app.remotetransaction.BrandFeeSource
import br.com.saudeservice.R
import app.databinding.SummaryCardsBinding

class RemoteTransactionTerminalFragment :
    BaseViewModelFragment<SummaryCardsBinding, RemoteTransactionTerminalViewModel>(RemoteTransactionTerminalViewModel::class) {

    override val layoutId = R.layout.fragment_remote_transaction_terminal

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun setupListeners() {
        binding.secondCard.setOnClickListener(
            { view ->
                viewModel.remoteTransactionCreationDto.productId = ProductEnum.POS.id
                val sheet = TerminalSelectionSheetFragment(viewModel.getPosTerminals(), ::setTerminal)
                sheet.show(childFragmentManager, sheet.sheetTag)
            },
        )

        binding.thirdCard.setOnClickListener(
            { view ->
                viewModel.remoteTransactionCreationDto.productId = ProductEnum.PINPAD_PC.id
                val sheet = TerminalSelectionSheetFragment(viewModel.getWindowsTerminals(), ::setTerminal)
                sheet.show(childFragmentManager, sheet.sheetTag)
            },
        )

        // Clears product, brand, values, splits and tax before going to the summary, so they are
        // not carried into the next pass.
        binding.firstCard.setOnClickListener(
            { view ->
                val summary = viewModel.remoteTransactionCreationDto
                summary.productId = null
                summary.cardBrand = null
                summary.installmentValue = null
                summary.installmentsNumber = null
                summary.receivedValue = null
                summary.splitsList = null
                summary.franchiseeTax = null
                navigateToDirections(RemoteTransactionDirections.toSummaryFragment(viewModel.remoteTransactionCreationDto))
            },
        )

        // Looked up through view with `!!`, so this throws if the view is gone or the layout has
        // no reload_button.
        view?.findViewById<View>(R.id.reload_button)!!.setOnClickListener {
            viewModel.fetchTerminals()
        }
    }

    private fun setTerminal(terminalId: String) {
        // If no ProductEnum matches the stored productId, the event is logged with a null
        // TERMINAL_TYPE.
        val product = ProductEnum.Companion.getById(viewModel.remoteTransactionCreationDto.productId)
        val params = Bundle()
        params.putString("TERMINAL_TYPE", product?.name)
        AnalyticsTracker.logEvent("REMOTE_TRANSACTION_TERMINAL_TYPE", params)
        // The terminal id is written onto the same DTO object that is then passed to the payment
        // brand screen.
        viewModel.remoteTransactionCreationDto.terminalId = terminalId
        navigateToDirections(RemoteTransactionDirections.toPaymentBrandFragment(viewModel.remoteTransactionCreationDto))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hard cast: a host that is not a BrandFeeSource throws ClassCastException here.
        val source = activity as BrandFeeSource
        arguments?.let {
            viewModel.remoteTransactionCreationDto = RemoteTransactionPaymentBrandFragmentArgs.fromBundle(it).createRemoteTransaction
        }
        // Safe cast: a host without OrderStatusView keeps its current title.
        val activity = activity as? OrderStatusView
        val titleView = activity?.getTitleTextView()
        if (titleView != null) {
            titleView.setText(getString(R.string.terminal_toolbar_title))
        }
        // Listeners are wired after the DTO is set from the arguments, since the card clicks read
        // and change it.
        setupListeners()
    }
}
