/*
 * Lets the user review and edit how a remote transaction is split among suppliers, then hands the
 * result back to the previous screen. On view creation it loads the transaction from the arguments
 * into the view model, sets the toolbar title and attaches an adapter that starts empty. That
 * adapter is refilled whenever `viewModel.splits` emits, and a persistent hint snackbar is shown.
 * Tapping a supplier opens a bottom sheet whose edits go back through the view model, and the
 * other buttons reset, clear, confirm or cancel.
 */
package br.com.cylafen.features.remoteTransaction

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.adapters.RemoteSplitSupplierAdapter
import app.base.BaseViewModelFragment
import app.databinding.PaymentMethodsBinding
import app.extensions.setPreviousResult
import app.orderdetails.OrderStatusView
import app.remotetransaction.RemoteTransactionPaymentBrandFragmentArgs
import app.remotetransaction.RemoteTransactionSplitSheet
import app.remotetransaction.RemoteTransactionSplitViewModel
import app.res.IdResources
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import com.google.android.material.snackbar.Snackbar

class RemoteTransactionSplitFragment :
    BaseViewModelFragment<PaymentMethodsBinding, RemoteTransactionSplitViewModel>(RemoteTransactionSplitViewModel::class){

    /**
     * Created in `onViewCreated` before `setupListeners`, because the `splits` observer writes to
     * it.
     */
    private lateinit var suppliersListAdapter: RemoteSplitSupplierAdapter
    override val layoutId = R.layout.fragment_remote_transaction_split

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun dismissSnackbar(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    private fun onSuppliersChanged(list: List<RemoteTransactionSupplierSplitDto>?) {
        // Uses the view model's current `splits` value, which is the value just delivered to this
        // observer.
        suppliersListAdapter.updateItems(viewModel.splits.value)
    }

    private fun onResetClicked(view: View) {
        // The re-fetched suppliers reach the adapter through the `splits` observer.
        viewModel.fetchSuppliers()
    }

    private fun onConfirmClicked(view: View) {
        findNavController().apply {
            // The active splits are stored under a fixed key for the previous back-stack entry
            // before the pop, so the result is already set when the caller resumes.
            this@RemoteTransactionSplitFragment.setPreviousResult(viewModel.getActiveSplits(),
                "br.com.cylafen.REMOTE_TRANSACTION_SPLITS"
            )
            popBackStack()
        }
    }

    private fun onRefreshClicked(view: View) {
        viewModel.clearSplitValues()
        // The adapter is redrawn directly after clearing, without waiting for a new `splits`
        // emission.
        suppliersListAdapter.notifyDataSetChanged()
    }

    private fun onCancelClicked(view: View) {
        // Sets a result code on the host activity and closes it, which leaves the whole flow
        // rather than only this screen.
        activity?.setResult(3)
        activity?.finish()
    }

    private fun defineSplitClickListener(dto: RemoteTransactionSupplierSplitDto) {
        // Totals are computed with this supplier's split. Edits from the sheet go back through
        // `updateSplit`.
        val pair = viewModel.calculateTotalsWithSplit(dto)
        // `pair.first` and `pair.second` are the two totals returned by
        // `calculateTotalsWithSplit`.
        val fragment = RemoteTransactionSplitSheet(
            pair.first,
            pair.second,
            dto,
            viewModel::updateSplit
        )

        fragment.show(childFragmentManager, fragment.sheetTag)
    }

    private fun showSnackbar() {
        // The indefinite duration keeps the hint on screen until the OK action dismisses it, and
        // the text view is made multi-line so a long message is not cut to one line.
        Snackbar.make(
            view?.findViewById<View>(IdResources.rootLayout)!!,
            getString(R.string.remote_transaction_split_suppliers_snackbar_message),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.button_ok) {
                dismissSnackbar(this, it)
            }
            (view.findViewById<TextView>(R.id.snackbar_text)).isSingleLine = false
            show()
        }
    }

    private fun setupListeners() {
        viewModel.splits.observe(viewLifecycleOwner, ::onSuppliersChanged)

        // The reset button is looked up by id rather than through the binding; `!!` throws if the
        // view or that id is missing.
        view?.findViewById<View>(IdResources.resetButton)!!.setOnClickListener {
            onResetClicked(it)
        }

        binding.commonDefaultBankBtnEnd.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.commonDefaultBankBtnStart.setOnClickListener {
            onRefreshClicked(it)
        }

        binding.commonDefaultBankFooterText.setOnClickListener {
            onCancelClicked(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            RemoteTransactionPaymentBrandFragmentArgs.fromBundle(bundle)
                .apply {
                    // Reads `createRemoteTransaction` through the payment-brand screen's argument
                    // class.
                    viewModel.loadTransactionData(createRemoteTransaction)
                }
        }
        (activity as? OrderStatusView)
            ?.getTitleTextView()
            ?.setText(getString(R.string.remote_transaction_split_screen_title))
        // The `splits` observer registered in `setupListeners` supplies the real items.
        val list = emptyList<RemoteTransactionSupplierSplitDto>()
        suppliersListAdapter = RemoteSplitSupplierAdapter(list, viewModel, ::defineSplitClickListener)
        binding.commonDefaultBankBrandList.adapter = suppliersListAdapter
        setupListeners()

        showSnackbar()
    }
}
