/*
 * Shows receivables in two tabs, by transaction and by day, inside a ViewPager2 where swiping is
 * turned off. `onResume` builds a new adapter with new fragment instances and attaches a tab
 * mediator. `onPause` detaches the mediator and removes the adapter, so each pause and resume
 * starts with fresh pages.
 */
package br.com.cylafen.features.split

import app.adapters.FragmentListAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import br.com.saudeservice.R
import com.google.android.material.tabs.TabLayout
import app.receivables.ReceivablesByDayFragment
import app.receivables.ReceivablesByTransactionFragment
import app.res.IdResources
import com.google.android.material.tabs.TabLayoutMediator

class ReceivablesGroupFragment() : BaseFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_receivables_group

    /**
     * Both getters look up the view on each access, and the cast throws when the view is null.
     * They can only be read while the fragment's view exists.
     */
    val tabLayout: TabLayout get() =
        view?.findViewById<TabLayout>(IdResources.tab_layout) as TabLayout
    /**
     * Each read sets `isUserInputEnabled` to false again, so the tabs are the only way to change
     * pages.
     */
    val viewPager: ViewPager2 get() =
        (view?.findViewById<ViewPager2>(IdResources.viewpager) as ViewPager2).also { viewPager ->
            viewPager.isUserInputEnabled = false
        }

    private lateinit var viewPagerFragmentAdapter: FragmentListAdapter

    private var tabMediator: TabLayoutMediator? = null

    /**
     * The positions follow the order of `addFragment`: 0 is the by-transaction page and 1 is the
     * by-day page. Any other position gets no text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setText(R.string.history_title)
            1 -> tab.setText(R.string.receivables_tab_title)
        }
    }

    private fun attachTabMediator() {
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position
            )
        }.also { it.attach() }
    }

    private fun setupViewPagerAdapter() {
        val adapter = FragmentListAdapter(this)
        viewPagerFragmentAdapter = adapter
        adapter.addFragment(ReceivablesByTransactionFragment())
        adapter.addFragment(ReceivablesByDayFragment())
        viewPager.adapter = viewPagerFragmentAdapter
    }

    override fun onPause() {
        // The mediator is detached before the adapter is cleared, and `onResume` builds both
        // again.
        tabMediator?.detach()
        tabMediator = null
        viewPager.adapter = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The adapter must be set before `attachTabMediator`, because TabLayoutMediator's `attach`
        // throws when the ViewPager2 has no adapter.
        setupViewPagerAdapter()
        attachTabMediator()
    }

}
