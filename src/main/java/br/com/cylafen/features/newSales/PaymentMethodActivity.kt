/*
 * Shows the sale's payment brands split into credit and debit tabs, each a grid backed by its own
 * adapter. A brand tap asks the view model for a payment intent, which is sent to the debit
 * approval screen or to the installment choice screen, depending on the selected tab. clickEnabled
 * acts as a one-tap gate that is reopened by onResume and by shown messages. When pinpad brands
 * exist, a snackbar leads to pinpad settings, and an OK result there lets both adapters accept
 * non-ecommerce brands. A brand chosen in the view model also starts the offline buffer check
 * service for its acquirer.
 */
package br.com.cylafen.features.newSales

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PaymentBrandAdapter
import app.base.BaseActivity
import app.extensions.DeviceUtils
import app.extensions.InputValidator
import app.res.IdResources
import app.sales.PaymentMethodViewModel
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.service.CheckOfflineBufferService
import br.com.cylafen.features.settings.PinpadSettingActivity
import br.com.cylafen.features.transactionProcess.TransactionApproveActivity
import br.com.saudeservice.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

class PaymentMethodActivity : BaseActivity<PaymentMethodViewModel>(PaymentMethodViewModel::class), PaymentBrandAdapter.OnBrandClickListener {

    override val layoutId: Int = R.layout.activity_payment_method

    /**
     * Closed by the first accepted tap and reopened only by onResume or showMessage. If the view
     * model returns no intent, taps stay ignored until one of those runs.
     */
    var clickEnabled = true
    var creditAdapter: PaymentBrandAdapter? = null
    var debitAdapter: PaymentBrandAdapter? = null
    /**
     * Grid width: 3 columns on tablets and 2 otherwise. It must be final before setupTabs, because
     * setupAdapter reads it.
     */
    var columnCount = 3
    /**
     * Always assigned during setupTabs, since one of its two branches calls selectCredit or
     * selectDebit.
     */
    lateinit var selectedMethod: PaymentMethodEnum
    private val creditRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(IdResources.creditRecyclerView) }
    private val debitRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(IdResources.debitRecyclerView) }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.loadFromIntent(intent)

        if (!DeviceUtils.isTablet(this)) {
            columnCount = 2
        }

        setupTabs()

        viewModel.messageId.observe(this) { showMessage(it) }
        viewModel.selectedBrandEvent.observe(this) { startOfflineBufferService(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        clickEnabled = true
        // The snackbar is indefinite, so it is shown again on every resume while pinpad brands
        // exist.
        if (viewModel.hasPinpadBrands()) {
            showPinpadConfigSnackbar()
        }
        super.onResume()
    }

    override fun onItemClick(view: View, position: Int){
        if (!clickEnabled) return
        clickEnabled = false

        // The view model resolves the tapped grid position for the current method. Replacing the
        // component keeps its extras but sets the target: on the debit tab, tapping position 1
        // opens TransactionApproveActivity, and on the credit tab it opens
        // InstallmentOptionActivity.
        val intent = viewModel.createPaymentIntent(selectedMethod, position) ?: return
        val activityClass = if (selectedMethod == PaymentMethodEnum.DEBIT) {
            TransactionApproveActivity::class.java
        } else {
            InstallmentOptionActivity::class.java
        }
        intent.component = ComponentName(this, activityClass)

        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both adapters may be null when a method has no brands. Only an OK result from the pinpad
        // settings request widens what they allow.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_CODE_PINPAD_SETTINGS) {
            creditAdapter?.setNonEcommerceAllowed(true)
            debitAdapter?.setNonEcommerceAllowed(true)
        }
    }

    private fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(IdResources.tabLayout)
        val creditTab = tabLayout.newTab()
        val debitTab = tabLayout.newTab()

        // The credit tab is added and selected first when it has brands. Otherwise the debit grid
        // is made visible whether or not a debit tab follows. The fee lists are forced non-null
        // once the matching has-brands check passes.
        if (viewModel.hasCreditBrands()) {
            creditTab.text = getString(R.string.payment_method_credit).uppercase()
            tabLayout.addTab(creditTab)

            creditAdapter = setupAdapter(
                creditRecyclerView,
                viewModel.isEcommerceValueExceeded(),
                viewModel.creditBrandFees!!
            )
            selectCredit()
        } else {
            selectDebit()
        }

        if (viewModel.hasDebitBrands()) {
            debitTab.text = getString(R.string.payment_method_debit).uppercase()
            tabLayout.addTab(debitTab)

            debitAdapter = setupAdapter(
                debitRecyclerView,
                false,
                viewModel.debitBrandFees!!
            )
        }

        // One listener tells the tabs apart by checking whether the selected tab is the credit
        // tab, so any other tab counts as debit.
        tabLayout.addOnTabSelectedListener(TabListener(creditTab, this))
    }

    private fun setupAdapter(recyclerView: RecyclerView, nonEcommerceAllowed: Boolean, brands: List<PaymentBrandFeesResultDTO>): PaymentBrandAdapter {
        recyclerView.layoutManager = GridLayoutManager(this, columnCount)
        // Each adapter gets the sale value and the pinpad state, and reports taps back to this
        // activity through onItemClick.
        val adapter = PaymentBrandAdapter(this, nonEcommerceAllowed, viewModel.saleValue, brands, viewModel.hasPinpadEnabled())
        adapter.setClickListener(this)
        recyclerView.adapter = adapter
        return adapter
    }

    private fun selectCredit() {
        creditRecyclerView.visibility = View.VISIBLE
        debitRecyclerView.visibility = View.GONE
        selectedMethod = PaymentMethodEnum.CREDIT
    }

    private fun selectDebit() {
        creditRecyclerView.visibility = View.GONE
        debitRecyclerView.visibility = View.VISIBLE
        selectedMethod = PaymentMethodEnum.DEBIT
    }

    private fun showMessage(@StringRes messageId: Int) {
        val toast = Toast.makeText(this, messageId, Toast.LENGTH_SHORT)
        // Showing any message also reopens the tap gate, so a refused brand can be tapped again.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        clickEnabled = true
    }

    private fun showPinpadConfigSnackbar() {
        val snackbar =
            Snackbar.make(
                findViewById<LinearLayout>(IdResources.rootLayout),
                R.string.configure_pinpad_to_active_all_brand,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.configure) { openPinpadSettings(it) }

        val view = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // Lets the longer pinpad message wrap instead of being cut to one line.
        view.isSingleLine = false
        snackbar.show()
    }

    private fun openPinpadSettings(v: View?) = startActivityForResult(Intent(this, PinpadSettingActivity::class.java), RequestCode.REQUEST_CODE_PINPAD_SETTINGS)

    private fun startOfflineBufferService(brand: PaymentBrandFeesResultDTO) {
        // Nothing starts unless a pinpad is configured. valueOf throws if the brand's acquirer
        // string matches no AcquirerEnum constant name.
        if (!InputValidator.isPinpadConfigured(this)) return

        val service = Intent(this, CheckOfflineBufferService::class.java).apply { putExtra("br.com.cylafen.INTENT_ACQUIRER", AcquirerEnum.valueOf(brand.acquirer)) }
        startService(service)
    }

    /**
     * Holds the activity to switch grids and the credit tab to compare against. Reselection and
     * unselection need no action.
     */
    class TabListener(private val creditTab: TabLayout.Tab, private val activity: PaymentMethodActivity) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab == creditTab) {
                activity.selectCredit()
            } else {
                activity.selectDebit()
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    companion object {
        object RequestCode {
            /**
             * Matched in onActivityResult to recognise the return from pinpad settings.
             */
            const val REQUEST_CODE_PINPAD_SETTINGS = 1
        }
    }
}
