/*
 * Shows a payment-link history as four tab pages (all, approved, pending, canceled) that share one
 * FilterViewModel with this fragment. Pages, adapter, tab mediator and filter observer are all
 * rebuilt in onResume and torn down in onPause, so nothing from one visible period carries into
 * the next. The filter menu item opens PaymentLinkFilterSheet on that same view model. Each
 * non-null filter it publishes on filterLiveData goes only to the page currently on screen,
 * through OrderSearchListener.
 */
package br.com.cylafen.features.recurrentPayment.manager

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FragmentListAdapter
import app.base.BaseViewModelFragment
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.saudeservice.R
import com.google.android.material.tabs.TabLayout
import app.databinding.TabPagerBinding
import app.orderdetails.ApprovedOrdersFragment
import orders.CanceledOrdersFragment
import app.orderdetails.FilterViewModel
import app.orderdetails.OrderSearchListener
import app.orderdetails.PaymentLinkFilterSheet
import app.orderdetails.PendingOrdersFragment
import com.google.android.material.tabs.TabLayoutMediator

class PaymentLinkHistoryFragment :
    BaseViewModelFragment<TabPagerBinding, FilterViewModel>(FilterViewModel::class) {

    override val layoutId = R.layout.fragment_payment_link_history
    /**
     * Nullable lookup in the current view; setupTabs asserts it with !!, so tabs can only be set
     * up while the view exists.
     */
    private val tabLayout: TabLayout? get() = view?.findViewById<TabLayout>(R.id.tab_layout)
    /**
     * Looked up in the current view on each use. If there is no view, the !! throws.
     */
    private val tabsPager: ViewPager2 get() = view?.findViewById<ViewPager2>(R.id.link_status_pager)!!
    /**
     * Replaced with a new adapter on every setupPages call, so pages are recreated on each resume.
     */
    lateinit var viewPagerFragmentAdapter: FragmentListAdapter
    lateinit var fragmentList: ArrayList<Fragment>
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so onPause can remove the exact observer registered in setupPages, since a new one is
     * made on each resume.
     */
    private var filterObserver: Observer<OrderSearchDto?>? = null

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun setupTabs() {
        // Tab titles come from configureTab, so the tab count and order follow the adapter filled
        // in setupPages.
        tabMediator = TabLayoutMediator(tabLayout!!, tabsPager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    private fun setupPages() {
        // The order here must match the positions in configureTab: index 0 is all, 1 approved, 2
        // pending, 3 canceled.
        fragmentList = arrayListOf(
            AllOrdersFragment(viewModel), ApprovedOrdersFragment(viewModel),
            PendingOrdersFragment(viewModel), CanceledOrdersFragment(viewModel)
        )
        viewPagerFragmentAdapter = FragmentListAdapter(this)
        fragmentList.forEach {
            viewPagerFragmentAdapter.addFragment(it)
        }

        tabsPager.adapter = viewPagerFragmentAdapter
        // Swiping is off, so pages change only when a tab is selected.
        tabsPager.isUserInputEnabled = false
        // Because LiveData hands its latest value to a new active observer, re-observing on each
        // resume re-applies the last non-null filter to the page then showing. A null value is
        // ignored. The page at currentItem is cast to OrderSearchListener, so each page must
        // implement it.
        viewModel.filterLiveData.observe(viewLifecycleOwner, Observer { orderSearchDto: OrderSearchDto? ->
            orderSearchDto?.let {
                (fragmentList[tabsPager.currentItem] as OrderSearchListener).onSearchApplied(
                    orderSearchDto
                )
            }
        }.also { filterObserver = it })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions outside 0 to 3 leave the tab without text.
        when (position) {
            0 -> tab.setText(R.string.all_links_tab_name)
            1 -> tab.setText(R.string.approved_links_tab_name)
            2 -> tab.setText(R.string.pending_links_tab_name)
            3 -> tab.setText(R.string.canceled_links_tab_name)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.payment_link_history_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The sheet gets the shared view model, so a filter chosen there reaches filterLiveData
        // and, through it, the current page.
        return if (item.itemId == R.id.menu_filter) {
            PaymentLinkFilterSheet(viewModel).also {
                it.show(childFragmentManager, it.fragmentTag)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }


    /**
     * Undoes setupPages and setupTabs in the reverse order, so the next onResume can attach a
     * fresh mediator and adapter to the same pager.
     */
    override fun onPause() {
        tabMediator?.detach()
        filterObserver?.let { viewModel.filterLiveData.removeObserver(it) }
        tabsPager.adapter = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setupPages()
        setupTabs()
    }

}
