/*
 * Canceled-orders tab built on BaseOrdersFragment, which supplies binding, viewModel and
 * orderAdapter. After the base view is set up, it wires swipe-to-refresh and the retry button to
 * the view model's loadNextPage. The paged orders and the initial load state are fed into the
 * shared adapter.
 */
package orders

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.CanceledOrdersBinding
import app.orderdetails.BaseOrdersFragment
import app.orderdetails.CanceledOrdersViewModel
import app.orderdetails.FilterHolder
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

/**
 * Canceled-orders tab, the fourth page of the payment-link history, built like the pending one.
 */
class CanceledOrdersFragment(
    filterViewModel: FilterHolder<OrderSearchDto>
) : BaseOrdersFragment<CanceledOrdersBinding, CanceledOrdersViewModel>(
    filterViewModel = filterViewModel,
    viewModelClass = CanceledOrdersViewModel::class
) {

    override val layoutId = R.layout.fragment_canceled_orders

    /**
     * These getters call findViewById on every access and throw through requireView when no view
     * exists.
     */
    private val rootStateView: FrameLayout get() = requireView().findViewById(R.id.rootState)
    private val btnNewLink: MaterialButton get() = requireView().findViewById(R.id.btnNewLink)
    private val swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.content_layout)

    /**
     * The state frame, not the whole layout, is what the base class treats as content.
     */
    override fun getContentView(): View = rootStateView

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        // The spinner is hidden right after the call, without waiting for the page to load.
        swipeRefresh.setOnRefreshListener {
            viewModel.loadNextPage()
            swipeRefresh.isRefreshing = false
        }
        btnNewLink.setOnClickListener { navigateAfterLinkCheck() }
        // The list shows the base class's orderAdapter.
        view.findViewById<InterceptScrollingRecyclerView>(R.id.canceled_orders_list).adapter = orderAdapter
        viewModel.ordersPaged.observe(viewLifecycleOwner) { orderAdapter.submitList(it) }
        // The initial load state goes to the adapter as well as the paged list, so the adapter can
        // reflect loading and error.
        viewModel.initialLoadStateLiveData.observe(viewLifecycleOwner) { orderAdapter.setState(it) }
        // Retry asks for the next page again, the same as a refresh.
        view.findViewById<View>(R.id.btn_retry).setOnClickListener { viewModel.loadNextPage() }
    }
}
