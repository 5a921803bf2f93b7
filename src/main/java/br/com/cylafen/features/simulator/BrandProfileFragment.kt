/*
 * Lists the debit and credit brand profiles from the shared simulator view model, one RecyclerView
 * each, and hides a section's label and list when it has no entries. A tap on a brand goes to the
 * view model's selectBrandProfile, whose SimulatorResult is then handled here. Only BrandSelected
 * navigates, to the result screen; each handled result also pushes this fragment's class name onto
 * viewModel.screenStack.
 */
package br.com.cylafen.features.simulator

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BrandProfileAdapter
import app.base.BaseBindingFragment
import app.databinding.BaseStatementBinding
import app.res.IdResources
import app.simulator.SaleSimulatorViewModel
import app.simulator.SimulatorResult
import app.simulator.ToResultDirections
import br.com.cylafen.data.remote.dto.BrandProfileDTO
import br.com.saudeservice.R

class BrandProfileFragment : BaseBindingFragment<BaseStatementBinding, SaleSimulatorViewModel>(
    SaleSimulatorViewModel::class), BrandProfileAdapter.BrandClickListener {

    override fun getLayoutResource(): Int = R.layout.fragment_brand_profile

    private fun handleState(state: SimulatorResult) {

        // Recorded before the result is examined, so states that do not navigate still add an
        // entry.
        viewModel.screenStack.add(this::class.java.simpleName)

        // As an expression with no else branch, this when must cover every SimulatorResult case.
        val action = when (state) {
            is SimulatorResult.ChooseProduct,
            is SimulatorResult.ChooseBrand,
            is SimulatorResult.Dismiss -> null

            is SimulatorResult.ShowMessage -> null

            is SimulatorResult.BrandSelected -> ToResultDirections.toResultFragment()
        }

        action?.let { destination -> findNavController().navigate(destination) }

    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    private fun setupRecyclerViews() {

        // The pair's first element is taken as debit and the second as credit.
        val (debitBrandProfiles, creditBrandProfiles) = viewModel.getBrandProfilesByMethod()

        val hasDebitBrandProfiles = debitBrandProfiles.isNotEmpty()

        // An empty debit list hides both its label container and the list itself, not only the
        // list.
        if(hasDebitBrandProfiles) {
            requireView().findViewById<RecyclerView>(IdResources.recycler_view_debit).apply {
                setNestedScrollingEnabled(false)
                // activity!! throws if the fragment is no longer attached when this runs.
                adapter = BrandProfileAdapter(activity!!, debitBrandProfiles, this@BrandProfileFragment)
            }
        } else {
            requireView().findViewById<View>(IdResources.debit_tag_container).visibility = android.view.View.GONE
            requireView().findViewById<View>(IdResources.recycler_view_debit).visibility = android.view.View.GONE

        }

        if(creditBrandProfiles.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(IdResources.recycler_view_credit).apply {
                setNestedScrollingEnabled(false)
                adapter = BrandProfileAdapter(activity!!, creditBrandProfiles, this@BrandProfileFragment)
            }
        } else {
            requireView().findViewById<View>(IdResources.credit_tag_container).visibility = android.view.View.GONE
            requireView().findViewById<View>(IdResources.recycler_view_credit).visibility = android.view.View.GONE

        }

    }

    // region BrandClickListener Callback

    override fun onBrandSelected(brandProfile: BrandProfileDTO) {
        handleState(viewModel.selectBrandProfile(brandProfile))
    }

    // endregion

    // region Fragment Implementation
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here because requireView() needs the fragment's view to exist already.
        setupRecyclerViews()
    }
    // endregion

}
