/*
 * Lists pending orders in the same way as the approved tab: the orders fragment base provides
 * binding, viewModel and orderAdapter, and this class wires the refresh, retry and new link
 * controls. After onViewCreated attaches the adapter, LiveData observers push each paged list and
 * initial load state into it. Refresh and retry both call loadNextPage, and the new link button
 * defers to the base's navigateAfterLinkCheck.
 */
package app.orderdetails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.PendingOrdersBinding
import app.state.LayoutState
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class PendingOrdersFragment(
    private val filterViewModel: FilterHolder<OrderSearchDto>
) : BaseOrdersFragment<PendingOrdersBinding, PendingOrdersViewModel>(
    filterViewModel = filterViewModel,
    viewModelClass = PendingOrdersViewModel::class
) {

    override val layoutId = R.layout.fragment_pending_orders

    /**
     * Each read looks the view up through requireView, so these getters throw before onCreateView
     * or after the view is destroyed.
     */
    private val rootStateView: FrameLayout get() = requireView().findViewById(R.id.rootState)
    private val btnNewLink: MaterialButton get() = requireView().findViewById(R.id.btnNewLink)
    private val swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.content_layout)

    override fun getContentView(): View = rootStateView

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    /**
     * Stops the refresh spinner right after asking for a page, so it never shows how long the load
     * takes; the adapter's state comes from initialLoadStateLiveData instead.
     */
    private fun onRefresh() {
        viewModel.loadNextPage()
        swipeRefresh.isRefreshing = false
    }

    private fun onListSubmitted(list: PagedList<OrderDto>) {
        orderAdapter.submitList(list)
    }

    private fun onLoadStateChanged(state: LayoutState) {
        orderAdapter.setState(state)
    }

    private fun onRetryClicked() {
        viewModel.loadNextPage()
    }

    private fun onNewLinkClicked() {
        navigateAfterLinkCheck()
    }

    private fun bindListeners() {
        swipeRefresh.apply {
            setOnRefreshListener { onRefresh() }
        }

        // Bound to viewLifecycleOwner, these observers are dropped with the view, which lets
        // bindListeners run again safely on a new view.
        viewModel.ordersPaged.observe(viewLifecycleOwner) { list ->
            onListSubmitted(list)
        }

        viewModel.initialLoadStateLiveData.observe(viewLifecycleOwner) { state ->
            onLoadStateChanged(state)
        }

        requireView().findViewById<View>(R.id.btn_retry).setOnClickListener {
            onRetryClicked()
        }
    }

    /**
     * The view getters call requireView, so they must only be touched after the view exists, as
     * they are here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)

        btnNewLink.setOnClickListener { onNewLinkClicked() }

        // Attaching the adapter before bindListeners ensures the first submitted list has a list
        // to show in.
        requireView().findViewById<InterceptScrollingRecyclerView>(R.id.pending_orders_list).apply {
            adapter = orderAdapter
        }

        bindListeners()
    }

    companion object
}
