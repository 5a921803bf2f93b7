/*
 * Collects the amount for the sale simulator in a fragment that shares SaleSimulatorViewModel.
 * Once the activity is created, it attaches a currency formatter to the amount field, observes
 * uiState and wires the next button. Each edit is reformatted by the view model, and a
 * ContentLayout state focuses the field and opens the keyboard. Pressing next asks the view model
 * for a SimulatorResult, records this screen in screenStack, then navigates to the matching
 * destination or shows a toast.
 */
package br.com.cylafen.features.simulator

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.base.BaseBindingFragment
import br.com.saudeservice.R
import app.databinding.DialogFormBinding
import app.extensions.KeyboardUtils
import app.res.IdResources
import app.simulator.ProductDirections
import app.simulator.SaleSimulatorViewModel
import app.simulator.SimulatorResult
import app.state.LayoutState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class ReceivedValueFragment : BaseBindingFragment<DialogFormBinding, SaleSimulatorViewModel>(
        SaleSimulatorViewModel::class
) {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_received_value
    }

    override fun setupView() {
        binding.viewModel = viewModel
    }

    private fun observeEvents() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            onFocusEvent(state)
        }
    }

    /**
     * Runs after the view exists, so the requireView lookups inside the three setup calls can
     * succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupAmountFormatter()
        observeEvents()
        bindNextButton()
    }

    private fun bindNextButton() {
        requireView().findViewById<MaterialButton>(IdResources.nextButton).setOnClickListener { onNextClick(it) }
    }

    /**
     * Looked up again through requireView on every access, so it throws if used before the view is
     * created or after it is destroyed.
     */
    private val amountInput: TextInputEditText
            get() =
                requireView().findViewById<TextInputEditText>(IdResources.amountEditText)

    private fun setupAmountFormatter() {
        amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                // An empty field is left alone, so the user can clear it without the formatter
                // refilling it.
                if (s.toString().isEmpty()) return

                // Detach while reformatting so setting the text does not trigger this watcher again
                amountInput.removeTextChangedListener(this)

                val textToSet = viewModel.formatCurrency(s)
                amountInput.setTextKeepState(textToSet)

                // Puts the cursor after the last character, since the formatted string can differ
                // in length from what was typed and the old position would no longer line up.
                Selection.setSelection(
                        amountInput.text,
                        textToSet.length
                )

                amountInput.addTextChangedListener(this)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Only ContentLayout reacts and every other state is ignored; each new ContentLayout emission
     * focuses the field again.
     */
    private fun onFocusEvent(state: LayoutState) {
        if (state is LayoutState.ContentLayout) {
            amountInput.requestFocus()
            KeyboardUtils.showKeyboard(this)
        }
    }

    private fun onNextClick(view: View) {
        // A null result from resolveNextStep means nothing happens.
        viewModel.resolveNextStep()?.let(::navigateTo)
    }

    private fun navigateTo(result:SimulatorResult) {
        // The name is pushed for every result, including ShowMessage and Dismiss, before it is
        // known whether navigation will happen.
        viewModel.screenStack.add(ReceivedValueFragment::class.java.simpleName)

        var directions: NavDirections? = null

        when (result) {
            SimulatorResult.ChooseProduct -> {
                directions = ProductDirections.toProductFragment()
            }
            SimulatorResult.ChooseBrand -> {
                directions = ProductDirections.toPaymentBrandFragment()
            }
            SimulatorResult.BrandSelected -> {
                directions = ProductDirections.toResultFragment()
            }
            is SimulatorResult.ShowMessage -> {
                Toast.makeText(
                        activity,
                        result.messageRes,
                        Toast.LENGTH_SHORT
                ).show()
            }
            SimulatorResult.Dismiss -> {}
        }

        // Stays null for ShowMessage and Dismiss, so navigate is only called for the three
        // destination results.
        directions?.let(findNavController()::navigate)
    }
}
