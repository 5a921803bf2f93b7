/*
 * Backs a payment-link form: public MutableLiveData inputs are checked into per-field LoadState
 * values, where a field that passes gets FailureState, a rejected one SuccessState and a blank
 * required one IdleState. validateForm runs every field check, then submitWithRiskCheck calls
 * verifyRisky, and its answer leads to submit, which either raises a one-shot recurrent warning or
 * calls createMerchantOrder. createMerchantOrder builds a MerchantOrderDto from the same inputs
 * and publishes the result through createOrderStatus. initWithFlag loads brand fees and the
 * recurrent feature flag, which decide recurrentSelected and feed getInstallmentOptions.
 * chargeValueBigDecimal is filled only by validateChargeValue, so validation must run before the
 * risk check or order use it.
 */
package features.recurrentpayment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import app.extensions.ErrorMapper
import app.extensions.InputValidator
import app.extensions.isNotNullOrBlank
import livedata.SingleLiveEvent
import app.payments2.AllProductsBrandFeesUseCase
import app.payments2.CreateMerchantOrderUseCase
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import app.state.LayoutState.ContentLayout
import app.state.LayoutState.EmptyLayout
import app.state.LayoutState.ErrorLayout
import app.state.LayoutState.LoadingLayout
import app.state.LoadState
import app.state.LoadState.FailureState
import app.state.LoadState.IdleState
import app.state.LoadState.SuccessState
import app.plans.PlanBuilder
import app.extensions.setStartOfDay
import app.validation.FeatureValidator
import analytics.AnalyticsTracker
import br.com.saudeservice.BuildConfig
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.cylafen.data.enums.OrderExpirationDateEnum
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.enums.RecurrenceTypeEnum
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO
import br.com.cylafen.data.remote.dto.VerifyRiskDTO
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch

class PaymentLinkViewModel(
    private val app: CylaFen,
    private val featureValidator: FeatureValidator,
    private val transactionRepository: TransactionRepository,
    private val allProductsBrandFeesUseCase : AllProductsBrandFeesUseCase,
    private val createMerchantOrderUseCase: CreateMerchantOrderUseCase
) : BaseViewModel() {

    val chargeValueInput = MutableLiveData<String>()
    /**
     * Each state starts at FailureState, the same value a field gets once it passes its check.
     */
    val chargeValueState = MutableLiveData<LoadState>(FailureState)
    val chargeValueStatus : LiveData<LoadState> = chargeValueState
    /**
     * Written by validateChargeValue and read by getChargeValueDigits and submitWithRiskCheck, so
     * it stays zero until a validation has run.
     */
    var chargeValueBigDecimal: BigDecimal = BigDecimal.ZERO

    val clientNameInput = MutableLiveData<String>()
    val clientDocumentInput = MutableLiveData<String>()
    val clientNameState = MutableLiveData<LoadState>(FailureState)
    private val clientDocumentState = MutableLiveData<LoadState>(FailureState)
    val clientNameStatus : LiveData<LoadState> = clientNameState

    val clientDocumentStatus : LiveData<LoadState> = clientDocumentState

    val chargeDescriptionInput = MutableLiveData<String>()
    val chargeDescriptionState = MutableLiveData<LoadState>(FailureState)
    val chargeDescriptionStatus : LiveData<LoadState> = chargeDescriptionState

    var recurrenceType : RecurrenceTypeEnum = RecurrenceTypeEnum.MONTHLY
    val daysBetweenRecurrencesInput = MutableLiveData<String>()
    val daysBetweenRecurrencesState = MutableLiveData<LoadState>(FailureState)
    val daysBetweenRecurrencesStatus : LiveData<LoadState> = daysBetweenRecurrencesState

    val chargesQuantityInput = MutableLiveData<String>()
    val chargesQuantityState = MutableLiveData<LoadState>(FailureState)
    val chargesQuantityStatus : LiveData<LoadState> = chargesQuantityState

    val orderReferenceInput = MutableLiveData<String>()
    val orderReferenceState = MutableLiveData<LoadState>(FailureState)
    val orderReferenceStatus : LiveData<LoadState> = orderReferenceState

    private val createOrderState = MutableLiveData<LayoutState>(EmptyLayout)
    val createOrderStatus : LiveData<LayoutState> = createOrderState

    private val notificationMethod: NotificationMethodEnum

    private val planFeesState = MutableLiveData<LayoutState>(EmptyLayout)

    private var productBrandFees: ProductBrandFeesDTO? = null
    /**
     * Sent both as maxInstallments in the order and as installmentsNumber in the risk check;
     * nothing shown changes it from 1.
     */
    var transactionSequence = 1L
    /**
     * Set only when order creation succeeds; reading it before then throws because it is lateinit.
     */
    lateinit var createdOrder: OrderDto
        private set
    var recurrentSelected = false

    /**
     * Starts false; submit sets it to true to ask the screen for a warning instead of creating the
     * order.
     */
    private val showRecurrentWarningState = SingleLiveEvent<Boolean>().also { it.value = false }
    val showRecurrentWarningStatus: LiveData<Boolean> = showRecurrentWarningState

    private val installmentsList = MutableLiveData<ArrayList<String>>()

    /**
     * Starts from the period saved by the previous createMerchantOrder, so the last choice is
     * offered again.
     */
    val expirationDate = MutableLiveData<OrderExpirationDateEnum>(transactionRepository.getOrderExpirationPeriod())

    /**
     * Follows expirationDate and turns each chosen period into the text of its description string
     * resource.
     */
    val expirationDateDescription: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(expirationDate) { expiration -> value = app.getString(expiration.getDescription()) }
    }


    init {
        notificationMethod = NotificationMethodEnum.EMAIL
    }

    // The first three characters of the formatted value (currency prefix) are dropped before parsing
    private fun parseChargeValue() = CurrencyParser.parse(chargeValueInput.value?.removeRange(0, 3)) ?: BigDecimal.ZERO

    /**
     * Creates the merchant order from the filled-in payment link data
     */
    fun createMerchantOrder() {
        // The loading layout is set before the order is built and the coroutine starts, so the
        // screen shows progress for the whole request.
        createOrderState.value = LoadingLayout
        val merchantOrder = buildMerchantOrder()
        val bundle = Bundle().apply { this.putBoolean("IS_RECURRENT_SELECTED", recurrentSelected) }
        AnalyticsTracker.logEvent("SELECTED_LINK_TYPE", bundle)
        // Saves the chosen period now, whether or not the request later succeeds.
        transactionRepository.saveOrderExpirationPeriod(expirationDate.value)

        launch {

            when (val result = createMerchantOrderUseCase.createOrder(merchantOrder)) {
                is Result.Success -> {
                    // createdOrder is stored before ContentLayout is published, so an observer
                    // reacting to ContentLayout can read it without hitting the lateinit error.
                    createdOrder = result.data
                    createOrderState.value = ContentLayout
                }
                is Result.Error -> {
                    createOrderState.value = ErrorLayout
                    // On failure the layout and a mapped error message are both published;
                    // createdOrder keeps its earlier value, if any.
                    errorEvents.value = ErrorMapper.map(result.exception, app)
                }
            }
        }

    }

    /**
     * Uses clientNameInput with !!, so it relies on validateForm having checked the name; a
     * missing document becomes an empty string and a non-numeric days or quantity value throws in
     * toLong.
     */
    fun buildMerchantOrder() = MerchantOrderDto(
        amount = getChargeValueDigits(),
        maxInstallments = transactionSequence,
        name = clientNameInput.value!!,
        document = clientDocumentInput.value ?: "",
        transactionCategory = null,
        service = chargeDescriptionInput.value,
        recurrent = recurrentSelected,
        recurrenceTypeEnum = recurrenceType.name,
        daysBetweenRecurrences = daysBetweenRecurrencesInput.value?.toLong(),
        quantityCharges = chargesQuantityInput.value?.toLong(),
        description = orderReferenceInput.value,
        expirationDate = formatExpirationDate(expirationDate.value)
    )

    @SuppressLint("SimpleDateFormat")
    private fun formatExpirationDate(expirationPeriod: OrderExpirationDateEnum?): String? {
        // Stays null for ETERNAL or when no period is chosen, so no expiration date is sent.
        var result: String? = null
        val currentDate = Calendar.getInstance().setStartOfDay()
        if (expirationPeriod != null && expirationPeriod != OrderExpirationDateEnum.ETERNAL) {
            val format = SimpleDateFormat("dd/MM/yyyy")
            // Counts from midnight today; for a period of 7 days the result is the date 7 days
            // ahead, and Calendar carries the day over into the next month or year as needed.
            currentDate.add(Calendar.DAY_OF_MONTH, expirationPeriod.numberOfDays)
            result = format.format(currentDate.time)
        }
        return result
    }

    /**
     * Both true gives ContentLayout, exactly one true gives EmptyLayout, and both false gives
     * ErrorLayout; a flag not yet loaded counts as false.
     */
    fun updateSubmitState() {
        // Submission is allowed only if 'Plano Recorrente' is enabled AND
        // the product fees (pricing) are present. Use safe default if not yet set.
        val recurrentAllowed = recurrentEnabledState.value ?: false
        val feesPresent = (productBrandFees != null)

        if (recurrentAllowed && feesPresent) {
            submitState.value = ContentLayout
        } else if (recurrentAllowed != feesPresent) {
            submitState.value = EmptyLayout
        } else {
            submitState.value = ErrorLayout
        }
    }

    /**
     * Only a disagreement changes the selection: flag true with no fees selects recurrent, flag
     * false with fees deselects it, and matching values leave recurrentSelected as it was.
     */
    fun updateRecurrentFlag(flag: Boolean, fees: Boolean) {
        if (flag && !fees) {
            recurrentSelected = true
        } else if (!flag && fees) {
            recurrentSelected = false
        }
    }

    fun updateRecurrenceType(type: RecurrenceTypeEnum) {
        recurrenceType = type
    }

    /**
     * With two decimal places the value 12.50 turns into "1250"; the result depends on the scale
     * that CurrencyParser gave chargeValueBigDecimal.
     */
    fun getChargeValueDigits() : String {
        // O valor de chargeValueBigDecimal possui . (ponto) que representa a separação dos centavos. Dessa forma,
        // basta remoer o . para obter o valor em centavos
        return chargeValueBigDecimal.toString().replace(".", "")
    }

    /**
     * Returns an empty list until fees are loaded; otherwise it uses the brand with the highest
     * maxInstallment and pairs each installment number with the formatted interest percentage of
     * that plan's fee at the same position, so a maximum of 3 yields pairs for 1, 2 and 3 from
     * fees 0, 1 and 2.
     */
    fun getInstallmentOptions(): ArrayList<Pair<Int, String>> {
        val options = ArrayList<Pair<Int, String>>()
        productBrandFees?.brands?.let { brand ->
            brand.maxByOrNull { it.maxInstallment }!!.let { selectedBrand ->

                val paymentPlan = PlanBuilder.build(
                    brandDTO = selectedBrand,
                    amount = this.parseChargeValue()
                )

                val installments = selectedBrand.maxInstallment.toInt()
                (1..installments).forEach { installmentNumber ->
                    val value = paymentPlan!!.fees.let {
                        it[installmentNumber - 1].interestPercentage
                    }
                    val interestValue = CurrencyFormatter.format(value)
                    options.add(Pair(installmentNumber, interestValue))
                }
            }
        }
        return options
    }

    private suspend fun loadPaymentLinkPlanFees() {
        when (val result = allProductsBrandFeesUseCase()){
            is Result.Success -> {
                // Keeps the first entry for the INVITE product, or null when none matches, which
                // later counts as no fees present.
                productBrandFees = result.data.firstOrNull { feesDTO ->
                    feesDTO.productId == ProductEnum.INVITE.id
                }
            }
            is Result.Error -> {
                // On failure productBrandFees keeps its previous value and only a message is
                // published.
                errorEvents.value = result.toMessage(app)
            }
        }
    }

    /** Result of the recurrent plan feature flag check */
    private val recurrentEnabledState = MutableLiveData<Boolean>()
    val recurrentEnabledStatus: LiveData<Boolean> = recurrentEnabledState
    /** Read by SummaryBindingImpl: the link type choice shows when the recurrent plan is enabled. */
    val recurrentFlagStatus: LiveData<Boolean> get() = recurrentEnabledStatus
    var firstLoad = true
        private set

    /**
     * A true flag selects recurrent at once and skips the fee and feature-flag loading, so
     * recurrentEnabledStatus is never published on that path.
     */
    fun initWithFlag(flag: Boolean) {
        if(flag) {
            recurrentSelected = true
            firstLoad = false
        } else {
            // Otherwise, load the fees and handle visibility using the flag
            launch {

                showLoading()
                loadPaymentLinkPlanFees()
                // This local flag is the remote feature check and shadows the parameter, which is
                // always false on this path.
                val flag = featureValidator.isEnabled(NavigationItems.Recurrent)
                val feesPresent = productBrandFees != null
                // publish recurrent enabled/fees state for UI
                recurrentEnabledState.value = flag
                // firstLoad is true only when the flag and the fee availability agree
                firstLoad = flag == feesPresent
                // adjust recurrentSelected based only on flag and fees
                updateRecurrentFlag(flag, feesPresent)

                hideLoading()
            }
        }
    }

    /**
     * Recurrent links stop here with a warning event, so the order for them is created through
     * some other call to createMerchantOrder.
     */
    fun submit() {
        if(recurrentSelected){
            showRecurrentWarningState.value = true
        } else{
            createMerchantOrder()
        }
    }

    /**
     * Declared after the init block, so it is initialized only when construction reaches this
     * line; methods run later always see it set.
     */
    private val submitState = MutableLiveData<LayoutState>(ContentLayout)
    val submitStatus : LiveData<LayoutState> = submitState

    fun validateChargeValue() : Boolean{
        var isValid = true

        val value = chargeValueInput.value
        if (value.isNullOrBlank()) {
            // Blank input stores IdleState and leaves chargeValueBigDecimal at its previous value.
            chargeValueState.value = IdleState
            isValid = false
        } else {
            try {
                this.chargeValueBigDecimal = this.parseChargeValue()
                // The bounds are exclusive: 150.00 passes, while 0 and exactly 100000 fail.
                isValid = this.chargeValueBigDecimal > BigDecimal.ZERO && this.chargeValueBigDecimal < BigDecimal("100000")
                chargeValueState.value = if (isValid) FailureState else SuccessState
            } catch (e: Exception) {
                // A parse exception counts as a rejected value, like one out of range.
                chargeValueState.value = SuccessState
                isValid = false
            }
        }
        return isValid
    }

    fun validateClientDocument() : Boolean{
        var isValid = true
        // In the saudeservice flavor the document is optional, so a blank one passes with
        // FailureState; in other flavors a blank document is rejected with IdleState.
        if (BuildConfig.FLAVOR == "saudeservice") {
            if (clientDocumentInput.value.isNotNullOrBlank()) {
                isValid = !InputValidator.isInvalidDocument(clientDocumentInput.value!!)
            }
            clientDocumentState.value = if (isValid) FailureState else SuccessState
        } else {
            if (clientDocumentInput.value.isNullOrBlank()) {
                isValid = false
                clientDocumentState.value = IdleState
            } else {
                isValid = !InputValidator.isInvalidDocument(clientDocumentInput.value!!)
                if (!isValid)
                    clientDocumentState.value = SuccessState
                else{
                    clientDocumentState.value = FailureState
                }
            }
        }
        return isValid
    }

    fun validateForm(){

        var isValid: Boolean = validateChargeValue()

        // Trimming writes the value back, so observers of clientNameInput see the trimmed name.
        clientNameInput.value = clientNameInput.value?.trim()
        if(clientNameInput.value.isNullOrBlank()) {
            clientNameState.value = IdleState
            isValid = false
        } else if( InputValidator.isValidName(clientNameInput.value)){
            clientNameState.value =  FailureState
        } else {
            clientNameState.value = SuccessState
            isValid = false
        }


        if(orderReferenceInput.value.isNullOrBlank()) {
            orderReferenceState.value = IdleState
            isValid = false
        } else {
            orderReferenceState.value = FailureState
        }

        if(recurrentSelected){
            isValid = validateRecurrentFields(isValid)
        }
        // validateClientDocument is called before reading isValid, so the document state is
        // updated even when an earlier field has already failed.
        if (validateClientDocument() && isValid) {
            submitWithRiskCheck()
        }
    }

    private fun validateRecurrentFields(isValid: Boolean): Boolean {

        // Keeps the result of the earlier checks, so a recurrent field can only lower it to false,
        // never raise it to true.
        var isValid1 = isValid
        if (chargeDescriptionInput.value.isNullOrBlank()) {
            chargeDescriptionState.value = IdleState
            isValid1 = false
        } else {
            chargeDescriptionState.value = FailureState
        }

        isValid1 = if(chargesQuantityInput.value.isNullOrBlank()) {
            chargesQuantityState.value = IdleState
            false
        } else  if(chargesQuantityInput.value!!.toLong()> 0) {
            chargesQuantityState.value = FailureState
            isValid1
        } else {
            chargesQuantityState.value = SuccessState
            false
        }

        // Verifica se o plano é do tipo FLEXÍVEL
        if(recurrenceType == RecurrenceTypeEnum.FLEXIBLE){
            if(daysBetweenRecurrencesInput.value.isNullOrBlank()) {
                daysBetweenRecurrencesState.value = IdleState
                isValid1 = false
            } else if(daysBetweenRecurrencesInput.value!!.toLong() <= 0) {
                daysBetweenRecurrencesState.value = SuccessState
                isValid1 = false
            } else {
                daysBetweenRecurrencesState.value = FailureState
            }

        } else{
            // For recurrence types other than FLEXIBLE the days field is not required and is
            // marked as passed.
            daysBetweenRecurrencesState.value = FailureState
        }

        return isValid1
    }

    private fun submitWithRiskCheck() {
        showLoading()
        // Sends chargeValueBigDecimal as set by the validateChargeValue call that validateForm
        // made just before.
        val verifyRisk = VerifyRiskDTO(
            value = chargeValueBigDecimal.toString(),
            installmentsNumber = transactionSequence.toString()
        )

        // Adding the subscription to disposables ties it to the lifetime of the ViewModel.
        disposables.add(
            transactionRepository.verifyRisky(verifyRisk).subscribeBy(
                onError = { throwable ->
                    errorEvents.value = ErrorMapper.map(throwable, app, this.javaClass)
                    hideLoading()
                },
                onSuccess = { response ->
                    hideLoading()
                    when (response) {
                        // A true answer makes the document required in every flavor: a blank
                        // document sets IdleState and nothing is submitted, even in the
                        // saudeservice flavor where validateClientDocument let it pass.
                        true -> {

                            if (clientDocumentInput.value.isNullOrBlank()) {
                                clientDocumentState.value = IdleState
                            } else {
                                val isValid = !InputValidator.isInvalidDocument(clientDocumentInput.value!!)
                                if (isValid) {
                                    clientDocumentState.value = FailureState
                                    submit()
                                } else
                                    clientDocumentState.value = SuccessState
                            }
                        }
                        else -> {
                            // Any other answer submits without checking the document again.
                            submit()
                        }
                    }
                }
            ))
    }

}
