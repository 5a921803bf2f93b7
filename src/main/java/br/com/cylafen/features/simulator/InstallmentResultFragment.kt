/*
 * Shows the installment options computed by the shared simulator view model and lets the user
 * start a sale from one of them. onViewCreated asks the view model to refresh installments,
 * attaches the adapter, then observes installments so each emission redraws the list. Confirming
 * an installment in the dialog returns the sale value to the calling activity with RESULT_OK and
 * finishes it. The add action instead finishes with no result set, and each path reports the
 * outcome through trackFinished.
 */
package br.com.cylafen.features.simulator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SimulatorInstallmentAdapter
import app.base.BaseBindingFragment
import app.databinding.BaseScrollBinding
import app.extensions.CurrencyFormatter
import app.extensions.showConfirmMessageDialog
import app.res.IdResources
import app.simulator.SaleSimulatorViewModel
import br.com.saudeservice.R
import java.math.BigDecimal

class InstallmentResultFragment : BaseBindingFragment<BaseScrollBinding, SaleSimulatorViewModel>(
    SaleSimulatorViewModel::class), SimulatorInstallmentAdapter.SimulatorCellListener {

    override fun getLayoutResource(): Int = R.layout.fragment_installment_result

    /**
     * Built on first use in setupRecyclerView, which needs the fragment attached because of
     * activity!!.
     */
    private val adapter: SimulatorInstallmentAdapter by lazy {
        SimulatorInstallmentAdapter(activity!!, viewModel, this)
    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    // region ItemsChanged Observer Callback

    private fun onItemsChanged(items: List<Any>) {
        // The emitted items are not handed to the adapter; it is only told to redraw every row.
        adapter.notifyDataSetChanged()
    }

    // endregion

    // region SimulatorCellListener Callback

    override fun onAddClick() {
        // No setResult here, so the caller gets no sale value from this path.
        viewModel.trackFinished(false)
        activity?.finish()
    }

    override fun onInstallmentClick(value: BigDecimal, installmentNumber: Int) {
        showConfirmationDialog(value, installmentNumber)
    }

    // endregion

    // region Methods

    private fun showConfirmationDialog(saleValue: BigDecimal, installmentNumber: Int) {
        // installmentNumber picks the plural form and also fills the second placeholder; for 3
        // installments the quantity 3 chooses the form and the formatted sale value fills the
        // first placeholder.
        val message = resources.getQuantityString(R.plurals.start_new_sale_dialog_message,
                installmentNumber,
                CurrencyFormatter.format(saleValue),
                installmentNumber)

        // The dialog is shown only while the fragment has an activity. On confirm the result is
        // set before finish() so the caller receives the sale value under the
        // "br.com.cylafen.INTENT_SALE_VALUE" extra.
        activity?.showConfirmMessageDialog(
                R.string.start_sale_confirmation_title,
                message, positiveButtonCallback = {

            val resultIntent = Intent()
            resultIntent.putExtra("br.com.cylafen.INTENT_SALE_VALUE", saleValue)
            activity?.setResult(Activity.RESULT_OK, resultIntent)

            viewModel.trackFinished(true)

            activity?.finish()

            it.dismiss()
        })?.show()
    }

    private fun observeItems() {
        // Observed with the view lifecycle as owner, so updates keep arriving for as long as the
        // fragment's view lives.
        viewModel.installments.observe(viewLifecycleOwner) { items ->
            return@observe onItemsChanged(items)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(IdResources.recycler_view_installments).apply {
            setNestedScrollingEnabled(false)
            adapter = this@InstallmentResultFragment.adapter
        }
    }

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh is requested before observing, so the observer sees the updated list.
        viewModel.updateInstallments()
        setupRecyclerView()
        observeItems()
    }

}
