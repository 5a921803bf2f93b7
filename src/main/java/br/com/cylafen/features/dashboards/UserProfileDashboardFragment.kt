package br.com.cylafen.features.dashboards

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import app.extensions.addCard
import br.com.saudeservice.R
import app.dashboard.PinpadViewModel
import app.databinding.SummaryBinding2
import app.res.IdResources

class UserProfileDashboardFragment :
    BaseViewModelFragment<SummaryBinding2, PinpadViewModel>(PinpadViewModel::class) {

    override val layoutId: Int = R.layout.fragment_profile_dashboard

    // The main screen reads this view model's pinpad card when Bluetooth is turned on.
    override val viewModelOwner get() = requireActivity()

    private val cardHolder: LinearLayout get() =
        requireView().findViewById<LinearLayout>(
            IdResources.layout_card_holder
        )

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.options.observe(viewLifecycleOwner) {
            // No views are added while the fragment has no activity.
            activity?.let { ctx ->
                val navController = findNavController()
                it.forEach {
                    // Each options emission appends its views after any already in the
                    // LinearLayout, in list order. The cards are kept by the activity's view
                    // model, so they observe for the activity's lifetime.
                    cardHolder.addCard(
                        it.bind(
                            context = ctx,
                            viewLifecycleOwner = ctx,
                            navController = navController
                        )
                    )
                }
            }
        }
        viewModel.updatePinpadStatus()
        // This observer is tied to the view's lifecycle, not the fragment's.
        viewModel.logsStatus.observe(viewLifecycleOwner) {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }
}
