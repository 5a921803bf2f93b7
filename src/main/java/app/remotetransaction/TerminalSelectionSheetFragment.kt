/*
 * Bottom sheet that lists the terminals it was constructed with and reports the user's pick
 * through the setTerminal callback. The list and callback are constructor arguments with empty
 * defaults. The binding is inflated in onCreateView, and the adapter is attached once the view
 * exists.
 */
package app.remotetransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapters.TerminalListAdapter
import app.databinding.BaseRecyclerBinding
import br.com.cylafen.data.remote.dto.RemoteApiTerminalDTO
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TerminalSelectionSheetFragment(
    private val terminalList: List<RemoteApiTerminalDTO> = emptyList(),
    private val setTerminal: (String) -> Unit = {}
) : BottomSheetDialogFragment() {
    // Tag string for callers that show the sheet.
    val sheetTag = "RemoteTransactionTerminalSelectionSheetFragment"

    private var _binding: BaseRecyclerBinding? = null
    // Throws if accessed before onCreateView has inflated the layout.
    private val binding get() = _binding!!
    private lateinit var terminalListAdapter: TerminalListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the terminals it lists and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the bottom sheet dialog hosts the returned root.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_remote_transaction_terminal_sheet,
            container,
            false
        )
        // Ties the binding's observers to the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the callback directly, so the String the adapter passes to it goes
        // to the caller unchanged.
        terminalListAdapter = TerminalListAdapter(terminalList, setTerminal)
        binding.recyclerList.adapter = terminalListAdapter
    }
}
