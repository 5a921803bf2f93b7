/*
 * Shows the card brands a remote transaction can be paid with, as a credit list and a debit list
 * switched by two tabs. On view creation it reads the transaction from the navigation arguments,
 * asks the host activity for that product's brand fees and passes both to the view model, then
 * styles the toolbar and starts observing. The view model's `brands` and `fees` streams fill the
 * credit and debit adapters. Tapping a brand stores it in the shared
 * `remoteTransactionCreationInfo` and moves on to installments, while skip clears the card fields
 * and goes straight to the summary.
 */
package br.com.cylafen.features.remoteTransaction

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.adapters.PaymentBrandAdapter
import app.base.BaseViewModelFragment
import app.databinding.TabsBinding
import app.extensions.navigateToDirections
import app.orderdetails.OrderStatusView
import app.remotetransaction.BrandFeeSource
import app.remotetransaction.RemoteTransactionFragmentDirections2
import app.remotetransaction.RemoteTransactionPaymentBrandFragmentArgs
import app.remotetransaction.RemoteTransactionPaymentBrandViewModel
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.saudeservice.R
import com.google.android.material.tabs.TabLayout

class RemoteTransactionPaymentBrandFragment :
    BaseViewModelFragment<TabsBinding, RemoteTransactionPaymentBrandViewModel>(
        RemoteTransactionPaymentBrandViewModel::class
    ),
    PaymentBrandAdapter.OnBrandClickListener {

    /**
     * Assigned only when a non-empty credit list arrives, so it stays uninitialized while the
     * credit tab is hidden; the same holds for the debit adapter below.
     */
    private lateinit var creditAdapter: PaymentBrandAdapter
    private lateinit var debitAdapter: PaymentBrandAdapter

    override val layoutId = R.layout.fragment_remote_transaction_payment_brand

    private val creditCardTab get() =
        // The layout must put the credit tab at index 0 and the debit tab at index 1. Read from
        // the current binding, which exists once the view is created; `!!` throws if a tab is missing.
        binding.tabs.getTabAt(0)!!

    private val debitCardTab get() =
        binding.tabs.getTabAt(1)!!
    /**
     * Runs on each emission of `viewModel.brands`. A null or empty list hides the credit tab;
     * otherwise a new adapter is built with the current `transactionValue` and replaces any
     * earlier one on `primaryList`.
     */
    private fun onCreditBrandsChanged(list: List<PaymentBrandFeesResultDTO>?) {
        if (list.isNullOrEmpty()) {
            creditCardTab.view.visibility = View.GONE
        } else {
            creditAdapter = PaymentBrandAdapter(
                requireContext(),
                false,
                saleValue = viewModel.transactionValue,
                brandList = list,
                nonEcommerceAllowed = true
            )
            creditAdapter.setClickListener(this)
            binding.primaryList.adapter = creditAdapter
        }
    }

    /**
     * Mirrors the credit handler for `viewModel.fees`, filling `secondaryList` and hiding the
     * debit tab when there is nothing to show.
     */
    private fun onDebitBrandsChanged(list: List<PaymentBrandFeesResultDTO>?) {
        if (list.isNullOrEmpty()) {
            debitCardTab.view.visibility = View.GONE
        } else {
            debitAdapter = PaymentBrandAdapter(
                requireContext(),
                false,
                saleValue = viewModel.transactionValue,
                brandList = list,
                nonEcommerceAllowed = true
            )
            debitAdapter.setClickListener(this)
            binding.secondaryList.adapter = debitAdapter

            // Without credit brands the debit tab becomes the selected one
            if (creditCardTab.view.visibility != View.VISIBLE) {
                // The switch happens for a GONE or INVISIBLE credit tab, for example after an
                // empty `brands` emission.
                binding.tabs.selectTab(debitCardTab)
            }
        }
    }

    private fun onSkipClicked(view: View) {
        AnalyticsTracker.logEvent("REMOTE_TRANSACTION_BRAND_SKIP")
        // Clears every card-dependent field of the shared creation info, so the summary receives a
        // transaction with no brand, installments, received value, splits or fee.
        with(viewModel.remoteTransactionCreationInfo) {
            cardBrand = null
            installmentValue = null
            installmentsNumber = null
            receivedValue = null
            splitsList = null
            franchiseeTax = null
            // The qualified `this@` is needed because inside `with` the receiver is the creation
            // info, not the fragment.
            this@RemoteTransactionPaymentBrandFragment.navigateToDirections(RemoteTransactionFragmentDirections2.toRemoteTransactionSummaryFragment(
                    viewModel.remoteTransactionCreationInfo
                )
            )
        }
    }

    private fun setupListeners() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and deliver the latest lists again when it is recreated.
        viewModel.brands.observe(viewLifecycleOwner, ::onCreditBrandsChanged)
        viewModel.fees.observe(viewLifecycleOwner, ::onDebitBrandsChanged)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only the list that belongs to the selected tab is shown, and the other is hidden.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.primaryList.visibility =
                    if (creditCardTab == tab) View.VISIBLE else View.GONE
                binding.secondaryList.visibility =
                    if (debitCardTab == tab) View.VISIBLE else View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        binding.actionButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // The tab position picks the adapter: 0 means credit and any other position means debit.
        // For example, tapping row 2 while the debit tab is selected stores
        // `debitAdapter.getBrand(2)`.
        val isCreditCard = binding.tabs.selectedTabPosition == 0
        viewModel.remoteTransactionCreationInfo.apply {
            cardBrand = if (isCreditCard) {
                creditAdapter.getBrand(position)
            } else {
                debitAdapter.getBrand(position)
            }
            AnalyticsTracker.logEvent(
                "REMOTE_TRANSACTION_BRAND_SELECTED",
                Bundle().apply {
                    // With a null brand or a null enum, `BRAND_NAME` is logged as null.
                    val name = cardBrand?.paymentBrandEnum?.description
                    putString("BRAND_NAME", name)
                }
            )
            // Passes the same creation-info object, which now carries the chosen brand, to the
            // installments screen.
            this@RemoteTransactionPaymentBrandFragment.navigateToDirections(RemoteTransactionFragmentDirections2.toRemoteTransactionInstallmentsFragment(
                    this
                )
            )
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement both `BrandFeeSource` and
        // `OrderStatusView`, or these casts throw.
        val brandFeeSource = activity as BrandFeeSource
        // The fee loading, the toolbar styling and the listeners all run only when arguments are
        // present.
        arguments?.let { bundle ->
            val transactionArguments =
                RemoteTransactionPaymentBrandFragmentArgs.fromBundle(bundle).createRemoteTransaction
            viewModel.loadFeesForProduct(
                remoteTransactionCreationDto = transactionArguments,
                fees = brandFeeSource.findBrandFees(transactionArguments.productId!!)!!
            )
            with(activity as OrderStatusView) {
                getTitleTextView().text = getString(R.string.payment_method_toolbar_title)
                getTitleTextView().setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                setToolbarColor(R.color.actionbar_color)
                setNavigationIconColor(R.color.white)
            }

            setupListeners()
        }
    }
}
