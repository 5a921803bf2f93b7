/*
 * Lists supplier payments with a load-state footer, combined in one concatenated adapter.
 * onViewCreated builds the adapters and attaches them before it registers observers, because the
 * observers write to those adapters. The filter chip opens a dialog that shares this view model,
 * and its close icon is routed to the same click. Pull-to-refresh resets the filter, and tapping a
 * row opens the transaction details screen.
 */
package br.com.cylafen.features.split.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.adapters.LoadStateAdapter
import app.adapters.MerchantPaymentsAdapter
import app.base.BaseViewModelFragment
import app.databinding.HistoryListBinding
import app.payments.SupplierPaymentFilterFragment
import app.payments.SuppliersPaymentsListViewModel
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.saudeservice.R

class SuppliersPaymentsListFragment:
        BaseViewModelFragment<HistoryListBinding, SuppliersPaymentsListViewModel>(SuppliersPaymentsListViewModel::class)
{

    override val layoutId: Int = R.layout.fragment_suppliers_payments_list

    /**
     * These are assigned in onViewCreated, and observeViewModel must run after that assignment. An
     * observer firing earlier would read an uninitialized property and throw.
     */
    private lateinit var paymentsAdapter: MerchantPaymentsAdapter
    private lateinit var footerAdapter: LoadStateAdapter
    private lateinit var concatAdapter: ConcatAdapter

    override fun bindViewModel() {
        binding.model = viewModel
    }

    private fun showFilterDialog(view: View) {
        SupplierPaymentFilterFragment(
            viewModel,
            viewModel.supplierList
        ).run { show(this@SuppliersPaymentsListFragment.childFragmentManager, this.fragmentTag) }
    }

    private fun onCloseIconClick(view: View) {
        // Tapping the close icon simulates a chip click, which opens the filter dialog through the
        // listener set in observeViewModel.
        binding.filterChip.chip.performClick()
    }

    private fun toTransactionDetails(transactionId: String) {
        // If the fragment has no activity, nothing is started.
        activity?.let {
            val intent = Intent(it, TransactionDetailsActivity::class.java)
            intent.putExtra("br.com.cylafen.INTENT_TRANSACTION_NUMBER", transactionId)
            intent.putExtra("CAN_GO_TO_PREVIOUS_SCREEN", true)
            startActivity(intent)
        }
    }

    private fun onRefresh() {
        viewModel.resetPaymentsFilter()
        // The spinner is cleared right after the reset call returns. Loading progress then shows
        // only in the footer.
        binding.swipeContainer.isRefreshing = false
    }

    private fun observeViewModel() {
        with(viewModel) {
            binding.filterChip.chip.setOnClickListener { showFilterDialog(it) }
            binding.filterChip.chip.setOnCloseIconClickListener { onCloseIconClick(it) }
            suppliersPaymentsList.observe(viewLifecycleOwner) { paymentsAdapter.submitList(it) }
            binding.swipeContainer.setOnRefreshListener { onRefresh() }
            // The loading state drives the footer, whose retry action calls retryPaymentsList.
            paymentsLoadingState.observe(viewLifecycleOwner) { state -> footerAdapter.setLoadState(state) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters are rebuilt on every view creation, so a recreated view never keeps an
        // adapter from an earlier view.
        paymentsAdapter = MerchantPaymentsAdapter(::toTransactionDetails)

        footerAdapter = LoadStateAdapter { viewModel.retryPaymentsList() }
        concatAdapter = ConcatAdapter(paymentsAdapter, footerAdapter)

        binding.transactionList.adapter = concatAdapter

        observeViewModel()
    }

}
