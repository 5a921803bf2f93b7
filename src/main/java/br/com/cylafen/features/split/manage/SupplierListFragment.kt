package br.com.cylafen.features.split.manage

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SupplierAdapter
import app.base.BaseViewModelFragment
import app.databinding.ListBaseBinding
import app.extensions.navigateToDirections
import app.payments.SupplierListViewModel
import app.payments.SupplierNavDirections2
import app.res.IdResources
import br.com.saudeservice.R

class SupplierListFragment: BaseViewModelFragment<ListBaseBinding, SupplierListViewModel>(SupplierListViewModel::class) {

    override val layoutId: Int = R.layout.fragment_supplier_list

    /**
     * Looked up in the current view on each use, so it is valid only while the view exists.
     */
    private val contactConsultantText get() =
        requireView().findViewById<TextView>(IdResources.contact_consultant_text)

    private val recyclerView get() =
        requireView().findViewById<RecyclerView>(IdResources.recycler_view)

    override fun bindViewModel() {
        binding.item = viewModel
    }

    /**
     * Tapping the consultant text closes the hosting activity with RESULT_OK and no result data.
     */
    private fun finishWithResult(view: View) {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactConsultantText.setOnClickListener { finishWithResult(it) }
        // The new-payment callback opens the receivables group, and the details callback
        // opens the supplier details. Both get the tapped supplier.
        recyclerView.adapter = SupplierAdapter(
            newPaymentClickHandler = { supplier ->
                navigateToDirections(SupplierNavDirections2.toReceivablesGroup(supplier))
            }, supplierDetailsClickHandler = { supplier ->
                navigateToDirections(SupplierNavDirections2.toSupplierDetails(supplier))
            }
        )
    }

}
