/*
 * Shows a bottom sheet with a collapsed header and two panels, one for a date period and one for
 * suppliers, and writes confirmed choices into the shared PaymentFilterViewModel. A date can come
 * from a preset chip, a range picker or a single-day picker. Each path resets the other two and
 * leaves the chosen range in customDates as "start;end". Opening a panel hides the header and
 * expands the sheet, and confirming hides the panel and updates the header text and view model.
 * onViewCreated copies the view model's state into the views before any listener is attached.
 */
package app.payments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.adapters.SupplierSelectionAdapter
import app.databinding.OrderDetailsBinding
import app.extensions.convertDateFormat
import app.extensions.toEndOfDayDate
import br.com.cylafen.data.enums.DatePeriod
import br.com.cylafen.data.enums.DatePeriodEnum
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Bottom sheet for filtering supplier payments by date period and by supplier.
 */
class SupplierPaymentFilterFragment(
    viewModel: PaymentFilterViewModel? = null,
    private val suppliers: List<SupplierDTO> = emptyList()
) : BottomSheetDialogFragment() {

    /**
     * Resolved on first access, so the constructor argument must be non-null before any view code
     * runs.
     */
    private val viewModel by lazy { viewModel!! }

    val fragmentTag = "PaymentFilterSheetFragment"

    // Selected range as "start;end", both formatted as dd/MM/yyyy HH:mm:ss
    private var customDates: String? = null
    /**
     * When set, this takes precedence over customDates in applyDateFilter, and customDates then
     * holds the range computed for this period.
     */
    private var selectedPeriod: DatePeriodEnum? = null
    private var _binding: OrderDetailsBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created in populateInitialState, which runs before the listeners that read it are attached.
     */
    private lateinit var suppliersAdapter: SupplierSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the filter it sets and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * If a preset period is chosen it wins, and customDates must already hold its range from
     * updateDateStringFromPeriod. Otherwise a picked range gives a custom period, and with neither
     * the view model's period is cleared to null.
     */
    private fun applyDateFilter(view: View) {
        binding.bodyLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        when {
            selectedPeriod != null -> {
                binding.titleText.text = getString(selectedPeriod!!.periodName)
                viewModel.datePeriod = DatePeriod.PeriodByEnum(selectedPeriod!!, customDates!!)
            }
            customDates != null -> {
                binding.titleText.text = getString(R.string.date_period_defined_by_user)
                viewModel.datePeriod = DatePeriod.CustomPeriod(customDates!!)
            }
            else -> {
                binding.titleText.text = getString(R.string.date_period_none)
                viewModel.datePeriod = null
            }
        }
    }

    /**
     * An empty selection writes an empty list and restores the plain supplier label, while a
     * non-empty one shows its count.
     */
    private fun applySupplierFilter(view: View) {
        if (suppliersAdapter.getSelectedSuppliers().isNotEmpty())
            binding.subtitleText.text =
                getString(R.string.supplier_count, suppliersAdapter.getSelectedSuppliers().size)
        else binding.subtitleText.text = getString(R.string.supplier)
        binding.summaryLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        viewModel.suppliers = suppliersAdapter.getSelectedSuppliers()
    }

    private fun onClearDateClick(view: View) = clearDateSelection()
    private fun onClearSupplierClick(view: View) = clearSupplierSelection()
    /**
     * The two clear helpers only reset local state and views. Only this handler also resets the
     * view model directly, while the single-section clears reach it on the next apply.
     */
    private fun onClearAllClick(view: View) {
        clearDateSelection()
        clearSupplierSelection()
        binding.titleText.text = getString(R.string.date_period_none)
        binding.subtitleText.text = getString(R.string.supplier)

        viewModel.clearFilters()
    }

    private fun openDateLayout(view: View) {
        binding.headerLayout.visibility = View.GONE
        // Expanding keeps the whole date panel visible instead of leaving it in the peeked state.
        binding.bodyLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun openSupplierLayout(view: View) {
        binding.headerLayout.visibility = View.GONE
        binding.summaryLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A checkedId of -1 means the group lost its selection, so both date values stay null.
     * Unchecking the toggle chips can fire their listeners, which reset the same two fields, so
     * selectedPeriod is assigned only afterwards.
     */
    private fun onChipChecked(group: ChipGroup, checkedId: Int) {
        customDates = null
        selectedPeriod = null
        if (checkedId > -1) {
            binding.statusChip.isChecked = false
            binding.secondChip.isChecked = false
            // The tag holds the enum value set on each chip in populateInitialState.
            selectedPeriod = binding.filterGroup.findViewById<Chip>(checkedId).tag as? DatePeriodEnum
            updateDateStringFromPeriod()
        }
    }

    /**
     * Clearing the preset chips and the day chip may fire their listeners, which only reset
     * already-null fields. customDates is filled later by the picker's positive button.
     */
    private fun onDateRangeToggled(button: CompoundButton, isChecked: Boolean) {
        customDates = null
        selectedPeriod = null
        if (isChecked) {
            clearChipSelection()
            binding.secondChip.isChecked = false
            showDateRangePicker()
        }
    }

    /**
     * Mirrors onDateRangeToggled with the roles of the two toggle chips swapped.
     */
    private fun onDayToggled(button: CompoundButton, isChecked: Boolean) {
        customDates = null
        selectedPeriod = null
        if (isChecked) {
            clearChipSelection()
            binding.statusChip.isChecked = false
            showDayPicker()
        }
    }

    private fun onDaySelected(selection: Long) {
        // Both ends are the same instant, and setCustomRange stretches the end to the end of that
        // day.
        val range = Pair(selection, selection)
        setCustomRange(range)
    }

    private fun clearDateSelection() {
        customDates = null
        selectedPeriod = null
        clearChipSelection()
        binding.secondChip.isChecked = false
        binding.statusChip.isChecked = false
    }

    /**
     * selectedPeriod is reset here as well, because clearCheck fires no listener when no chip was
     * checked.
     */
    private fun clearChipSelection() {
        binding.filterGroup.clearCheck()
        selectedPeriod = null
    }

    private fun clearSupplierSelection() {
        suppliersAdapter.clearSelection()
    }

    @SuppressLint("SimpleDateFormat")
    fun setCustomRange(dateRange: Pair<Long, Long>) {
        // Both stamps use UTC, the zone in which the date picker reports its selections. The end
        // date is passed through toEndOfDayDate in that zone, so a one-day range spans the whole
        // day.
        val tz = TimeZone.getTimeZone("UTC")
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        format.timeZone = tz
        val initDate = Date(dateRange.first!!)
        val endDate = Date(dateRange.second!!).toEndOfDayDate(tz)
        customDates = "${format.format(initDate)};${format.format(endDate)}"
    }

    private fun setupPeriodListeners() {
        // These two buttons confirm the date panel and the supplier panel respectively.
        binding.retryButton.setOnClickListener { applyDateFilter(it) }
        binding.shareButton.setOnClickListener { applySupplierFilter(it) }
    }

    private fun setupActionListeners() {
        // Cancel clears the date, confirm clears the suppliers, and add clears everything.
        binding.cancelButton.setOnClickListener { onClearDateClick(it) }
        binding.confirmButton.setOnClickListener { onClearSupplierClick(it) }
        binding.addButton.setOnClickListener { onClearAllClick(it) }
    }

    private fun setupLayoutOpenListeners() {
        binding.footerLayout.setOnClickListener { openDateLayout(it) }
        binding.actionsLayout.setOnClickListener { openSupplierLayout(it) }
    }

    private fun setupCheckListeners() {
        binding.statusChip.setOnCheckedChangeListener { button, isChecked ->
            onDateRangeToggled(button, isChecked)
        }
        binding.secondChip.setOnCheckedChangeListener { button, isChecked ->
            onDayToggled(button, isChecked)
        }
        binding.filterGroup.setOnCheckedChangeListener { group, checkedId ->
            onChipChecked(group, checkedId)
        }
    }

    /**
     * This runs before any check listener is attached, so restoring the toggle chips and the
     * preset chip opens no picker and resets no state.
     */
    private fun populateInitialState() {
        binding.headerLayout.visibility = View.VISIBLE
        // The supplier section opener is hidden when there are no suppliers to choose from.
        binding.actionsLayout.visibility = if (suppliers.isNotEmpty()) View.VISIBLE else View.GONE
        suppliersAdapter = SupplierSelectionAdapter(suppliers, viewModel.suppliers)
        binding.itemsList.adapter = suppliersAdapter

        when (val datePeriod = viewModel.datePeriod) {
            is DatePeriod.PeriodByEnum -> {
                selectedPeriod = datePeriod.period
                updateDateStringFromPeriod()
                binding.titleText.text = getString(selectedPeriod!!.periodName)
            }
            is DatePeriod.CustomPeriod -> {
                customDates = datePeriod.dates
                binding.titleText.text = getString(R.string.date_period_defined_by_user)
                // Both stamps are cut to their day part. Two stamps on the same calendar day
                // compare equal, so the restored range is shown on the day chip, and any longer
                // range is shown on the range chip.
                val dates = customDates!!.split(";")
                val init =
                    dates[0].convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy")
                val end =
                    dates[1].convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy")
                val isDay = init == end
                binding.secondChip.isChecked = isDay
                binding.statusChip.isChecked = !isDay
            }
            null ->
                binding.titleText.text = getString(R.string.date_period_none)
        }
        if (viewModel.suppliers.isNotEmpty())
            binding.subtitleText.text =
                getString(R.string.supplier_count, viewModel.suppliers.size)

        // One chip is created per enum value, tagged with that value and given a generated id so
        // the group can report it.
        DatePeriodEnum.values().forEach {
            val chip = layoutInflater.inflate(
                R.layout.chip_filter,
                binding.filterGroup,
                false
            ) as Chip
            chip.text = getString(it.periodName)
            chip.tag = it
            chip.id = ViewCompat.generateViewId()
            chip.isChecked = it == selectedPeriod

            binding.filterGroup.addView(chip)
        }
    }

    private fun showDateRangePicker() {
        val materialDateBuilder = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.ThemeOverlay_Evs_MaterialCalendar)
            .setTitleText(R.string.date_period_specify_range)
        val picker = materialDateBuilder.build()
        picker.show(childFragmentManager, picker.toString())

        // Dismissing without a choice unchecks the range chip, and its listener then clears the
        // date state.
        picker.addOnNegativeButtonClickListener {
            binding.statusChip.isChecked = false
        }
        picker.addOnCancelListener {
            binding.statusChip.isChecked = false
        }
        picker.addOnPositiveButtonClickListener { rangeDate ->
            setCustomRange(rangeDate)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun updateDateStringFromPeriod() {
        val format = "dd/MM/yyyy HH:mm:ss"
        val sdf = SimpleDateFormat(format)
        // Unlike setCustomRange, this formats in the default time zone of the device.
        val dates = selectedPeriod?.dates

        val initDate = sdf.format(dates?.first)
        val endDate = sdf.format(dates?.second)
        customDates = "$initDate;$endDate"
    }

    private fun showDayPicker() {
        val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_Evs_MaterialCalendar)
            .setTitleText(R.string.date_period_specify_day)
        val picker = materialDateBuilder.build()
        picker.show(childFragmentManager, picker.toString())

        picker.addOnNegativeButtonClickListener {
            binding.secondChip.isChecked = false
        }
        picker.addOnCancelListener {
            binding.secondChip.isChecked = false
        }
        picker.addOnPositiveButtonClickListener { day ->
            onDaySelected(day)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The return value of the superclass is ignored, and the data-binding root is used
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_supplier_payment_filter,
            container,
            false
        )
        // This lets the data binding observe lifecycle-aware values only while the fragment's view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored first so that the listeners wired below see only user changes.
        populateInitialState()
        setupLayoutOpenListeners()
        setupPeriodListeners()
        setupActionListeners()
        setupCheckListeners()
    }
}
