/*
 * Holds the state for an installment-options screen. loadFromIntent reads the brand fees, sale
 * value, client name, payment method and brand type from Intent extras, then fills
 * installmentValues through updateInstallmentValues. Those rounded values are sent by sendBudget,
 * which reports success or error text through message and shows loading while it runs.
 * paymentMethodEnum and installmentValues are lateinit, so loadFromIntent must run before the
 * description getter or sendBudget. getReceiptList asks a separate calculator for amounts and
 * needs saleValue to be set.
 */
package app.sales

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.payments2.InstallmentCalculator
import app.payments2.InstallmentFeeCalculator
import app.payments2.InstallmentOptionsBuilder
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

class InstallmentOptionViewModel(
    private val app: CylaFen,
    private val calculateInstallmentValuesUseCase: InstallmentFeeCalculator,
    private val receiptListUseCase: InstallmentCalculator,
    private val sendBudgetEmailUseCase: InstallmentOptionsBuilder
) : BaseViewModel() {

    var saleValue: BigDecimal? = null
        private set
    var clientName: String? = null
        private set
    /**
     * Takes the PINPAD_MOBILE id as its default when the Intent lacks the extra, so isPinpadMobile
     * is true unless another type was passed.
     */
    private var brandType: Long? = null
    lateinit var paymentMethodEnum: PaymentMethodEnum
        private set
    lateinit var installmentValues: List<BigDecimal>
        private set
    /**
     * Starts as a fresh DTO, so this property is never null, even before loadFromIntent replaces
     * it.
     */
    var paymentBrandFees: PaymentBrandFeesResultDTO = PaymentBrandFeesResultDTO()
        private set

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> get() = mutableMessage

    fun getBannerDrawable(): Int {
        return paymentBrandFees.paymentBrandEnum.bannerDrawableId
    }

    fun getPaymentMethodDescription(): String {
        // Indexes the string array by enum ordinal, so the array order must follow
        // PaymentMethodEnum's declaration order. This throws if paymentMethodEnum has not been
        // loaded yet.
        return app.resources.getStringArray(R.array.payment_method_description)[paymentMethodEnum.ordinal]
    }

    fun getPaymentBrandName(): String {
        return if (paymentBrandFees.isEcommerce) {
            app.getString(R.string.online_payment)
        } else paymentBrandFees.paymentBrandEnum.description
    }

    fun hasClientName(): Boolean {
        return clientName.isNullOrEmpty().not()
    }

    fun loadFromIntent(intent: Intent) {
        paymentBrandFees =
            intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_BRAND") as PaymentBrandFeesResultDTO
        saleValue = intent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE") as BigDecimal
        clientName = intent.getStringExtra("br.com.cylafen.INTENT_CLIENT_NAME")
        paymentMethodEnum = intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_METHOD") as PaymentMethodEnum
        brandType = intent.getLongExtra("br.com.cylafen.INTENT_BRAND_TYPE", ProductEnum.PINPAD_MOBILE.id)

        // Runs last so the calculation sees the sale value and brand fees just read.
        updateInstallmentValues()
    }

    fun isPinpadMobile(): Boolean {
        return brandType != null && brandType == ProductEnum.PINPAD_MOBILE.id
    }

    fun sendBudget(email: String) {
        launch {
            showLoading()
            // Reads the lateinit installmentValues, which exist only after loadFromIntent or
            // updateInstallmentValues has run.
            when (val result = sendBudgetEmailUseCase.requestBudgetMail(email, paymentBrandFees, installmentValues)) {
                is Result.Success -> {
                    mutableMessage.value = app.getString(R.string.send_budget_mail_success)
                    hideLoading()
                }
                is Result.Error -> {
                    mutableMessage.value = result.toMessage(app)
                    hideLoading()
                }
            }
        }
    }

    fun updateInstallmentValues() {
        installmentValues = calculateInstallmentValues().toList()
    }

    fun calculateInstallmentValues(): List<BigDecimal> {
        // A null sale value gives an empty list, and the fee calculator is not called.
        val value: BigDecimal = saleValue ?: return emptyList()
        val rawList = calculateInstallmentValuesUseCase.calculateInstallmentFees(value, paymentBrandFees)
        return roundToCents(rawList)
    }

    fun roundToCents(list: List<BigDecimal>): List<BigDecimal> {
        // Rounds half up at two decimals: 33.335 becomes 33.34 and 33.334 becomes 33.33.
        return list.map { it.setScale(2, RoundingMode.HALF_UP) }
    }

    fun getReceiptList(): List<BigDecimal> {
        // Throws a NullPointerException when no sale value has been loaded.
        return receiptListUseCase.calculateInstallmentAmounts(saleValue!!, paymentBrandFees)
    }
}
