/*
 * Hosts the sale simulator's navigation graph and a received-value field whose focus switches a
 * received-value mode on and off. Gaining focus shows the touch overlay and done button, collapses
 * the app bar and widens the field's drawable padding. Losing focus hides the keyboard and has the
 * view model recompute installments. Focus is cleared by the done button when the value is valid,
 * the keyboard's done action, or a touch on the toolbar or overlay. Reaching
 * installmentResultFragment switches the header into result mode, and back or up from that
 * destination switches it back before navigating.
 */
package br.com.cylafen.features.simulator

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import analytics.AnalyticsTracker
import app.base.BaseViewModelActivity
import br.com.saudeservice.R
import app.databinding.SearchFormBinding
import app.extensions.AnimationUtils
import app.extensions.KeyboardUtils
import app.extensions.dpToPx
import app.extensions.navigateUpOrFinish
import app.res.IdResources
import app.simulator.SaleSimulatorViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

class SaleSimulatorActivity : BaseViewModelActivity<SearchFormBinding, SaleSimulatorViewModel>(
        SaleSimulatorViewModel::class
) {

    override val layoutId: Int = R.layout.activity_sale_simulator

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The view model is initialised before its errorMessages are observed and before any
        // listener can call into it.
        viewModel.initViewModel()
        viewModel.errorMessages.observe(this) {
            showToast(it)
        }

        bindListeners()
    }

    val bottomPanel: ConstraintLayout
            by lazy {
                findViewById<ConstraintLayout>(IdResources.bottomPanel)
            }

    private val receivedValueEditText: TextInputEditText
            by lazy {
                findViewById<TextInputEditText>(IdResources.receivedValueEditText)
            }

    private val doneButton: ImageButton
            by lazy {
                findViewById<ImageButton>(IdResources.doneButton)
            }

    private fun bindListeners() {
        // If the value is invalid, focus is kept, so the field stays in received-value mode.
        doneButton.setOnClickListener { view ->
            if (viewModel.isValueValid()) {
                receivedValueEditText.clearFocus()
            }
        }

        // Every focus change drives the mode switch, so clearing focus is how all the other
        // listeners leave the mode.
        receivedValueEditText.setOnFocusChangeListener { view, hasFocus ->
            animateReceivedValueMode(hasFocus)
        }

        receivedValueEditText.setOnClickListener {
            AnalyticsTracker.logEvent("update_simulator_received_value", null)
        }

        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after focus is cleared.
        receivedValueEditText.setOnEditorActionListener { view, key, event ->
            if (key == EditorInfo.IME_ACTION_DONE) {
                receivedValueEditText.clearFocus()
            }

            false
        }

        // Touching the toolbar leaves received-value mode; false is returned so the touch is not
        // consumed.
        findViewById<Toolbar>(IdResources.toolbar)
                .setOnTouchListener { v, event ->
                    receivedValueEditText.clearFocus()
                    false
                }

        // Only enters result mode here; leaving it is done by handleInitialDestination on back or
        // up.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.installmentResultFragment) {
                setResultMode(true)
            }
        }

        setupAmountFormatter()
    }

    private fun setupAmountFormatter() {
        receivedValueEditText.addTextChangedListener(object : TextWatcher {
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
                if (s.toString().isEmpty()) return

                // Detach while reformatting so setting the text does not trigger this watcher again
                receivedValueEditText.removeTextChangedListener(this)

                val textToSet = viewModel.formatCurrency(s)
                receivedValueEditText.setTextKeepState(textToSet)

                Selection.setSelection(
                        receivedValueEditText.text,
                        textToSet.length
                )

                receivedValueEditText.addTextChangedListener(this)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    fun animateReceivedValueMode(isReceivedValueMode: Boolean) {
        // Leaving the mode also hides the keyboard and calls updateInstallments, so installments
        // are recomputed each time the field loses focus.
        if (!isReceivedValueMode) {
            KeyboardUtils.hideKeyboard(this, receivedValueEditText)
            viewModel.updateInstallments()
        }

        // The app bar collapses, with animation, while a value is entered and expands again
        // afterwards.
        findViewById<AppBarLayout>(IdResources.appBar).setExpanded(!isReceivedValueMode, true)

        setLayoutVisibility(isReceivedValueMode)

        doneButton.visibility = if (isReceivedValueMode) View.VISIBLE else View.GONE

        // Entering animates the padding from 30dp to 60dp and leaving goes back from 60dp to 30dp,
        // both over 200 ms.
        val valueAnimator = ValueAnimator.ofInt(
                if (isReceivedValueMode) 30f.dpToPx(this) else 60f.dpToPx(this),
                if (isReceivedValueMode) 60f.dpToPx(this) else 30f.dpToPx(this)
        )
        valueAnimator.duration = 200

        valueAnimator.addUpdateListener { animator ->
            val paddingValueDp = animator.animatedValue as Int
            receivedValueEditText.compoundDrawablePadding = paddingValueDp
        }

        valueAnimator.start()
    }

    /**
     * A true hideLayout makes the touch overlay visible. The touch listener is set again on every
     * call and returns false, so touches still pass on.
     */
    private fun setLayoutVisibility(hideLayout: Boolean) {
        val searchFormLayout = findViewById<FrameLayout>(IdResources.touchOverlay)
        searchFormLayout.visibility = if (hideLayout) View.VISIBLE else View.GONE

        searchFormLayout.setOnTouchListener { _, _ ->
            receivedValueEditText.clearFocus()
            false
        }
    }

    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    private fun handleInitialDestination() {
        // Called before back or up navigation, so it sees the destination being left.
        val destinationId = navController.currentDestination?.id

        // Leaving the result screen restores the header to its non-result layout.
        if (destinationId == R.id.installmentResultFragment) {
            setResultMode(false)
        }
    }

    override fun onDestroy() {
        // The activity is finished here only when it is not being recreated for a configuration
        // change.
        if (!isChangingConfigurations) {
            finish()
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The return is tracked and the header restored before navigating up.
        viewModel.trackReturn()
        handleInitialDestination()

        return navController.navigateUpOrFinish(this)
    }

    override fun onBackPressed() {
        viewModel.trackReturn()
        handleInitialDestination()

        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_enter_from_left, R.anim.slide_exit_to_right)
    }

    val headerView: TextView
            by lazy {
                findViewById<TextView>(IdResources.headerText)
            }

    fun setResultMode(resultMode: Boolean) {
        // Result mode shrinks the result header from MATCH_PARENT to 200dp; leaving it animates
        // from 200dp to WRAP_CONTENT.
        if (resultMode) {
            AnimationUtils.animateHeight(
                    findViewById<RelativeLayout>(IdResources.resultHeader),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    200.0f.dpToPx(this)
            )

        } else {
            AnimationUtils.animateHeight(
                    findViewById<RelativeLayout>(IdResources.resultHeader),
                    200.0f.dpToPx(this),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Result mode hides the header text and shows the bottom panel; leaving it does the
        // reverse.
        headerView?.visibility = if (resultMode) View.GONE else View.VISIBLE
        bottomPanel?.visibility = if (resultMode) View.VISIBLE else View.GONE
    }
}
