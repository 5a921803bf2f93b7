/*
 * Hosts the payment-link navigation graph and restyles the toolbar each time the destination
 * changes. initView reads the launch flag, optionally moves the graph's start to the order info
 * screen, then calls observeViewModel, which wires error toasts, loading visibility and the
 * destination listener. onDestinationChanged picks the title text, title color, toolbar background
 * and icon tint for each screen, and falls back to setDefaultTitle. Back presses and toolbar up
 * both log an analytics event first when the user leaves the notification screen. finish is
 * overridden so every close, including the one forced in onDestroy, plays a slide-out animation.
 */
package br.com.cylafen.features.recurrentPayment

import analytics.AnalyticsTracker
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.base.BaseViewModelActivity
import br.com.cylafen.data.enums.OrderStatusEnum
import br.com.saudeservice.R
import app.databinding.TutorialBinding3
import app.extensions.navigateUpOrFinish
import app.orderdetails.ErrorStateBinding
import app.orderdetails.OrderNavigation
import app.orderdetails.OrderStatusView
import features.recurrentpayment.PaymentLinkViewModel
import app.res.IdResources

class PaymentLinkActivity : BaseViewModelActivity<TutorialBinding3, PaymentLinkViewModel>(PaymentLinkViewModel::class), ErrorStateBinding, OrderStatusView {
    /**
     * Resolved on first use, so it must not be read before the content view holding
     * nav_host_fragment exists.
     */
    private val navController: NavController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }
    companion object
    /**
     * Runs before the back or up navigation happens, so the current destination is still the
     * screen being left.
     */
    private fun trackBackFromNotification() {
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.sendOrderNotificationFragment) {
            AnalyticsTracker.logEvent("BACK_FROM_NOTIFICATION_ADDRESS")
        }
    }
    override val layoutId: Int = R.layout.activity_payment_link

    /**
     * Called from initView after any start-destination change, so the listener sees the final
     * first screen.
     */
    fun observeViewModel() {
        val activity = this@PaymentLinkActivity
        viewModel.errorMessages.observe(this, Observer { errorMessage ->
            activity.showToast(errorMessage)
        })
        viewModel.loading.observe(this, Observer { loading ->
            updateLoading(loading)
        })
        registerDestinationListener()
    }

    fun showToast(message: String?) {
        val activity = this@PaymentLinkActivity
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Expects a non-null value, since it is unwrapped. While loading, the left frame is hidden
     * (GONE). Otherwise it is shown.
     */
    fun updateLoading(loading: Boolean?) {
        val activity = this@PaymentLinkActivity
        activity.binding.progressBar.setEnabled(loading)
        val navFragmentHolder = activity.binding.leftFrame
        val visibility = if (!loading!!) { View.VISIBLE } else { View.GONE }
        navFragmentHolder.visibility = visibility
    }

    private val titleView: TextView by lazy {
        findViewById<TextView>(IdResources.toolbarTitle)
    }

    /**
     * Baseline look used by every destination without its own branch: the payment link title in
     * white, the action bar background and a white back icon.
     */
    private fun setDefaultTitle() {
        val titleTextView = getTitleTextView()
        titleTextView.text = getString(R.string.payment_link_title)
        val color = ContextCompat.getColor(this, R.color.white)
        titleTextView.setTextColor(color)
        val toolbar = toolbar
        if (toolbar != null) {
            val backgroundColor = ContextCompat.getColor(this, R.color.actionbar_color)
            toolbar.setBackgroundColor(backgroundColor)
            val navigationIcon = toolbar.navigationIcon
            if (navigationIcon != null) {
                val iconColor = ContextCompat.getColor(this, R.color.white)
                navigationIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun registerDestinationListener() {
        val activity = this@PaymentLinkActivity
        // NavController also calls a newly added listener at once for the current destination, so
        // the first screen is styled without waiting for a navigation.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            onDestinationChanged(activity, destination, arguments)
        }
    }

    private
    fun onDestinationChanged(
    activity: PaymentLinkActivity,
    destination: NavDestination,
    arguments: Bundle?
) {
        // Each branch sets the title text, the title color and the toolbar look for one screen.
        // The three order screens share a transparent toolbar and a black_55 icon.
        when (destination.id) {
            R.id.orderDetailsFragment -> {
                // The statusId argument is mapped to a status and unwrapped. A missing or unknown
                // id throws here. Example: a status of PENDING gives pending_order_title, colored
                // with that status's own color.
                val status = OrderStatusEnum.getStatus(arguments?.getLong("statusId"))!!
                val resId = when (status) {
                    OrderStatusEnum.APPROVED -> R.string.approved_order_title
                    OrderStatusEnum.PENDING -> R.string.pending_order_title
                    OrderStatusEnum.CANCELED -> R.string.canceled_order_title
                }
                val titleText = getString(resId)
                val titleTextView = activity.getTitleTextView()
                titleTextView.text = titleText
                val color = ContextCompat.getColor(activity, status.color)
                titleTextView.setTextColor(color)
                val toolbar = activity.toolbar
                if (toolbar != null) {
                    val backgroundColor = ContextCompat.getColor(activity, R.color.transparent)
                    toolbar.setBackgroundColor(backgroundColor)
                    activity.setNavigationIconColor(R.color.black_55)
                }
            }
            R.id.orderNotificationHistoryFragment -> {
                val titleTextView = activity.getTitleTextView()
                val title = activity.getString(R.string.notification_history_toolbar_title)
                titleTextView.text = title
                val color = ContextCompat.getColor(activity, R.color.black_55)
                titleTextView.setTextColor(color)
                val toolbar = activity.toolbar
                if (toolbar != null) {
                    val backgroundColor = ContextCompat.getColor(activity, R.color.transparent)
                    toolbar.setBackgroundColor(backgroundColor)
                    activity.setNavigationIconColor(R.color.black_55)
                }
            }
            R.id.orderPaymentAttemptsFragment -> {
                val titleTextView = activity.getTitleTextView()
                val title = activity.getString(R.string.payment_attempts_list_tile)
                titleTextView.text = title
                val color = ContextCompat.getColor(activity, R.color.black_55)
                titleTextView.setTextColor(color)
                val toolbar = activity.toolbar
                if (toolbar != null) {
                    val backgroundColor = ContextCompat.getColor(activity, R.color.transparent)
                    toolbar.setBackgroundColor(backgroundColor)
                    activity.setNavigationIconColor(R.color.black_55)
                }
            }
            R.id.paymentLinkHistoryFragment -> {
                // Only this screen shows the swipe tutorial, anchored to the right frame.
                activity.setDefaultTitle()
                activity.showTutorial()
            }
            else -> {
                activity.setDefaultTitle()
            }
        }
    }

    private fun showTutorial() {
        val layouts = arrayListOf(R.layout.tutorial_swipe_order)
        // Passes one tutorial layout under the key CANCEL_ORDER, with this activity as the last
        // argument.
        binding.tutorial.showTutorial(
            binding.rightFrame,
            "CANCEL_ORDER",
            layouts,
            this
        )
    }

    override fun getTitleTextView(): TextView {
        return titleView
    }

    /**
     * Every close path, including the one from onDestroy, ends here, so the left and right slide
     * animation always applies.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_enter_from_left, R.anim.slide_exit_to_right)
    }

    override fun setToolbarColor(colorRes: Int) {
        // Looks the toolbar up by id, unlike the other methods here that read the toolbar
        // property.
        val toolbar = findViewById<Toolbar>(IdResources.toolbar)
        val color = ContextCompat.getColor(this, colorRes)
        toolbar.setBackgroundColor(color)
    }

    override fun setNavigationIconColor(colorRes: Int) {
        val toolbar = toolbar
        if (toolbar != null) {
            val navigationIcon = toolbar.navigationIcon
            if (navigationIcon != null) {
                val color = ContextCompat.getColor(this, colorRes)
                navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    override fun isFirstLoad(): Boolean {
        return viewModel.firstLoad
    }

    override fun onBackPressed() {
        trackBackFromNotification()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Finishing is skipped on rotation or another configuration change, so the activity is
        // kept and only recreated.
        if (!isChangingConfigurations) finish()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        trackBackFromNotification()
        // The helper's name suggests it closes the activity when there is nothing to navigate up
        // to.
        return navController.navigateUpOrFinish(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the activity is launched from the recurrence card, the type-selection step is
        // skipped. The start destination is replaced first, so going back from order info does not
        // land on the old start.
        val flag = intent.getBooleanExtra("FLAG_FROM_RECURRENCE_CARD", false)
        viewModel.initWithFlag(flag)
        if (flag) {
            val graph = navController.graph
            val startDestination = R.id.orderInfoFragment
            graph.setStartDestination(startDestination)
            navController.navigate(OrderNavigation.toOrderInfo())
        }
        observeViewModel()
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }
}
