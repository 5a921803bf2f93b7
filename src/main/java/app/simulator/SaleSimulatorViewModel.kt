/*
 * Drives a sale simulator. It loads the user's functions and every product's brand fees, formats
 * the typed amount, and leads the user through choosing a product and then a brand profile. Fee
 * data flows from allProductsBrandFeesUseCase into productBrandFees and products. resolveNextStep,
 * selectProduct and selectBrandProfile then narrow it into selectedProduct and
 * selectedBrandProfile, which calculateInstallments reads together with saleValue. initViewModel
 * must run before canStartSale, because functionList is lateinit. Installments can only be
 * computed once saleValue parses and a brand profile is selected. Screen state, errors and results
 * reach the UI through LiveData and returned SimulatorResult values.
 */
package app.simulator

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyParser
import app.extensions.ListUtils
import app.payments2.AllProductsBrandFeesUseCase
import app.plans.PlanBuilder
import app.repository.UserRepository
import app.result.Result
import app.state.LayoutState
import analytics.AnalyticsTracker
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.local.database.entities.Product
import br.com.cylafen.data.remote.dto.BrandProfileDTO
import br.com.cylafen.data.remote.dto.FunctionDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO
import br.com.cylafen.data.remote.dto.ProductDTO
import br.com.cylafen.data.remote.dto.SimulatorInstallmentResultDTO
import br.com.saudeservice.R
import kotlinx.coroutines.launch
import org.apache.log4j.Logger
import java.math.BigDecimal
import java.math.RoundingMode

class SaleSimulatorViewModel(
    private val app: CylaFen,
    private val allProductsBrandFeesUseCase: AllProductsBrandFeesUseCase,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Filled by initViewModel from the repository's functions; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var functionList: ArrayList<FunctionDTO>
    /**
     * Set by selectProduct, or by resolveNextStep when there is only one product; canStartSale and
     * filterBrandsByMethod read it.
     */
    private var selectedProduct: ProductDTO? = null
    /**
     * Set by selectSingleBrand or selectBrandProfile; calculateInstallments requires it to be
     * non-null.
     */
    private var selectedBrandProfile: BrandProfileDTO? = null

    val saleValue: MutableLiveData<String> = MutableLiveData<String>().also {
        it.value = app.getString(R.string.sale_initial_value)
    }

    /**
     * Holds one entry per fees entry, appended by buildProductList after a successful load.
     */
    val products = ArrayList<ProductDTO>()
    private val productBrandFees = ArrayList<ProductBrandFeesDTO>()

    private val mutableUiState = MutableLiveData<LayoutState>()
    val uiState: LiveData<LayoutState> = mutableUiState
    /**
     * A caller pushes screen names here; trackReturn logs the last one and pops it.
     */
    val screenStack = ArrayList<String>()

    private val mutableInstallments = MutableLiveData<List<SimulatorInstallmentResultDTO>>()

    val installments: LiveData<List<SimulatorInstallmentResultDTO>> = mutableInstallments

    /**
     * Starts true and is only ever switched to false, when the load yields no products or the
     * single product has no brands.
     */
    private val mutableHasProducts = MutableLiveData<Boolean>().apply {
        value = true
    }
    val hasProducts: LiveData<Boolean> = mutableHasProducts

    /**
     * Returns false until a product is chosen. Otherwise it asks the NewSale navigation item to
     * validate that single product against the user's functions, with no other items.
     */
    fun canStartSale(): Boolean {
        val product = selectedProduct ?: return false
        return NavigationItems.NewSale.isValid(
            listOf(
                Product(
                    product.product,
                ),
            ),
            CurrencyParser.toFunctions(functionList),
            emptyList(),
            emptyMap(),
        )
    }

    /**
     * Looks up the selected product's fee entry and keeps only the brands whose enum type matches
     * the method. It returns an empty list when there is no product, no entry or no brands.
     */
    private fun filterBrandsByMethod(pme: PaymentMethodEnum): List<BrandProfileDTO> {
        val product = selectedProduct
        val fees = productBrandFees.find { it.productId == product?.product }
        val validBrands = (fees?.brands ?: emptyList()).filter {
            pme == PaymentBrandEnum.get(it.paymentBrandDescription)?.typeEnum
        }
        return groupBrandProfiles(validBrands)
    }

    /**
     * Merges brands that share the same maxInstallment and fee list into one profile. For example,
     * two brands with 12 installments and identical fees become one profile listing both enums and
     * carrying the first brand's fee data. Descriptions that PaymentBrandEnum cannot resolve are
     * dropped from the enum list.
     */
    private fun groupBrandProfiles(list: List<PaymentBrandFeesResultDTO>) = list.groupBy {
        listOf(it.maxInstallment, it.feeList)
    }.map { entry ->
        BrandProfileDTO(
            entry.value.mapNotNull {
                PaymentBrandEnum.get(it.paymentBrandDescription)
            },
            entry.value.first(),
        )
    }

    /**
     * Shows loading, refreshes properties and then converts the loaded functions before fetching
     * fees. The steps are sequential inside one coroutine, so functionList is set before
     * loadAllPlanFees starts.
     */
    fun initViewModel() {
        launch {
            mutableUiState.value = LayoutState.LoadingLayout
            userRepository.fetchProperties()
            functionList = ListUtils.toArrayList(CurrencyParser.fromFunctions(userRepository.loadFunctions()))
            loadAllPlanFees()
        }
    }

    /**
     * Keeps only the digits and formats them as cents with comma decimals and dot thousands.
     * Leading zeros are stripped while more than three digits remain. Examples: "1234567" becomes
     * "12.345,67", "5" becomes "0,05", and "0012" becomes "0,12".
     */
    fun formatCurrency(charSequence: CharSequence): String {
        var cleanString = "$charSequence".replace("[^\\d]".toRegex(), "")
        var parsed = cleanString
        while (parsed.length > 3 && parsed.first() == '0') {
            parsed = parsed.drop(1)
        }
        while (parsed.length < 3) {
            parsed = '0' + parsed
        }
        parsed = parsed.substring(0, parsed.length - 2) + ',' + parsed.substring(
            parsed.length - 2,
        )

        // Dots are inserted from the right every three digits before the comma: "1234567,89" gets
        // a dot at index 4, then at 1, giving "1.234.567,89".
        var separatorIndex = parsed.length - 6
        while (separatorIndex > 0) {
            parsed = parsed.substring(0, separatorIndex) + "." + parsed.substring(
                separatorIndex,
            )
            separatorIndex -= 3
        }

        return parsed
    }

    fun trackFinished(wentToNewSale: Boolean) {
        AnalyticsTracker.logEvent(
            "finished_simulator",
            Bundle().apply {
                putBoolean("went_to_new_sale", wentToNewSale)
            },
        )
    }

    /**
     * An empty stack logs nothing. Otherwise the event carries the top screen name, and that name
     * is then removed.
     */
    fun trackReturn() {
        if (screenStack.isEmpty()) {
            return
        }
        AnalyticsTracker.logEvent(
            "return_simulator",
            Bundle().apply {
                putString("screen_name", screenStack.last())
            },
        )
        screenStack.removeAt(screenStack.lastIndex)
    }

    fun updateInstallments() {
        mutableInstallments.value = calculateInstallments()
    }

    /**
     * Posts an error message for each rejection. A null or negative amount gives invalid_value,
     * zero gives type_in_a_value, and a NumberFormatException is logged and also reported as
     * invalid_value.
     */
    fun isValueValid(): Boolean {
        return try {
            val totalValue = CurrencyParser.parse(saleValue.value)
            when {
                totalValue == null -> {
                    errorEvents.value = app.getString(R.string.invalid_value)
                    false
                }
                totalValue < BigDecimal.ZERO.setScale(2) -> {
                    errorEvents.value = app.getString(R.string.invalid_value)
                    false
                }
                // The == here is BigDecimal.equals, which also compares scale, so only a zero with
                // scale 2 matches this branch.
                totalValue == BigDecimal.ZERO.setScale(2) -> {
                    errorEvents.value = app.getString(R.string.type_in_a_value)
                    false
                }
                else -> true
            }
        } catch (e: NumberFormatException) {
            Logger.getLogger(SaleSimulatorViewModel::class.java).error("$e")
            errorEvents.value = app.getString(R.string.invalid_value)
            false
        }
    }

    /**
     * On success the fees are appended, the product list is built, and then the content layout is
     * shown. On error the message is posted and the error layout is shown.
     */
    fun loadAllPlanFees() {
        launch {
            when (val result = allProductsBrandFeesUseCase()) {
                is Result.Success -> {
                    productBrandFees.addAll(result.data)
                    buildProductList()
                    mutableUiState.value = LayoutState.ContentLayout
                }
                is Result.Error -> {
                    errorEvents.value = result.toMessage(app)
                    mutableUiState.value = LayoutState.ErrorLayout
                }
            }
        }
    }

    private fun selectSingleBrand(brandFees: PaymentBrandFeesResultDTO): SimulatorResult {
        selectedBrandProfile = BrandProfileDTO(
            listOfNotNull(PaymentBrandEnum.get(brandFees.paymentBrandDescription)),
            brandFees,
        )
        return SimulatorResult.BrandSelected
    }

    /**
     * Inspects only the first fees entry; resolveNextStep calls this only when there is at most
     * one product.
     */
    private fun hasNoBrandFees(productBrandFees: ArrayList<ProductBrandFeesDTO>): Boolean {
        return productBrandFees.isEmpty() || productBrandFees[0].brands.isNullOrEmpty()
    }

    /**
     * The product must have a fees entry (the !! throws otherwise) and at least one brand. More
     * than one brand asks the user to choose; exactly one is selected automatically.
     */
    fun selectProduct(selectedProduct: ProductDTO): SimulatorResult {
        this.selectedProduct = selectedProduct
        val brands = productBrandFees.find { it.productId == selectedProduct.product }!!
        return if (brands.brands.size > 1) {
            SimulatorResult.ChooseBrand
        } else {
            selectSingleBrand(brands.brands[0])
        }
    }

    /**
     * Returns null when the amount is invalid, with the error already posted. The branches are
     * checked in order: several products, then no fees or no brands, then several brands for the
     * only product, then automatic selection of its single brand.
     */
    fun resolveNextStep(): SimulatorResult? {
        if (!isValueValid()) return null
        return when {
            products.size > 1 ->
                SimulatorResult.ChooseProduct
            hasNoBrandFees(productBrandFees) -> {
                mutableHasProducts.value = false
                SimulatorResult.ShowMessage(R.string.single_product_without_plan)
            }
            productBrandFees[0].brands.size > 1 -> {
                selectedProduct = products[0]
                SimulatorResult.ChooseBrand
            }
            else -> {
                selectedProduct = products[0]
                selectSingleBrand(productBrandFees[0].brands[0])
            }
        }
    }

    /**
     * Installments are recomputed at once, so the observer sees values for the new profile.
     */
    fun selectBrandProfile(selectedBrandProfile: BrandProfileDTO): SimulatorResult {
        this.selectedBrandProfile = selectedBrandProfile
        mutableInstallments.value = calculateInstallments()
        return SimulatorResult.BrandSelected
    }

    /**
     * For each installment, the per-installment fee (plus the plan fee unless the brand is debit)
     * is turned into a factor. The amount plus the plan's fixed fee is divided by that factor. It
     * requires a parseable saleValue, a selected profile, a non-null maxInstallment, and a feeList
     * with at least as many entries as there are installments.
     */
    private fun calculateInstallments(): ArrayList<SimulatorInstallmentResultDTO> {
        val totalValue = CurrencyParser.parse(saleValue.value!!)!!
        val installments = ArrayList<SimulatorInstallmentResultDTO>()
        val brandFees = selectedBrandProfile!!.paymentBrandFees
        val maxInstallments = brandFees.maxInstallment
        // Sets how many installments the amount can afford. For example, 100.00 with a 30.00
        // minimum gives 3.3333.
        val bigFactor = totalValue.divide(
            brandFees.minInstallmentValue,
            4,
            RoundingMode.HALF_UP,
        )

        val plan = PlanBuilder.build(brandFees, totalValue)

        val factors = ArrayList<BigDecimal>()
        val isDebit =
            PaymentMethodEnum.DEBIT == PaymentBrandEnum.get(brandFees.paymentBrandDescription)?.typeEnum
        // Debit brands use their own fee alone; other brands also add the plan's fee at the same
        // index, so plan must be non-null for them.
        brandFees.feeList.forEachIndexed { i, feePct ->
            var calcFee = feePct.setScale(4)
            if (!isDebit) {
                val planFee = plan!!.fees[i]
                calcFee = calcFee.add(planFee.feePercentage.setScale(4, RoundingMode.HALF_UP))
            }
            factors.add(calcFee.setScale(4, RoundingMode.HALF_UP))
        }

        // The number of installments is capped both by the plan maximum and by the minimum installment value
        val hasInterest =
            BigDecimal(
                maxInstallments!!.toDouble().coerceAtMost(bigFactor.toDouble()),
            ).toLong()

        // The count is truncated. For example, min(12, 3.3333) gives 3 installments, indices 0 to
        // 2.
        repeat(hasInterest.toInt()) { i ->
            val factor = BigDecimal(100).subtract(factors[i])
            // A 7% total fee gives 0.9300. With a total of 100.00 and no fixed fee, the value is
            // 100.00 / 0.93 = 107.53.
            val rounded = factor.divide(BigDecimal(100), 4, RoundingMode.HALF_UP)
            val (installmentValue, hasInterestOnInstallment) =
                when {
                    // A 100% fee would make the divisor zero, so the value is reported as zero
                    // without interest.
                    rounded == BigDecimal.ZERO.setScale(4) -> BigDecimal.ZERO to false
                    plan != null -> {
                        val numerator = totalValue.add(plan.fixedFee.setScale(2))
                        val value = numerator.divide(rounded, 2, RoundingMode.HALF_UP)
                        val interest = plan.fees[i]
                        value to (interest.interestPercentage > BigDecimal.ZERO)
                    }
                    else -> {
                        totalValue.divide(rounded, 2, RoundingMode.HALF_UP) to false
                    }
                }
            installments.add(SimulatorInstallmentResultDTO(installmentValue, hasInterestOnInstallment))
        }
        return installments
    }

    /**
     * Builds one ProductDTO per fees entry. When the result is empty, hasProducts turns false.
     */
    private fun buildProductList() {
        products.addAll(productBrandFees.map { ProductDTO(it.productId) })
        if (products.isEmpty()) {
            mutableHasProducts.value = false
        }
    }

    /**
     * Returns the debit profiles first and the credit profiles second, both for the currently
     * selected product.
     */
    fun getBrandProfilesByMethod() = filterBrandsByMethod(PaymentMethodEnum.DEBIT) to filterBrandsByMethod(
        PaymentMethodEnum.CREDIT,
    )
}
