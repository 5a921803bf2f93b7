/*
 * Shows the management dashboard: when the view model's state reaches ContentLayout, each item
 * becomes a card in a grid, plus an empty filler card if there is only one. Permission flags add a
 * tagged AnticipationFragment child and turn on an options menu whose toggle saves value
 * visibility and passes it to that child. The menu callbacks run only after the permission
 * observer has called setHasOptionsMenu(true).
 */
package br.com.cylafen.features.dashboards

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.GridLayout
import android.widget.Toast
import android.widget.ToggleButton
import androidx.navigation.fragment.findNavController
import anticipation.AnticipationFragment
import app.base.BaseViewModelFragment
import br.com.saudeservice.R
import app.cards.EmptyCardView
import app.dashboard.ManagementViewModel
import app.databinding.GridLayoutBinding
import app.extensions.addCard
import app.res.IdResources
import app.state.LayoutState

class ManagementDashboardFragment :
    BaseViewModelFragment<GridLayoutBinding, ManagementViewModel>(ManagementViewModel::class) {

    override val layoutId: Int = R.layout.fragment_management_dashboard

    /**
     * Created on first access and then kept; if the fragment has no context at that moment, it
     * stays null for the fragment's lifetime.
     */
    private val summaryView by lazy { if (context != null) EmptyCardView(context!!) else null }
    private val anticipationFragment by lazy { childFragmentManager.findFragmentByTag("anticipation_fragment_tag") as AnticipationFragment? }

    /**
     * Looked up on every access through requireView, so it must only be read while the fragment
     * has a view.
     */
    private val cardHolder: GridLayout get() =
        requireView().findViewById<GridLayout>(
            IdResources.layout_card_holder
        )

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    private fun observeCards() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LayoutState.ContentLayout -> {
                    // Resolved once per ContentLayout emission and shared by every card bound in
                    // this pass.
                    val navController = findNavController()
                    activity?.let { fragmentActivity ->
                        viewModel.items.forEach {
                            cardHolder.addCard(
                                it.bind(
                                    context = fragmentActivity,
                                    viewLifecycleOwner = this@ManagementDashboardFragment,
                                    navController = navController
                                )
                            )
                        }
                        //insert an empty card when there is only one card
                        if (viewModel.items.size == 1) {
                            // Example: one item leaves the grid with two children, that item's
                            // card and the shared EmptyCardView.
                            cardHolder.addCard(summaryView)
                        }
                    }
                    // Made visible after any ContentLayout state, even with no items or no
                    // activity; other states leave visibility as it was.
                    requireView().findViewById<View>(IdResources.layout_card_holder).visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun observeState() {
        viewModel.hasPermissionToAnticipate.observe(viewLifecycleOwner) {
            if (it) addAnticipationFragment()
        }

        viewModel.hasPermissionToSeeValues.observe(viewLifecycleOwner) {
            // Turning the menu on makes the framework call onCreateOptionsMenu and
            // onPrepareOptionsMenu; false emissions change nothing.
            if (it) setHasOptionsMenu(true)
        }

        viewModel.errorMessages.observe(viewLifecycleOwner) {
            Toast.makeText(activity!!, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun addAnticipationFragment() {
        // The tag check keeps repeated true emissions, or a child restored by the child fragment
        // manager, from adding a second AnticipationFragment.
        if ((childFragmentManager.findFragmentByTag("anticipation_fragment_tag") as AnticipationFragment?) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.anticipation_place_holder, AnticipationFragment(), "anticipation_fragment_tag")
                .commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here, after the view exists, so viewLifecycleOwner is available and these
        // observers stop with the view.
        observeCards()
        observeState()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.management_dashboard_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val hideValue = menu.findItem(R.id.menu_hide)?.actionView?.findViewById<ToggleButton>(
            IdResources.hide_values_toggle
        )
        // The toggle first mirrors the stored visibility. Its listener then saves each change and
        // passes the checked value to the anticipation child, if one was found. If the menu item
        // or toggle is missing, nothing happens.
        hideValue?.isChecked = viewModel.isValuesVisible()
        hideValue?.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.saveValuesVisibility(isChecked)
            anticipationFragment?.setLoading(isChecked)
        }
    }
}
