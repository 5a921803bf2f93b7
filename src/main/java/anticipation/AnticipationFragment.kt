/*
 * Dashboard card for anticipation. It shows the available value from viewModel.message, enables
 * the anticipate button only when that value is non-empty, and opens the preview dialog from
 * either button after logging an analytics event. The dialog is added to the parent fragment's
 * child fragment manager, with this fragment as target and request code 1234. A RESULT_OK returned
 * through onActivityResult triggers fetchTransactionDetails. A success event shows a toast and
 * refetches the message to refresh the card, and errors are toasted.
 */
package anticipation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseViewModelFragment
import app.databinding.ActionButtonBinding
import app.extensions.getHtmlString
import app.extensions.toCurrencyString
import analytics.AnalyticsTracker
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class AnticipationFragment : BaseViewModelFragment<ActionButtonBinding,
        AnticipateViewModel>(AnticipateViewModel::class) {

    override val layoutId: Int = R.layout.fragment_anticipation
    /**
     * These getters repeat the lookup on every access, so they always use the current view and
     * throw if there is none.
     */
    private val anticipateButton: MaterialButton
        get() = requireView().findViewById<MaterialButton>(R.id.bnAnticipate)
    private val installmentsButton: MaterialButton
        get() = requireView().findViewById<MaterialButton>(R.id.bnAnticipateInstallments)
    private val infoView: View
        get() = requireView().findViewById<View>(R.id.info_button)

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun setAnticipateEnabled(enabled: Boolean) {
        (if (enabled) R.color.ev_anticipation_button else R.color.black_15).also { color ->
            anticipateButton.run {
                strokeColor = resources.getColorStateList(color)
                setTextColor(ContextCompat.getColor(activity!!, color))
                isEnabled = enabled
            }
        }
    }

    private fun setupClickListeners() {
        anticipateButton.setOnClickListener { trackDashboardAndOpen() }
        installmentsButton.setOnClickListener { trackDashboardAndOpen() }
        infoView.setOnClickListener { viewModel.fetchMessage() }
    }

    private fun trackDashboardAndOpen() {
        Bundle().apply {
            putString("dashboard_card_name", "anticipate_dashboard")
            // Logged after putString, so the event carries the card name.
            AnalyticsTracker.logEvent("enter_dashboard_card", this)
        }
        showAnticipatePreviewDialog()
    }

    private fun showAnticipatePreviewDialog() {
        val dialogFragment = AnticipatePreviewDialog()
        // 1234 must match the case handled in onActivityResult, or the confirmation is ignored.
        dialogFragment.setTargetFragment(this, 1234);
        // If there is no parent fragment, the safe-call chain stops and no dialog is shown.
        parentFragment?.childFragmentManager?.beginTransaction()
                ?.add(dialogFragment, "anticipate_preview_dialog_tag")?.commit()
    }

    fun setLoading(loading: Boolean) {
        viewModel.setPreference(loading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1234 triggers anything; every other result is ignored.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                1234 -> {
                    viewModel.fetchTransactionDetails()
                }
            }
    }

    override fun onDestroyView() {
        // Detach the view from its parent so it can be attached again later
        (view?.parent as ViewGroup?)?.removeView(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        viewModel.message.observe(viewLifecycleOwner, {
            // For an empty message, "" disables the button and greys it. The value line is still
            // rebuilt from that empty string.
            setAnticipateEnabled(it.isNotEmpty())
            requireView().findViewById<TextView>(R.id.dashboardAnticipation).text = resources
                .getHtmlString(R.string.anticipation_value, it.toCurrencyString())
        })

        viewModel.success.observe(viewLifecycleOwner, {
            Toast.makeText(activity, getString(R.string.message_anticipate_installments_success),
                    Toast.LENGTH_SHORT).show()
            // Refetches the message so the card shows the value left after the anticipation.
            viewModel.fetchMessage()
        })

        viewModel.errorMessages.observe(viewLifecycleOwner, { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() })
    }
}
