/*
 * Shows receivables grouped by payment day in a list. When a day is tapped, it records that day as
 * the split filter on the view model and opens the add-split screen. Loading starts in
 * onViewCreated, while the observer and the refresh and retry listeners are attached later, in
 * onActivityCreated. The LiveData hands its latest list to the observer when it attaches, so the
 * first result still reaches the list. Each emitted list builds a fresh adapter.
 */
package app.receivables

import app.adapters.ReceivablesByDayAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseBindingFragment
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.saudeservice.R
import app.databinding.ListBindingBase
import app.res.IdResources
import app.state.FilterMode

class ReceivablesByDayFragment :
    BaseBindingFragment<ListBindingBase, SplitViewModel>(SplitViewModel::class) {

    private val layoutId = R.layout.fragment_receivables_by_day
    override fun getLayoutResource() = layoutId


    /**
     * Resolved on first access from the fragment's view, so it must not be read before the view
     * exists.
     */
    private val recyclerView: RecyclerView by lazy { view?.findViewById<RecyclerView>(IdResources.recyclerView) as RecyclerView }


    private val swipeRefresh: SwipeRefreshLayout by lazy { view?.findViewById<SwipeRefreshLayout>(IdResources.swipeRefreshLayout) as SwipeRefreshLayout }

    private lateinit var receivablesAdapter: ReceivablesByDayAdapter

    override fun setupView() {
        binding.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
        observeReceivables()
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        viewModel.loadNextThirtyDayReceivables()
    }

    private fun setupListeners() {
        swipeRefresh.setOnRefreshListener {
            viewModel.loadNextThirtyDayReceivables()
            // Clears the spinner right after the reload is requested, not when it finishes.
            swipeRefresh.isRefreshing = false
        }
        view?.findViewById<View>(IdResources.retryView)!!.setOnClickListener {
            viewModel.loadNextThirtyDayReceivables()
        }
    }

    private fun observeReceivables() {
        viewModel.paymentsByDay.observe(viewLifecycleOwner) { receivables ->
            setupAdapter(receivables)
        }
    }

    private fun setupAdapter(receivables: List<PaymentsByDayDTO>) {
        receivablesAdapter = ReceivablesByDayAdapter(
            activity!!,
            receivables
        ) { details ->
            navigateToDetails(details)
        }

        recyclerView.adapter = receivablesAdapter
    }

    private fun navigateToDetails(details: PaymentsByDayDTO) {
        // The chosen day travels through the view model because toAddSplit carries no arguments. A
        // day whose estimatedPaymentDate is null throws here.
        viewModel.selectedReceivableSplitType = FilterMode.ByDay(details.estimatedPaymentDate!!)
        findNavController().navigate(AddSplitDirections.toAddSplit())
    }

}
