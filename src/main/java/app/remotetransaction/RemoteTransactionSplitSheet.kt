/*
 * Bottom sheet for editing one supplier's split of a remote transaction, entered either as a money
 * amount or as a percentage, with a checkbox for carrying the charge fee. Setup runs in a fixed
 * order, each step using what the previous one set up. onAttach injects the ViewModel factory.
 * onCreateView copies both totals into SplitCollectViewModel and inflates the binding.
 * onViewCreated fills the fields from supplierDto and wires the buttons. The fee checkbox chooses
 * whether the raw or the liquid total is shown as the limit, and its state goes into every
 * conversion and validation. Confirming validates the entry, builds a new split through the
 * ViewModel, hands it to editSplitCallback and dismisses.
 */
package app.remotetransaction

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TransferSplitBinding
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import app.extensions.addMoneyMask
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The totals arrive as strings and are only handed to the ViewModel in onCreateView.
 * editSplitCallback receives the edited split when confirming succeeds.
 */
class RemoteTransactionSplitSheet(
    private val totalLiquidValue: String = "",
    private val totalRawValue: String = "",
    val supplierDto: RemoteTransactionSupplierSplitDto = RemoteTransactionSupplierSplitDto("", null, null),
    val editSplitCallback: ((RemoteTransactionSupplierSplitDto) -> Unit) = {}
) : BottomSheetDialogFragment() {
    private var binding: TransferSplitBinding? = null
    val sheetTag = "RemoteTransactionSplitSheetFragment"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Lazy, so the factory injected in onAttach is in place before the first access in
    // onCreateView; reading it before injection would throw on the uninitialized factory.
    private val viewModel: SplitCollectViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SplitCollectViewModel::class.java]
    }

    // Fills the fields from the supplier being edited, so reopening the sheet shows its current
    // split rather than zeros.
    private fun populateFields() {
        getBinding().supplierName.text = supplierDto.supplierName
        // A null applyChargeFee is treated the same as false.
        getBinding().splitWithTaxCheckbox.isChecked = supplierDto.applyChargeFee ?: false

        // A supplier without a split value starts with a formatted zero in the money field.
        val splitValue =
            if (supplierDto.splitValue != null) {
                CurrencyFormatter.format(supplierDto.splitValue!!)
            } else {
                CurrencyFormatter.format(BigDecimal.ZERO)
            }

        getBinding().editTextMoney.setText(splitValue)

        getBinding().installmentValueText.text = buildInstallmentsText()

        getBinding().editTextPercent.addMoneyMask()
        getBinding().editTextMoney.addMoneyMask()
        // Focus goes to the money field, the field this method fills with the current split.
        getBinding().editTextMoney.requestFocus()
    }

    // Restores the unchecked fee box, the liquid limit text and zero in both fields, and clears
    // any error. The visible money or percent mode is left as it is.
    private fun resetFields() {
        getBinding().splitWithTaxCheckbox.isChecked = false
        getBinding().installmentValueText.text =
            getString(R.string.split_value_limit, viewModel.totalLiquidValue)

        // setScale(2) on zero gives "0.00", so both fields keep two decimal places.
        getBinding().editTextMoney.setText(BigDecimal.ZERO.setScale(2).toPlainString())
        getBinding().editTextPercent.setText(BigDecimal.ZERO.setScale(2).toPlainString())

        viewModel.clearError()
    }

    private fun getBinding() = binding!!

    // Logs a "split_type" analytics event with an is_percentage flag; it runs only after a split
    // has been confirmed.
    private fun saveSplitType(isPercentage: Boolean) {
        val params = Bundle()
        params.putBoolean("is_percentage", isPercentage)

        AnalyticsTracker.logEvent(
            "split_type",
            params
        )
    }

    private fun bindListeners() {
        getBinding().btnCancelSplits.setOnClickListener(this::onResetClick)
        getBinding().btnMoney.setOnClickListener(this::onMoneyModeClick)
        getBinding().btnPercentile.setOnClickListener(this::onPercentModeClick)
        getBinding().splitWithTaxCheckbox.setOnClickListener(this::onInstallmentsClick)
        getBinding().btnConfirmSplits.setOnClickListener(this::onConfirmClick)
        getBinding().btnClose.setOnClickListener(this::onCancelClick)
        getBinding().taxDivisionButton.setOnClickListener(this::onToggleDetailsClick)
    }

    private fun onResetClick(view: View) {
        resetFields()
    }

    private fun onMoneyModeClick(view: View) {
        // If money mode is already showing, nothing is recalculated; toggleMode(true) shows the
        // money layout and hides the percent one.
        when (getBinding().layoutMoneyValue.visibility) {
            View.VISIBLE -> return
            else -> toggleMode(true)
        }

        // Converts the percent entry into a money amount, taking the fee checkbox into account, so
        // switching modes keeps the same split.
        getBinding().editTextMoney.setText(
            CurrencyFormatter.format(
                viewModel.calculateValue(
                    getBinding().editTextPercent.text.toString(),
                    getBinding().splitWithTaxCheckbox.isChecked
                )
            )
        )
    }

    private fun onPercentModeClick(view: View) {
        // toggleMode(false) shows the percent layout; if it is already visible, the click does
        // nothing.
        when (getBinding().layoutPercentValue.visibility) {
            View.VISIBLE -> return
            else -> toggleMode(false)
        }

        // Converts the money entry into a percentage and shows it as a plain decimal string.
        getBinding().editTextPercent.setText(
            viewModel.calculatePercentage(
                getBinding().editTextMoney.text.toString(),
                getBinding().splitWithTaxCheckbox.isChecked
            ).toPlainString()
        )

    }

    // A CheckBox toggles before its click listener runs, so isChecked already holds the new state.
    // Checked shows the raw total as the limit, unchecked the liquid one. The error is cleared
    // because the limit has just changed.
    private fun onInstallmentsClick(view: View) {
        if (getBinding().splitWithTaxCheckbox.isChecked) {
            getBinding().installmentValueText.text =
                getString(R.string.split_value_limit, viewModel.totalRawValue)
        } else {
            getBinding().installmentValueText.text =
                getString(R.string.split_value_limit, viewModel.totalLiquidValue)
        }

        viewModel.clearError()
    }

    // The branch is picked by btnMoney's checked state. In both branches createSplit receives a
    // money amount, because a percentage is converted through calculateValue first. A failed
    // validation returns early and leaves the sheet open.
    private fun onConfirmClick(view: View) {
        if (getBinding().btnMoney.isChecked) {
            if (!viewModel.validateValue(
                    getBinding().editTextMoney.text.toString(),
                    getBinding().splitWithTaxCheckbox.isChecked
                )
            ) {
                return
            }

            editSplitCallback(
                viewModel.createSplit(
                    supplierDto,
                    CurrencyParser.parse(getBinding().editTextMoney.text.toString())!!,
                    getBinding().splitWithTaxCheckbox.isChecked
                )
            )

            saveSplitType(false)
        } else {
            if (!viewModel.validatePercent(
                    getBinding().editTextPercent.text.toString(),
                    getBinding().splitWithTaxCheckbox.isChecked
                )
            ) {
                return
            }

            editSplitCallback(
                viewModel.createSplit(
                    supplierDto,
                    viewModel.calculateValue(
                        getBinding().editTextPercent.text.toString(),
                        getBinding().splitWithTaxCheckbox.isChecked
                    ),
                    getBinding().splitWithTaxCheckbox.isChecked
                )
            )

            saveSplitType(true)
        }

        // Reached only after a split has been passed to editSplitCallback.
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // Shows or hides the fee details, then shows btnClose only while those details are visible.
    // The sheet is then set to fully expanded so the change is in view.
    private fun onToggleDetailsClick(view: View) {
        getBinding().taxSharingLayout.visibility =
            if (getBinding().taxSharingLayout.visibility != View.VISIBLE) {
                View.VISIBLE
            } else View.GONE

        getBinding().btnClose.visibility =
            if (getBinding().taxSharingLayout.visibility != View.VISIBLE) {
                View.GONE
            } else View.VISIBLE

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun toggleMode(isPercentage: Boolean) {
        getBinding().layoutMoneyValue.visibility = if (isPercentage) View.VISIBLE else View.GONE
        getBinding().layoutPercentValue.visibility = if (isPercentage) View.GONE else View.VISIBLE
        viewModel.clearError()
    }

    // Picks the raw total when applyChargeFee is true, and the liquid total when it is false or
    // null.
    private fun buildInstallmentsText(): String {
        return if (supplierDto.applyChargeFee == true) {
            getString(
                R.string.split_value_limit,
                viewModel.totalRawValue
            )
        } else {
            getString(
                R.string.split_value_limit,
                viewModel.totalLiquidValue
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the supplier it splits and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // fragment callback runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both totals are copied before the binding is created, so the layout bound to the
        // ViewModel and the limit text built later already see them.
        viewModel.totalLiquidValue = totalLiquidValue
        viewModel.totalRawValue = totalRawValue

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_remote_transaction_split_sheet,
            container, false
        )

        getBinding().lifecycleOwner = viewLifecycleOwner
        getBinding().viewModel = viewModel

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateFields()
        bindListeners()
    }
}
