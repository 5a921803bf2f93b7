/*
 * Shows a blurred overlay that pages through tutorial steps with a ViewPager2 and a tab indicator.
 * The whole overlay is skipped once its preference key is stored as true. showTutorial checks the
 * key, then builds the pages, wires the listeners, records the dismiss listener, shows the view
 * and applies blur, in that order. Skip and finish both store the key and call dismiss. dismiss
 * hides the view, disables blur, unregisters the page callback, detaches the tab mediator and runs
 * the dismiss listener.
 */
package br.com.cylafen.ui.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.adapters.StepIndicatorAdapter
import app.extensions.getBooleanPreference
import app.extensions.putBooleanPreference
import app.res.IdResources
import com.google.android.material.tabs.TabLayoutMediator
import blur.DefaultBlurAlgorithm
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import widgets.BlurredFrameLayout

class TutorialComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlurredFrameLayout(context, attrs, defStyleAttr) {

    private val btnFinish: MaterialButton by lazy { findViewById<MaterialButton>(IdResources.finishButton) }
    private val tutorialNavBtnsContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(IdResources.tutorialNavBtnsContainer) }
    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(IdResources.viewPager) }
    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(IdResources.tabLayout) }

    init {
        inflate(context, br.com.saudeservice.R.layout.component_tutorial, this)
    }

    /**
     * Checks currentItem against the last tab. For example, with 3 tabs the last index is 2: on
     * page 2 the nav container turns invisible but keeps its space and finish shows. On other
     * pages finish is gone.
     */
    private val onPageChanged by lazy { object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val lastTabPosition = viewPager.currentItem == (tabLayout.tabCount - 1)
            tutorialNavBtnsContainer.visibility = if (lastTabPosition) View.INVISIBLE else View.VISIBLE
            btnFinish.visibility = if (lastTabPosition) View.VISIBLE else View.GONE
        }
    }}

    /**
     * Both branches use a radius of 5. The activity's window background is only included when an
     * activity is given.
     */
    fun applyBlur(
        viewToBlur: ViewGroup,
        activity: Activity?
    ) {
        // Without an activity the blur is set up without the window background.
        activity?.let {
            setupBlur(viewToBlur)
                .withBackground(it.window.decorView.background)
                .withAlgorithm(DefaultBlurAlgorithm(context))
                .withRadius(5f)
        } ?: setupBlur(viewToBlur)
            .withAlgorithm(DefaultBlurAlgorithm(context))
            .withRadius(5f)
    }

    fun setupListeners(
        viewToBlur: ViewGroup,
        preferenceKey: String?
    ) {
        // Detaches any earlier mediator so repeated setup does not leave two mediators attached to
        // the same tabs and pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ ->
            // The mediator keeps tab and page selection in sync; tabs need no extra setup.
        }.also { it.attach() }

        // This is the same lazy instance that dismiss unregisters.
        viewPager.registerOnPageChangeCallback(onPageChanged)

        // On the last page getTabAt returns null, so the button does nothing.
        findViewById<MaterialButton>(IdResources.nextButton).setOnClickListener {
            val ct = viewPager.currentItem
            tabLayout.getTabAt(ct + 1)?.select()
        }

        findViewById<MaterialButton>(IdResources.skipButton).setOnClickListener {
            // With a null key nothing is stored, so the tutorial appears again on the next call.
            preferenceKey?.let { context.putBooleanPreference(it, true) }
            dismiss()
        }

        btnFinish.setOnClickListener {
            preferenceKey?.let { context.putBooleanPreference(it, true) }
            dismiss()
        }
    }

    fun setupPages(tutorialSteps: ArrayList<Int>) {
        viewPager.adapter = StepIndicatorAdapter(tutorialSteps)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A single step needs no indicator. An empty list gives a count of 0 and keeps the tabs.
        if (viewPager.adapter?.itemCount == 1) {
            tabLayout.visibility = View.GONE
        }
    }

    fun showTutorial(
        viewToBlur: ViewGroup,
        preferenceKey: String?,
        tutorialSteps: ArrayList<Int>,
        activity: Activity?,
        onDismiss: (() -> Unit)? = null
    ) {
        if (preferenceKey != null) {
            // An already-stored key hides the view and calls onDismiss at once, without building
            // pages or blur.
            if (context.getBooleanPreference(preferenceKey, false)) {
                visibility = View.GONE
                onDismiss?.invoke()
                return
            }
        }

        setupPages(tutorialSteps)
        setupListeners(viewToBlur, preferenceKey)
        // Set before the view becomes visible, so dismiss from either button reaches it.
        onDismissListener = onDismiss
        visibility = View.VISIBLE
        applyBlur(viewToBlur, activity)
    }

    var onDismissListener: (() -> Unit)? = null

    private var tabMediator: TabLayoutMediator? = null

    fun dismiss() {
        // Restores the container that the last page may have hidden, so the next showing starts
        // with it visible.
        tutorialNavBtnsContainer.visibility = View.VISIBLE
        visibility = View.GONE
        setBlurEnabled(false)
        viewPager.unregisterOnPageChangeCallback(onPageChanged)
        tabMediator?.detach()
        tabMediator = null
        onDismissListener?.invoke()
    }
}
