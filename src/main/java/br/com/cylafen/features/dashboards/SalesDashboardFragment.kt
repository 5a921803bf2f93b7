/*
 * Shows the sales dashboard: each ContentLayout emission from salesStateLive turns every sales
 * item into a card in a grid, adds an empty filler card when there is exactly one, then makes the
 * grid visible. Error messages from the view model appear as short toasts, and both observers are
 * registered in onActivityCreated against the view lifecycle.
 */
package br.com.cylafen.features.dashboards

import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import br.com.saudeservice.R
import app.cards.EmptyCardView
import app.dashboard.SalesViewModel
import app.databinding.ListGridBinding
import app.extensions.addCard
import app.res.IdResources
import app.state.LayoutState

class SalesDashboardFragment :
    BaseViewModelFragment<ListGridBinding, SalesViewModel>(SalesViewModel::class) {

    override val layoutId: Int = R.layout.fragment_sales_dashboard

    private val cardHolder: GridLayout get() =
        requireView().findViewById<GridLayout>(
            IdResources.layout_card_holder
        )

    /**
     * Created on first access and then kept; null if the fragment had no context at that time.
     */
    private val summaryView by lazy { if (context != null) EmptyCardView(context!!) else null }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun observeCards() {
        viewModel.salesStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LayoutState.ContentLayout -> {
                    // Fetched once per emission and shared by all cards bound in this pass; the
                    // activity serves as each card's context.
                    val navController = findNavController()
                    activity?.let { fragmentActivity ->
                        viewModel.salesItems.forEach {
                            cardHolder.addCard(
                                it.bind(
                                    context = fragmentActivity,
                                    viewLifecycleOwner = this@SalesDashboardFragment,
                                    navController = navController
                                )
                            )
                        }
                        //insert an empty card when there is only one card
                        if (viewModel.salesItems.size == 1) {
                            // Example: a single sales item leaves the grid with two children, its
                            // card and the EmptyCardView.
                            cardHolder.addCard(summaryView)
                        }
                    }
                    requireView().findViewById<View>(IdResources.layout_card_holder).visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeCards()

        viewModel.errorMessages.observe(viewLifecycleOwner) {
            // activity!! throws if the fragment is detached when a message arrives.
            Toast.makeText(activity!!, it, Toast.LENGTH_SHORT).show()
        }
    }
}
