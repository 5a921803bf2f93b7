/*
 * Builds one checkable chip for each OrderExpirationDateEnum value except ETERNAL and tags each
 * chip with its value. The checkbox stands for ETERNAL, and chips and checkbox uncheck each other.
 * The initial checks come from the state the caller passed. Accept writes the chosen value into
 * that state, or leaves it unchanged when nothing is chosen, and then dismisses.
 */
package recurrentpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.databinding.ExpirationDateBindingBase
import br.com.cylafen.data.enums.OrderExpirationDateEnum
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip

/**
 * Bottom sheet choosing how long a payment link stays valid: one chip per period, or the checkbox
 * for a link that never expires. Accept writes the choice into the given state.
 */
class InstallmentsDialog(private val state: MutableLiveData<OrderExpirationDateEnum> = MutableLiveData()) : BottomSheetDialogFragment() {

    val dialogTag = "OrderExpirationDateDialog"

    private lateinit var binding: ExpirationDateBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the link whose period it sets and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and is read by onViewCreated, which runs after this.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_expiration_date_filter, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ETERNAL has no chip because the checkbox stands for it.
        val periods = OrderExpirationDateEnum.values().filter { it != OrderExpirationDateEnum.ETERNAL }
        periods.forEach { period ->
            binding.expirationDateChipGroup.addView(Chip(requireContext()).apply {
                // Each chip gets a unique id so the group's checkedChipId can be resolved back to
                // the chip with findViewById.
                id = View.generateViewId()
                // The tag holds the enum value, which is read back on accept.
                tag = period
                setText(period.getChipText())
                isCheckable = true
                // The chip matching the current state starts checked; if state is null, none is
                // checked.
                isChecked = period == state.value
                // Checking a chip clears the checkbox; unchecking does nothing.
                setOnCheckedChangeListener { _, checked -> if (checked) binding.expirationEternalCheckbox.isChecked = false }
            })
        }
        // Single selection keeps at most one chip checked.
        binding.expirationDateChipGroup.isSingleSelection = true
        binding.expirationEternalCheckbox.isChecked = state.value == OrderExpirationDateEnum.ETERNAL
        binding.expirationEternalCheckbox.setOnCheckedChangeListener { _, checked ->
            if (checked) binding.expirationDateChipGroup.clearCheck()
        }
        binding.buttonAcceptDate.setOnClickListener {
            // When no chip is checked, checkedChipId is View.NO_ID, findViewById returns null, and
            // chip is null.
            val chip = binding.expirationDateChipGroup.findViewById<Chip>(binding.expirationDateChipGroup.checkedChipId)
            when {
                // The checkbox is tested first, so a checked checkbox gives ETERNAL.
                binding.expirationEternalCheckbox.isChecked -> state.value = OrderExpirationDateEnum.ETERNAL
                // If neither the checkbox nor a chip is checked, state keeps its previous value.
                chip != null -> state.value = chip.tag as OrderExpirationDateEnum
            }
            // The sheet closes whether or not anything was chosen.
            dismiss()
        }
    }
}
