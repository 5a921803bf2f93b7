/*
 * Shows a preview of an anticipation, loaded by the view model, and reports the user's
 * confirmation back to the fragment that opened it. onViewCreated starts the load, wires both
 * buttons and observes three LiveData streams. Whichever list arrives reveals its section and
 * binds a check box that enables the confirm button. Confirming calls the target fragment's
 * onActivityResult with RESULT_OK, and any error message is toasted and closes the dialog.
 */
package anticipation

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BadAnticipationAdapter
import app.adapters.BankAccountAdapter
import app.base.BaseViewModelDialogFragment
import app.databinding.AnticipationLayoutBinding
import br.com.cylafen.data.remote.dto.BadAnticipationsDTO
import br.com.cylafen.data.remote.dto.MerchantBankAccountDTO
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class AnticipatePreviewDialog : BaseViewModelDialogFragment<AnticipationLayoutBinding,
        AnticipatePreviewViewModel>(AnticipatePreviewViewModel::class) {
    override val layoutId: Int = R.layout.dialog_anticipate_preview
    /**
     * Resolved on first access, so it needs the view to exist. The lookup is cached, which ties it
     * to the view present at that first access.
     */
    private val confirmButton: MaterialButton by lazy {
        requireView().findViewById<MaterialButton>(R.id.btConfirm)
    }

    override fun attachViewModel() {
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers are attached. accounts and badAnticipations are
        // LiveData, which hand their latest value to an observer once it is active, so a result
        // that arrives first isn't lost.
        viewModel.loadAnticipatePreview()
        // Stays disabled until one of the bound check boxes is checked.
        confirmButton.isEnabled = false

        confirmButton.setOnClickListener {
            // The request code is whatever the opener passed to setTargetFragment (1234 in
            // AnticipationFragment), and the data is null. Without a target the dialog just
            // closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btCancel).setOnClickListener { dismiss() }

        // Any error ends the preview, since the toast is followed by dismiss.
        viewModel.errorMessages.observe(this, {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            dismiss()
        })

        // The view model sets only one of these two per load, so only one section becomes visible.
        viewModel.accounts.observe(this, { showBankAccounts(it) })
        viewModel.badAnticipations.observe(this, { showBadAnticipations(it) })
    }

    // The confirm button is only enabled while the given check box is checked
    private fun bindCheckBox(checkBox: CheckBox) {
        checkBox.setOnCheckedChangeListener { _, isChecked -> confirmButton.isEnabled = isChecked }
    }

    private fun showBadAnticipations(badAnticipations: List<BadAnticipationsDTO>) {
        bindCheckBox(requireView().findViewById(R.id.cbBankData))
        requireView().findViewById<LinearLayout>(R.id.llBadAnticipations).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvBadAnticipations).also {
            it.layoutManager = LinearLayoutManager(activity)
            // Each arriving list replaces the adapter and layout manager, so a later list fully
            // redraws the section.
            it.adapter = BadAnticipationAdapter(activity!!, badAnticipations)
        }
    }

    private fun showBankAccounts(accounts: List<MerchantBankAccountDTO>) {
        bindCheckBox(requireView().findViewById(R.id.cbTransactionConfirm))
        requireView().findViewById<LinearLayout>(R.id.llBankAccounts).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvBankAccounts).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = BankAccountAdapter(activity!!, accounts)
        }
    }
}
