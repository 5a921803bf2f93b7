/*
 * Installment picker. The view model reads the sale from the starting intent, and the screen shows
 * the brand as its title, the payment method text and one row per installment value. A tapped row
 * starts the next payment screen. The toolbar menu sends a budget or shows receipts through the
 * view model.
 */
package br.com.cylafen.features.newSales

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.InstallmentAdapter
import app.base.BaseActivity
import app.extensions.buildSendBudgetDialog
import app.extensions.showReceiptListDialog
import app.sales.InstallmentOptionViewModel
import br.com.cylafen.features.transactionProcess.TransactionApproveActivity
import br.com.saudeservice.R
import java.math.BigDecimal

/**
 * Lists the installment values of the chosen credit brand; a choice goes on to the pinpad sale,
 * or to the typed-card payment for an e-commerce brand, with the extras received plus the
 * installment number and value.
 */
class InstallmentOptionActivity : BaseActivity<InstallmentOptionViewModel>(InstallmentOptionViewModel::class),
    InstallmentAdapter.OnInstallmentClickListener {

    override val layoutId: Int = R.layout.activity_installment_option

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first: the title, the description and the adapter below all read what it loads
        // from the intent.
        viewModel.loadFromIntent(intent)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = viewModel.getPaymentBrandName()
        findViewById<TextView>(R.id.text_payment_method).text = viewModel.getPaymentMethodDescription()
        findViewById<RecyclerView>(R.id.installment_list).apply {
            layoutManager = LinearLayoutManager(this@InstallmentOptionActivity)
            // The adapter receives installmentValues once, here, and this activity is its click
            // listener.
            adapter = InstallmentAdapter(this@InstallmentOptionActivity, viewModel.installmentValues, this@InstallmentOptionActivity)
        }
        viewModel.message.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_installment_option, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_budget -> buildSendBudgetDialog { viewModel.sendBudget(it) }
            R.id.menu_receipts -> showReceiptListDialog(viewModel.getReceiptList())
            // Up in the toolbar behaves like the back button.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Items handled above report true; any other item goes to the superclass.
        return true
    }

    override fun onInstallmentClick(installmentNum: Int, installmentValue: BigDecimal) {
        val next = if (viewModel.isPinpadMobile()) TransactionApproveActivity::class.java else PaymentActivity::class.java
        // Intent(intent) copies every extra this screen was started with, and setClass only
        // changes the target, so the next screen gets the sale data plus the two installment
        // extras. Example: choosing 3 installments of 33.34 adds number 3 and value 33.34 to the
        // copied extras.
        startActivity(Intent(intent).setClass(this, next).apply {
            putExtra("br.com.cylafen.INTENT_INSTALLMENT_NUMBER", installmentNum)
            putExtra("br.com.cylafen.INTENT_INSTALLMENT_PAYMENT_VALUE", installmentValue)
        })
    }
}
