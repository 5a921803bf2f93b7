/*
 * Lists products from the shared simulator view model and turns a product tap into a
 * SimulatorResult via selectProduct. ShowMessage results show a toast and stay, ChooseBrand goes
 * to the payment brand screen, and BrandSelected skips straight to the result screen. Each handled
 * result pushes this fragment's class name onto viewModel.screenStack before acting.
 */
package br.com.cylafen.features.simulator

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ProductListAdapter
import app.base.BaseBindingFragment
import app.databinding.BaseListBinding
import app.res.IdResources
import app.simulator.PaymentBrandDirections
import app.simulator.SaleSimulatorViewModel
import app.simulator.SimulatorResult
import br.com.cylafen.data.remote.dto.ProductDTO
import br.com.saudeservice.R

class ProductOptionFragment : BaseBindingFragment<BaseListBinding, SaleSimulatorViewModel>(
    SaleSimulatorViewModel::class), ProductListAdapter.ProductClickListener {

    override fun getLayoutResource(): Int = R.layout.fragment_product_option

    private fun handleState(state: SimulatorResult) {

        // Pushed for every result, including those that show a toast or stay on this screen.
        viewModel.screenStack.add(this::class.java.simpleName)

        val action = when (state) {
            is SimulatorResult.ChooseProduct,
            is SimulatorResult.Dismiss -> null

            is SimulatorResult.ShowMessage -> {
                // Shown instead of navigating; null keeps the user here to pick another product.
                Toast.makeText(activity, state.messageRes, Toast.LENGTH_SHORT).show()
                null
            }

            is SimulatorResult.ChooseBrand ->
                PaymentBrandDirections.toPaymentBrandFragment()

            is SimulatorResult.BrandSelected ->
                PaymentBrandDirections.toResultFragment()
        }

        action?.let { destination -> findNavController().navigate(destination) }

    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(IdResources.recycler_view_simulator_items).apply {
            setNestedScrollingEnabled(false)
            // The adapter takes its items from the view model and reports picks back through
            // onProductClick.
            adapter = ProductListAdapter(activity!!, viewModel, this@ProductOptionFragment)
        }
    }

    // region ProductClickListener Callback

    override fun onProductClick(item: ProductDTO) {
        // The view model decides the next step from the chosen product.
        handleState(viewModel.selectProduct(item))
    }

    // endregion

    // region Fragment Implementation
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, as requireView() in setupRecyclerView needs it.
        setupRecyclerView()
    }
    // endregion

}
