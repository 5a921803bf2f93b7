/*
 * Bottom sheet that shows a read-only list of supplier splits. The splits and the three
 * transaction amounts given to the constructor go unchanged into a SplitSummaryAdapter.
 * onCreateView inflates the data-bound layout, and onViewCreated then builds the adapter and wires
 * the close button, so the list is filled only once the binding exists.
 */
package app.remotetransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapters.SplitSummaryAdapter
import app.databinding.SplitSummaryBinding
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal

class IndividualSplitSummarySheet(
    private val splits: List<RemoteTransactionSupplierSplitDto> = emptyList(),
    private val transactionLiquidValue: BigDecimal = BigDecimal.ZERO,
    private val transactionRawValue: BigDecimal = BigDecimal.ZERO,
    private val splitLimit: BigDecimal = BigDecimal.ZERO
) : BottomSheetDialogFragment() {
    val fragmentTag = "IndividualSplitSummarySheetFragment"
    private lateinit var terminalListAdapter: SplitSummaryAdapter

    /**
     * Assigned in onCreateView and read through getBinding; it stays null until the view is
     * inflated.
     */
    private var binding: SplitSummaryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the splits it was given and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated below, so whatever the superclass returns is not used.
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_individual_split_summary_sheet,
            container, false
        )

        // With the view's lifecycle as owner, LiveData bound in the layout stops updating when the
        // view is destroyed, even if the fragment itself lives on.
        getBinding().lifecycleOwner = viewLifecycleOwner

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the amounts exactly as passed in, including the zero defaults when the
        // sheet was built without arguments.
        terminalListAdapter = SplitSummaryAdapter(splits, transactionLiquidValue, transactionRawValue, splitLimit)

        getBinding().splitsList.adapter = terminalListAdapter
        getBinding().closeButton.setOnClickListener(this::onCloseClick)
    }

    /**
     * Throws a NullPointerException if called before onCreateView has assigned binding.
     */
    private fun getBinding() = binding!!

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
