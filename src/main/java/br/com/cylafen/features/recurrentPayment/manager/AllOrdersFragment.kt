/*
 * Shows the merchant's orders as a paged list, with the search filter handed to
 * BaseOrdersFragment. Once the view exists, it styles the swipe-refresh spinner, wires the
 * new-link button and attaches the inherited orderAdapter to the list. It then connects the view
 * model: each new paged list and each initial-load state goes into that adapter. A swipe and a tap
 * on the counter view both call loadNextPage.
 */
package br.com.cylafen.features.recurrentPayment.manager

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.RefreshListBinding
import app.orderdetails.AllOrdersViewModel
import app.orderdetails.BaseOrdersFragment
import app.orderdetails.FilterHolder
import app.res.IdResources
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class AllOrdersFragment(
    filterViewModel: FilterHolder<OrderSearchDto>
) : BaseOrdersFragment<RefreshListBinding, AllOrdersViewModel>(
    filterViewModel,
    AllOrdersViewModel::class
) {

    override val layoutId: Int = R.layout.fragment_all_orders

    /**
     * Resolved on each access through requireView(), so these must not be touched before the view
     * exists; onViewCreated is the earliest safe point.
     */
    private val rootStateView: FrameLayout get() = requireView().findViewById(IdResources.flState)
    private val btnNewLink: MaterialButton get() = requireView().findViewById(IdResources.btn_new_link)
    private val swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.content_layout)

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    /**
     * The state frame is looked up from the current view on every call, so this must not be called
     * before the view is created or after it is destroyed.
     */
    override fun getContentView(): View = rootStateView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        with(btnNewLink) {
            setOnClickListener { navigateAfterLinkCheck() }
        }
        // orderAdapter is not declared in this class; it comes from BaseOrdersFragment and is
        // shared by both list observers.
        view.findViewById<InterceptScrollingRecyclerView>(R.id.all_orders_list).adapter = orderAdapter
        // This must run after super.onViewCreated, because the observers use viewLifecycleOwner
        // and the views are found through requireView.
        observeViewModel()
    }

    private fun observeViewModel() {
        swipeRefresh.setOnRefreshListener {
            viewModel.loadNextPage()
            // The spinner is hidden as soon as the request is made, not when the page arrives, so
            // it does not show load progress.
            swipeRefresh.isRefreshing = false
        }

        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and are not added twice when the view is recreated.
        viewModel.ordersPaged.observe(viewLifecycleOwner) { pagedList ->
            orderAdapter.submitList(pagedList)
        }

        viewModel.initialLoadStateLiveData.observe(viewLifecycleOwner) { state ->
            orderAdapter.setState(state)
        }

        // The layout must contain rl_counter; otherwise the !! throws a NullPointerException
        // during onViewCreated.
        view?.findViewById<View>(IdResources.rl_counter)!!.setOnClickListener { viewModel.loadNextPage() }
    }

    companion object
}
