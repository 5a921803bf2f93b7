/*
 * Lists approved transactions through a paged adapter. On a tap, it stores the transaction as the
 * split filter on the view model and then opens the add-split screen. onViewCreated asks the view
 * model to retry transactions. onActivityCreated then builds the adapter, loads approved
 * transactions and subscribes the adapter to the paged list and to the load state.
 * Swipe-to-refresh and the retry view both call retryTransactions.
 */
package app.receivables

import app.adapters.TransactionPagedAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseBindingFragment
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.saudeservice.R
import app.databinding.RefreshListBinding2
import app.res.IdResources
import app.state.FilterMode

class ReceivablesByTransactionFragment :
    BaseBindingFragment<RefreshListBinding2, SplitViewModel>(SplitViewModel::class) {


    private val layoutId = R.layout.fragment_receivables_by_transaction
    override fun getLayoutResource() = layoutId


    private val recyclerView: RecyclerView by lazy { view?.findViewById<RecyclerView>(IdResources.recyclerView) as RecyclerView }

    private val swipeRefresh: SwipeRefreshLayout by lazy { view?.findViewById<SwipeRefreshLayout>(IdResources.swipeRefreshLayout) as SwipeRefreshLayout }

    private lateinit var transactionAdapter: TransactionPagedAdapter

    override fun setupView() {
        binding.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before observeData, because both observers use the lateinit adapter and would
        // throw if it were still unset.
        setupAdapter()
        viewModel.loadApprovedTransactions()
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        observeData()
        setupListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.retryTransactions()
    }

    private fun setupListeners() {
        swipeRefresh.setOnRefreshListener {
            viewModel.retryTransactions()
            // Hides the swipe spinner right after the request is made, not when it completes.
            swipeRefresh.isRefreshing = false
        }
        view?.findViewById<View>(IdResources.retryView)!!.setOnClickListener {
            viewModel.retryTransactions()
        }
    }

    private fun observeData() {

        viewModel.getTransactionsPaged().observe(viewLifecycleOwner) { pagedTransactions ->
            transactionAdapter.submitList(pagedTransactions)
        }

        // Forwards each load state to the adapter along with the paged list submitted above.
        viewModel.getDetailsState().observe(viewLifecycleOwner) { loadState ->
            transactionAdapter.setLoadState(loadState)
        }
    }

    private fun setupAdapter() {
        transactionAdapter = TransactionPagedAdapter(
            activity!!,
            { onItemViewClick -> navigateToTransactionDetails(onItemViewClick!!) },
            { viewModel.refreshTransactions() }
        )


        recyclerView.adapter = transactionAdapter
    }

    private fun navigateToTransactionDetails(transactionDetails: MerchantTransactionDetailsDTO) {
        viewModel.selectedReceivableSplitType = FilterMode.ByTransaction(transactionDetails)
        findNavController().navigate(AddSplitDirections.toAddSplit())
    }
}
