/*
 * Shows one supplier's payments as a single list built from three adapters: a header, the payment
 * rows and a load-state footer. onCreateView copies the supplier from the fragment arguments into
 * the view model and builds the adapters. onViewCreated then starts the search, attaches the
 * combined adapter and begins observing. The header's new-payment and filter actions, the row taps
 * and pull-to-refresh are all routed back through the shared view model.
 */
package br.com.cylafen.features.split.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import app.adapters.LoadStateAdapter
import app.adapters.PaymentsAdapter
import app.adapters.SupplierDetailsHeaderAdapter
import app.base.BaseViewModelFragment
import app.databinding.ListLayoutBinding
import app.extensions.navigateToDirections
import app.payments.SupplierDetailsFragmentArgs
import app.payments.SupplierDetailsFragmentDirections
import app.payments.SupplierDetailsViewModel
import app.payments.SupplierPaymentFilterFragment
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.saudeservice.R

class SupplierDetailsFragment:
        BaseViewModelFragment<ListLayoutBinding, SupplierDetailsViewModel>(SupplierDetailsViewModel::class)
{

    override val layoutId: Int = R.layout.fragment_supplier_details
    /**
     * These adapters are assigned in onCreateView. Reading any of them earlier throws, so
     * onViewCreated and the observers depend on onCreateView having run first.
     */
    private lateinit var headerAdapter: SupplierDetailsHeaderAdapter
    private lateinit var contentAdapter: PaymentsAdapter
    private lateinit var footerAdapter: LoadStateAdapter
    private lateinit var concatAdapter: ConcatAdapter

    override fun bindViewModel() {
        binding.dataModel = viewModel
    }

    private fun filterClickHandler() {
        // The filter dialog is handed an empty supplier list here. The payments list screen
        // instead passes the view model's list.
        val suppliers = listOf<SupplierDTO>()
        SupplierPaymentFilterFragment(
            viewModel,
            suppliers
        ).run { show(this@SupplierDetailsFragment.childFragmentManager, fragmentTag) }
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
        viewModel.resetSearch()
        // The spinner is cleared as soon as resetSearch returns, not when new data arrives.
        // Progress after that point shows only through the footer's load state.
        binding.refreshLayout.isRefreshing = false
    }

    private fun newPaymentHandler() {
        // Passes the supplier that onCreateView copied from the arguments. If there were no
        // arguments, the view model's supplier was not assigned here.
        navigateToDirections(SupplierDetailsFragmentDirections.toReceivablesGroupFragment(viewModel.supplier))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The supplier is stored before the search in onViewCreated runs, so that search and
            // the header both see it.
            arguments?.let { bundle ->
                val args = SupplierDetailsFragmentArgs.fromBundle(bundle)
                viewModel.supplier = args.supplier
            }
            headerAdapter = SupplierDetailsHeaderAdapter(
                viewModel,
                ::newPaymentHandler,
                ::filterClickHandler
            )

            contentAdapter = PaymentsAdapter(::toTransactionDetails)

            // The footer's retry action reloads the payments through the view model.
            footerAdapter = LoadStateAdapter { viewModel.reloadPayments() }

            // The order of the adapters is the on-screen order: the header first, then the rows,
            // then the footer.
            concatAdapter = ConcatAdapter(headerAdapter, contentAdapter, footerAdapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search is started on every view creation, before the adapter is attached and before
        // any observer is registered.
        viewModel.searchReceipts()
        binding.recyclerView.adapter = concatAdapter
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each emitted list replaces the rows. Because the observers are bound to
            // viewLifecycleOwner, they stop when the view is destroyed.
            payments.observe(viewLifecycleOwner) { contentAdapter.submitList(it) }
            binding.refreshLayout.setOnRefreshListener { onRefresh() }
            getSummaryState().observe(viewLifecycleOwner) { state -> footerAdapter.setLoadState(state) }
        }
    }

}
