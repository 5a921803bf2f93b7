/*
 * Hosts the remote transaction flow: it exposes brand fees from the view model, lets fragments
 * recolor and retitle its toolbar, and shows a five-page tutorial at start. A transactionCreated
 * flag, set through setChargeFeeEnabled, survives recreation in the saved-state bundle and makes
 * back and up navigation finish the activity. A callback stored by execute runs when the tutorial
 * component reports completion.
 */
package br.com.cylafen.features.remoteTransaction

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.base.BaseViewModelActivity
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO
import br.com.saudeservice.R
import app.databinding.TutorialDialogBinding
import app.orderdetails.OrderStatusView
import app.remotetransaction.BrandFeeSource
import app.remotetransaction.RemoteTransactionViewModel2
import app.res.IdResources
import app.result.Task2

class RemoteTransactionActivity : BaseViewModelActivity<TutorialDialogBinding, RemoteTransactionViewModel2>(
    RemoteTransactionViewModel2::class,
), BrandFeeSource, OrderStatusView, Task2 {

    override val toolbarTitle: TextView by lazy {
        binding.root.findViewById<TextView>(IdResources.toolbarTitle)
    }
    override fun getTitleTextView(): TextView = toolbarTitle
    override val layoutId: Int = R.layout.activity_remote_transaction
    private var transactionCreated: Boolean = false
    /**
     * Held until the tutorial completes; if execute was never called, the null check skips the
     * invoke.
     */
    private var tutorialCallback: (() -> Unit)? = null


    /**
     * Delegates to the view model, and the nullable return type allows null.
     */
    override fun findBrandFees(productId: Long): ProductBrandFeesDTO? {
        return viewModel.findPlanByProductId(productId)
    }

    override fun setToolbarColor(colorRes: Int) {
        val toolbar = findViewById<Toolbar>(IdResources.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * mutate gives the overflow icon its own drawable state, so the tint does not spread to other
     * users of the same drawable.
     */
    override fun setNavigationIconColor(colorRes: Int) {
        val icon = toolbar?.navigationIcon
        icon?.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP)
        val overflowIcon = toolbar?.overflowIcon
        overflowIcon?.mutate()?.let { DrawableCompat.setTint(it, ContextCompat.getColor(this, colorRes)) }
    }

    override fun setChargeFeeEnabled(enabled: Boolean) {
        transactionCreated = enabled
    }

    override fun execute(callback: () -> Unit) {
        tutorialCallback = callback
    }

    override fun initView(savedInstanceState: Bundle?) {
        // savedInstanceState is null on first launch, so the flag starts false.
        setChargeFeeEnabled(
            savedInstanceState?.getBoolean("br.com.cylafen.REMOTE_TRANSACTION_CREATED", false) ?: false,
        )
        showTutorial()
    }

    private fun showTutorial() {
        val tutorials = arrayListOf<Int>()
        tutorials.add(R.layout.tutorial_remote_transaction_introduction)
        tutorials.add(R.layout.tutorial_remote_transaction_terminal)
        tutorials.add(R.layout.tutorial_remote_transaction_brands)
        tutorials.add(R.layout.tutorial_remote_transaction_split)
        tutorials.add(R.layout.tutorial_remote_transaction_finish)
        // The trailing lambda is the completion hook, and it forwards to whatever callback execute
        // stored.
        binding.tutorialComponent.showTutorial(binding.rootLayout, "REMOTE_TRANSACTION", tutorials, this) {
            tutorialCallback?.invoke()
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun onBackPressed() {
        // When a transaction exists, finish is called before the default back handling runs.
        if (transactionCreated) finish()
        super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setChargeFeeEnabled(savedInstanceState.getBoolean("br.com.cylafen.REMOTE_TRANSACTION_CREATED"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key as read in initView and onRestoreInstanceState. All three must match
        // or the flag is lost on recreation.
        outState.putBoolean("br.com.cylafen.REMOTE_TRANSACTION_CREATED", transactionCreated)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes the activity outright once a transaction exists; otherwise it goes through
        // the back dispatcher.
        if (transactionCreated) finish()
        else onBackPressedDispatcher.onBackPressed()
        return true
    }
}
