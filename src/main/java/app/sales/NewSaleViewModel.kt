/*
 * Holds the state of a new-sale screen: the typed amount, the client name, the product list and
 * the card brand fee lists taken from the plan. fetchPlanFees loads the plan through the
 * transaction repository, then setProducts, loadPinpadBrands and loadEcommerceBrands fill the
 * lists and the hasCredit and hasDebit flags. formatSaleValue turns typed text into saleValue,
 * validateSale checks it, and createSaleIntent packs everything for the payment method screen.
 * planFees is lateinit, so fetchPlanFees must have succeeded before hasPendingPinpadActivation or
 * either load method runs. saveState and restoreState carry the lists, amount and products across
 * recreation.
 */
package app.sales

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.InputValidator
import app.extensions.ListUtils
import app.extensions.isNotNullOrEmpty
import app.extensions.toCurrencyAmountNoSymbol
import app.repository.TransactionRepository
import app.repository.UserRepository
import app.state.ViewStateObservable
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.remote.dto.MobilePlanFeesReturnDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ProductDTO
import br.com.cylafen.features.newSales.PaymentMethodActivity
import br.com.saudeservice.R
import java.math.BigDecimal
import livedata.BindableLiveData
import rx.SubscribeHelper

class NewSaleViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Amount in currency units. formatSaleValue gives it two decimals; zero means nothing was
     * typed, which validateSale rejects.
     */
    private var saleValue: BigDecimal = BigDecimal.ZERO
    /**
     * Both flags are only ever set to true, by the load methods, and createSaleIntent reads them
     * to decide which per-method lists to send.
     */
    var hasCredit: Boolean = false
    var hasDebit: Boolean = false
    lateinit var planFees: MobilePlanFeesReturnDTO

    var pinpadBrandFees: ArrayList<PaymentBrandFeesResultDTO> = ArrayList()
    var ecommerceBrandFees: ArrayList<PaymentBrandFeesResultDTO> = ArrayList()
    /**
     * Stays null unless the loaded plan includes the ECOMMERCE_MOBILE product.
     */
    var ecommerceMaxValue: BigDecimal? = null
    var productList: ArrayList<ProductDTO> = ArrayList()
    val saleValueText: MutableLiveData<String> = MutableLiveData()
    val clientName: MutableLiveData<String> = MutableLiveData()

    private val mutableUiState = BindableLiveData<ViewStateObservable>()
    val uiState: LiveData<ViewStateObservable> = mutableUiState

    private val pinpadSelectedMutable = MutableLiveData<Boolean>()
    val pinpadSelected: LiveData<Boolean> = pinpadSelectedMutable

    /**
     * Starts at zero with the string resource as the shown text, so saleValue and saleValueText
     * agree until the first edit.
     */
    init {
        saleValueText.value = app.getString(R.string.sale_initial_value)
        saleValue = BigDecimal.ZERO
        pinpadSelectedMutable.value = false
        mutableUiState.value = ViewStateObservable()
    }

    /**
     * Uses the same keys as the matching intent extras in createSaleIntent; the flags, planFees
     * and ecommerceMaxValue are not saved.
     */
    fun saveState(outState: Bundle): Bundle {
        outState.putSerializable("br.com.cylafen.INTENT_PINPAD_PAYMENT_BRAND_FEES_LIST", pinpadBrandFees)
        outState.putSerializable("br.com.cylafen.INTENT_ECOMMERCE_PAYMENT_BRAND_FEES_LIST", ecommerceBrandFees)
        outState.putSerializable("br.com.cylafen.BUNDLE_SALE_VALUE", saleValue)
        outState.putSerializable("br.com.cylafen.INTENT_PRODUCT_LIST", productList)

        return outState
    }

    /**
     * A null bundle leaves everything as it is. Products go through setProducts so pinpadSelected
     * is recomputed from the restored list.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            pinpadBrandFees =
                getSerializable("br.com.cylafen.INTENT_PINPAD_PAYMENT_BRAND_FEES_LIST") as ArrayList<PaymentBrandFeesResultDTO>

            ecommerceBrandFees =
                getSerializable("br.com.cylafen.INTENT_ECOMMERCE_PAYMENT_BRAND_FEES_LIST") as ArrayList<PaymentBrandFeesResultDTO>

            saleValue = getSerializable("br.com.cylafen.BUNDLE_SALE_VALUE") as BigDecimal

            setProducts(getSerializable("br.com.cylafen.INTENT_PRODUCT_LIST") as ArrayList<ProductDTO>)
        }
    }

    fun setSaleValue(saleValue: BigDecimal) {
        with(saleValue) {
            saleValueText.value = toString().toCurrencyAmountNoSymbol()
            this@NewSaleViewModel.saleValue = saleValue
        }
    }

    /**
     * Brands are matched by description, so a brand in both lists is kept only as pinpad. Matches
     * are collected first and removed afterwards, so the list is not changed while it is being
     * iterated.
     */
    fun removeEcommerceBrandsInPinpad() {
        val toRemove = ArrayList<PaymentBrandFeesResultDTO>()
        for (ecommerce in ecommerceBrandFees) {
            if (pinpadBrandFees.any { ecommerce.paymentBrandDescription == it.paymentBrandDescription }) {
                toRemove.add(ecommerce)
            }
        }
        ecommerceBrandFees.removeAll(toRemove)
    }

    /**
     * For CREDIT the result is pinpad credit brands followed by ecommerce credit brands; any other
     * method yields only pinpad debit brands. Brands whose description PaymentBrandEnum.get does
     * not resolve are skipped.
     */
    fun getBrandFeesByMethod(typeEnum: PaymentMethodEnum): ArrayList<PaymentBrandFeesResultDTO> {

        val brandsByMethod = ArrayList<PaymentBrandFeesResultDTO>()

        for (brandFee in pinpadBrandFees) {
            val type = PaymentBrandEnum.get(brandFee.paymentBrandDescription)
            if (typeEnum == PaymentMethodEnum.CREDIT) {
                if (type?.typeEnum == PaymentMethodEnum.CREDIT) {
                    brandsByMethod.add(brandFee)
                }

            } else if (type?.typeEnum == PaymentMethodEnum.DEBIT) {
                brandsByMethod.add(brandFee)
            }
        }

        for (brandFee in ecommerceBrandFees) {
            val type = PaymentBrandEnum.get(brandFee.paymentBrandDescription)
            if (typeEnum == PaymentMethodEnum.CREDIT && type?.typeEnum == PaymentMethodEnum.CREDIT) {
                brandsByMethod.add(brandFee)
            }
        }

        return brandsByMethod
    }

    /**
     * True as soon as the amount reaches the minimum installment of any brand in either list; with
     * both lists empty it returns false.
     */
    fun hasValidInstallment(): Boolean {
        pinpadBrandFees.forEach {
            if (saleValue >= it.getMinInstallmentValue()) {
                return true
            }
        }

        ecommerceBrandFees.forEach {
            if (saleValue >= it.getMinInstallmentValue()) {
                return true
            }
        }

        return false
    }

    /**
     * Keeps only digits and reads the last two as cents. For example, "123456" becomes "1234,56",
     * saleValue 1234.56, and the result is "1.234,56"; "5" is padded to "005" and gives "0,05".
     */
    fun formatSaleValue(charSequence: CharSequence): String {
        var number = StringBuilder(
            charSequence
                .toString()
                .replace(
                    "[^\\d]".toRegex(),
                    ""
                )
        )

        // Strips leading zeros but keeps at least three digits, so "0012" becomes "012" and then
        // "0,12".
        while (number.length > 3 && number[0] == '0') {
            number.deleteCharAt(0)
        }

        while (number.length < 3) {
            number.insert(0, '0')
        }

        // Inserts the decimal separator
        number.insert(number.length - 2, ',')

        // Parsed before the thousands dot is added, because BigDecimal only accepts a plain dot
        // decimal point.
        saleValue =
            BigDecimal(number
                .toString()
                .replace(",", "."))

        // Adds the thousands separator
        if (number.length > 6) {
            number.insert(number.length - 6, ".")
        }

        return number.toString()
    }

    /**
     * Reads planFees, so it needs a completed fetchPlanFees.
     */
    fun hasPendingPinpadActivation(): Boolean {
        return ListUtils.hasProduct(productList, ProductEnum.PINPAD_MOBILE) &&
                planFees.pendingActivation
    }

    /**
     * Clearing first keeps a reload from duplicating entries. Brands not known to PaymentBrandEnum
     * are dropped, and known ones get the resolved enum stored on the DTO.
     */
    fun loadPinpadBrands() {
        pinpadBrandFees.clear()
        val pinpadArray: List<PaymentBrandFeesResultDTO>? = planFees.pinpadBrandFees
        pinpadArray?.forEach { pinpadBrand ->

            val paymentTypeEnum = PaymentBrandEnum.get(pinpadBrand.paymentBrandDescription)

            if (paymentTypeEnum != null) {

                if (PaymentMethodEnum.DEBIT == paymentTypeEnum.typeEnum)
                    hasDebit = true
                else if (PaymentMethodEnum.CREDIT == paymentTypeEnum.typeEnum)
                    hasCredit = true

                pinpadBrand.paymentBrandEnum = paymentTypeEnum

                pinpadBrandFees.add(pinpadBrand)
            }
        }

    }

    /**
     * Only credit brands set a flag here; ecommerce brands never set hasDebit.
     */
    fun loadEcommerceBrands() {
        ecommerceBrandFees.clear()
        val ecommerceArray: List<PaymentBrandFeesResultDTO>? =
            planFees.ecommerceBrandFees

        ecommerceArray?.forEach { ecommerceBrand ->

            val paymentTypeEnum = PaymentBrandEnum.get(ecommerceBrand.paymentBrandDescription)

            if (paymentTypeEnum != null) {

                if (PaymentMethodEnum.CREDIT == paymentTypeEnum.typeEnum)
                    hasCredit = true

                ecommerceBrand.paymentBrandEnum = paymentTypeEnum

                ecommerceBrandFees.add(ecommerceBrand)
            }
        }
    }

    /**
     * The trim removes spaces and control characters. The analytics event records only whether a
     * name was typed, never the name itself.
     */
    fun createSaleIntent(): Intent {
        val clientName = this.clientName.value?.trim { it <= ' ' }

        val bundle = Bundle()
        bundle.putBoolean("added_client_name", clientName.isNotNullOrEmpty())
        AnalyticsTracker.logEvent(
            "start_sale",
            bundle
        )

        return Intent(app, PaymentMethodActivity::class.java).apply {

            putExtra(
                "br.com.cylafen.INTENT_PRODUCT_LIST",
                productList
            )

            putExtra(
                "br.com.cylafen.INTENT_PINPAD_PAYMENT_BRAND_FEES_LIST",
                pinpadBrandFees
            )

            putExtra(
                "br.com.cylafen.INTENT_ECOMMERCE_PAYMENT_BRAND_FEES_LIST",
                ecommerceBrandFees
            )
            putExtra("br.com.cylafen.INTENT_ECOMMERCE_MAX_VALUE", ecommerceMaxValue)

            // The credit list is sent only when a credit brand was loaded.
            if (hasCredit) {
                putExtra(
                    "br.com.cylafen.INTENT_PAYMENT_BRAND_FEES_CREDIT_LIST",
                    getBrandFeesByMethod(PaymentMethodEnum.CREDIT)
                )
            }

            // The debit list needs a debit brand and the PINPAD_MOBILE product, because debit
            // brands come only from the pinpad list.
            if (hasDebit && ListUtils.hasProduct(productList, ProductEnum.PINPAD_MOBILE)) {
                putExtra(
                    "br.com.cylafen.INTENT_PAYMENT_BRAND_FEES_DEBIT_LIST",
                    getBrandFeesByMethod(PaymentMethodEnum.DEBIT)
                )
            }

            putExtra("br.com.cylafen.INTENT_SALE_VALUE", saleValue)

            if (clientName.isNotNullOrEmpty()) {
                putExtra("br.com.cylafen.INTENT_CLIENT_NAME", clientName)
            }
        }

    }

    /**
     * pinpadSelected is computed from the new list before the list is stored.
     */
    fun setProducts(products: ArrayList<ProductDTO>) {
        pinpadSelectedMutable.value = ListUtils.hasProduct(
            products,
            ProductEnum.PINPAD_MOBILE
        )
        this.productList = products
    }

    /**
     * Duplicates are pruned first, so hasValidInstallment and the later intent see the reduced
     * ecommerce list. Checks run in order and only the first failure is posted to errorEvents.
     */
    fun validateSale(): Boolean {
        if (ListUtils.isNotEmpty(ecommerceBrandFees) && ListUtils.isNotEmpty(pinpadBrandFees)) {
            removeEcommerceBrandsInPinpad()
        }

        // compareTo ignores scale, so 0.00 from formatSaleValue counts as zero, which equals would
        // not do.
        if (BigDecimal.ZERO.compareTo(saleValue) == 0) {
            errorEvents.value = app.getString(R.string.type_in_a_value)

        } else if (!hasValidInstallment()) {
            errorEvents.value = app.getString(R.string.min_installment_value_invalid)

        } else if (ecommerceMaxValue != null
            && saleValue.compareTo(ecommerceMaxValue!!) > 0
            && pinpadBrandFees.isEmpty()
        ) {
            errorEvents.value = app.getString(R.string.ECOMMERCE_TRANSACTION_VALUE_LIMIT_REACHED)
        } else if (!InputValidator.isValid(clientName.value?.trim { it <= ' ' })) {
            errorEvents.value = app.getString(R.string.dialog_error_filter_name)
        } else {
            return true
        }
        return false
    }

    fun fetchPlanFees(isNewSale: Boolean) {
        // Lists that are already filled skip the network call unless isNewSale forces a reload.
        // Lists restored by restoreState into a view model that never loaded the plan are loaded
        // again, as the plan's flags and limit are not in the saved state.
        if ((pinpadBrandFees.isEmpty() && ecommerceBrandFees.isEmpty()) || isNewSale || !::planFees.isInitialized) {
            showLoading()
            // The subscription is added to disposables so it can be released with the view model.
            disposables.add(
                SubscribeHelper.subscribe(
                    transactionRepository.getPlanFees(),
                    { t: Throwable ->
                        uiState.value?.showContentOnly()
                        errorEvents.value = ErrorMapper.map(t, app, this::class.java)
                        hideLoading()
                    },
                    { planFeesReturnDTO: MobilePlanFeesReturnDTO ->
                        planFees = planFeesReturnDTO
                        setProducts(planFees.productList)
                        // With a pending pinpad activation, the brand lists are not loaded and the
                        // error state is shown.
                        if (hasPendingPinpadActivation()) {
                            uiState.value?.showErrorOnly()
                        } else {
                            if (ListUtils.hasProduct(productList, ProductEnum.ECOMMERCE_MOBILE)) {
                                // Without the ecommerce product, ecommerceMaxValue keeps whatever
                                // value it had before.
                                ecommerceMaxValue = planFees.ecommerceMaxValue
                            }
                            loadPinpadBrands()
                            loadEcommerceBrands()
                            userRepository.deleteLogFiles()
                            uiState.value?.showLoadingOnly()
                        }
                        hideLoading()
                    }
                )
            )
        }
    }
}
