/*
 * Lists the suppliers loaded by the shared SplitViewModel and passes the tapped one on to the
 * receivables group screen. onActivityCreated registers the observer and click listeners before
 * calling loadSuppliers, and the retry button repeats that load. Each emitted list replaces the
 * adapter and asks the hosting SplitActivity to set up its tutorial.
 */
package br.com.cylafen.features.split

import app.adapters.SupplierListAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import app.databinding.ListBinding
import app.receivables.ReceivablesGroupDirections
import app.receivables.SplitViewModel

class SuppliersFragment :
        BaseBindingFragment<ListBinding, SplitViewModel>(SplitViewModel::class), SupplierListAdapter.SupplierClickListener {
    /**
     * A getter rather than lazy, so the view is looked up again on every access.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.suppliersListRecyclerView)
    /**
     * Cast to a nullable type: null when there is no activity, but a ClassCastException if the
     * host is some other activity.
     */
    private val splitActivity by lazy { activity as SplitActivity? }

    @LayoutRes
    override fun getLayoutResource(): Int {
        return R.layout.fragment_suppliers
    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeSuppliers()
        setupClickListeners()

        viewModel.loadSuppliers()
    }

    override fun onSupplierSelected(item: SupplierDTO) {
        // The choice is stored on the view model before navigating away.
        viewModel.selectedSupplier = item
        findNavController().navigate(ReceivablesGroupDirections.toReceivablesGroup())
    }

    private fun observeSuppliers() {
        viewModel.suppliers.observe(viewLifecycleOwner) { list ->
            recyclerView.adapter = SupplierListAdapter(list, this@SuppliersFragment)
            splitActivity?.setupTutorial()
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<View>(R.id.try_again_button).setOnClickListener {
            viewModel.loadSuppliers()
        }

        requireView().findViewById<TextView>(R.id.closeSupplierScreen).setOnClickListener {
            // Closing reports RESULT_OK to the caller and finishes the whole activity.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
