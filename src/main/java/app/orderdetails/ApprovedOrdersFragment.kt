/*
 * Shows approved orders in a paged list with swipe to refresh, a retry button and a new link
 * button, on top of the shared orders fragment base that supplies binding, viewModel and
 * orderAdapter. Once the view exists, onViewCreated sets the refresh colors, attaches the adapter
 * to the list and then binds listeners. From then on the view model's paged list and initial load
 * state reach the adapter through LiveData, and both refresh and retry go through loadNextPage.
 */
package app.orderdetails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ApprovedOrdersBinding
import app.state.LayoutState
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class ApprovedOrdersFragment(
    filterViewModel: FilterHolder<OrderSearchDto>
) : BaseOrdersFragment<ApprovedOrdersBinding, ApprovedOrdersViewModel>(
    filterViewModel = filterViewModel,
    viewModelClass = ApprovedOrdersViewModel::class
) {

    override val layoutId = R.layout.fragment_approved_orders

    /**
     * These are getters, not cached fields, so each read looks the view up again and throws if no
     * view exists.
     */
    private val rootStateView: FrameLayout get() = requireView().findViewById(R.id.rootState)
    private val btnNewLink: MaterialButton get() = requireView().findViewById(R.id.btnNewLink)
    private val swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.content_layout)

    override fun getContentView(): View = rootStateView

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    /**
     * The spinner is cleared at once rather than when loading ends, and load progress reaches the
     * adapter through initialLoadStateLiveData instead.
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

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view binds fresh ones without stacking old ones.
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
     * The views resolved from the current view rely on requireView, so they are only read here, after the view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)

        btnNewLink.setOnClickListener { onNewLinkClicked() }

        // The adapter must be attached here before bindListeners starts submitting lists to it.
        requireView().findViewById<InterceptScrollingRecyclerView>(R.id.approved_orders_list).apply {
            adapter = orderAdapter
        }

        bindListeners()
    }

    companion object
}
