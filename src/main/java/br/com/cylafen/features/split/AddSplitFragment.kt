/*
 * Shows a list of splittable payments, lets the user clear the separated ones, and goes on to the
 * split details screen after logging an analytics event. `onCreate` applies the selected type and
 * starts observing `payments` before any view exists. `onActivityCreated` wires the buttons and
 * creates a single adapter with an empty list. Later payment updates reach that adapter through
 * `updateAdapter`. `resetAdapter` throws the adapter away and builds a new one from the current
 * `payments` value.
 */
package br.com.cylafen.features.split

import app.adapters.SplittablePaymentAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import br.com.cylafen.data.model.SplittablePayment
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import app.databinding.SummaryBinding
import app.receivables.SplitDetailsDirections
import app.receivables.SplitViewModel
import app.res.IdResources

class AddSplitFragment() :
    BaseBindingFragment<SummaryBinding, SplitViewModel>(SplitViewModel::class) {

    /**
     * Stays null until `setupAdapter` runs; setting it back to null is what lets `setupAdapter`
     * build a new one.
     */
    private var adapter: SplittablePaymentAdapter? = null

    override fun getLayoutResource(): Int = R.layout.fragment_add_split

    /**
     * Looked up in the current view on each access, so it must not be read before the view exists.
     * The cast throws if the view is absent.
     */
    val recyclerView: RecyclerView get() =
        view?.findViewById<RecyclerView>(IdResources.rv_add_split) as RecyclerView

    private fun onAddSplitClicked(view: View) {
        viewModel.clearSeparatedPayments()
        resetAdapter()
    }

    private fun onConfirmClicked(view: View) {
        logSplitAdded()
        findNavController().navigate(SplitDetailsDirections.toSplitDetails())
    }

    private fun onClearClicked(view: View) {
        viewModel.applySelectedType()
    }

    private fun setupAdapter(sections: List<SplittablePayment>) {
        // This guard keeps one adapter at a time, and new data goes through `updateAdapter`
        // instead.
        if (adapter != null) return

        // `activity!!` throws if the fragment is not attached.
        adapter = SplittablePaymentAdapter(activity!!, sections, viewModel)
        recyclerView.adapter = adapter
    }

    private fun bindClickListeners() {
        (view?.findViewById<View>(IdResources.btn_add_split) as MaterialButton).setOnClickListener {
            onAddSplitClicked(
                it
            )
        }
        (view?.findViewById<View>(IdResources.btn_confirm_split) as MaterialButton).setOnClickListener {
            onConfirmClicked(
                it
            )
        }
        view?.findViewById<View>(IdResources.bt_clear)!!
            .setOnClickListener { onClearClicked(it) }
    }

    private fun observeSplittablePayments() {
        // Because this starts in `onCreate`, values that arrive before `setupAdapter` runs are
        // dropped by the safe call in `updateAdapter`.
        viewModel.payments.observe(this) { updateAdapter(it) }
    }

    private fun updateAdapter(sections: List<SplittablePayment>) {
        // The adapter gets a new ArrayList copy, not the list held by the LiveData.
        adapter?.updateItems(ArrayList(sections))
    }

    private fun resetAdapter() {
        // Clearing the adapter first gets past the guard in `setupAdapter`. `value!!` throws if
        // `payments` has never held a value.
        adapter = null
        setupAdapter(viewModel.payments.value!!)
    }

    private fun logSplitAdded() {
        val params = Bundle().apply {
            // Both values are sent as strings: the `toString` of the unpaid payments and the count
            // of separated payments.
            putString("total_receivable", viewModel.getUnpaidPayments().toString())
            putString("added_split", viewModel.separatedPayments.size.toString())
        }
        AnalyticsTracker.logEvent("split_added", params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindClickListeners()
        setupAdapter(emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.applySelectedType()

        observeSplittablePayments()
    }

    override fun setupView() {
        binding.setViewModel(viewModel)
    }
}
