/*
 * Holds the state of the installments screen for a remote transaction: the brand banner and text,
 * the fee value for each installment count, and the chosen installment count. setTransactionInfo
 * must run first, because cardBrand, transactionValue and installmentValues are lazy reads of
 * transactionCreationInfo and throw while it is unset. cardBrand also throws when the DTO has no
 * brand. Once read, the lazy values stay fixed even if setTransactionInfo is called again with
 * another DTO. selectInstallments writes the user's choice back into that same DTO.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import livedata.SingleLiveEvent
import app.payments2.InstallmentCalculator
import app.payments2.InstallmentFeeCalculator
import app.payments2.InstallmentOptionsBuilder
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.saudeservice.R
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class RemoteTransactionInstallmentsViewModel(
    private val app: CylaFen,
    private val calculateInstallmentValuesUseCase: InstallmentFeeCalculator,
    private val receiptListUseCase: InstallmentCalculator,
    private val sendBudgetEmailUseCase: InstallmentOptionsBuilder
) : BaseViewModel() {

    lateinit var transactionCreationInfo: RemoteTransactionCreationDto
    lateinit var paymentTechnology: String
    private val cardBrand by lazy { transactionCreationInfo.cardBrand!! }
    private val transactionValue by lazy { transactionCreationInfo.value }
    /**
     * Computed once, on first read, and rounded to two decimals with HALF_UP, so 10.005 becomes
     * 10.01 and 33.333 becomes 33.33.
     */
    val installmentValues: List<BigDecimal> by lazy {
        calculateInstallmentValuesUseCase.calculateInstallmentFees(transactionValue, cardBrand)
            .roundToCents()
    }

    private val mutableBannerDrawableId = MutableLiveData<Int>()
    val bannerDrawableId: LiveData<Int> = mutableBannerDrawableId

    private val mutableDescription = MutableLiveData<String>()
    val description: LiveData<String> = mutableDescription

    /** Read by InstallmentListBinding: brand banner, brand name and the included progress toggle. */
    val iconId: LiveData<Int> get() = bannerDrawableId
    val installmentText: LiveData<String> get() = description
    /**
     * Mirrors the base class's loading flag, which sendBudget raises with showLoading.
     */
    val skipEnabled: LiveData<Boolean> get() = loading

    private val budgetMessageEvent = SingleLiveEvent<String>()
    val budgetMessage: LiveData<String> = budgetMessageEvent

    /**
     * Not cached: each call asks the use case again for the received amount for each installment
     * count.
     */
    fun calculateInstallments() =
        receiptListUseCase.calculateInstallmentAmounts(transactionValue, cardBrand)

    fun setTransactionInfo(remoteTransactionCreationDto: RemoteTransactionCreationDto) {
        transactionCreationInfo = remoteTransactionCreationDto

        cardBrand.paymentBrandEnum.let {
            mutableBannerDrawableId.value = it.bannerDrawableId
            mutableDescription.value = it.description
            paymentTechnology = if (it.typeEnum == PaymentMethodEnum.CREDIT) {
                app.getString(R.string.payment_method_credit)
            } else {
                app.getString(R.string.payment_method_debit)
            }
        }
    }
    fun sendBudget(email: String) {
        launch {
            showLoading()
            val result = sendBudgetEmailUseCase.requestBudgetMail(email, cardBrand, installmentValues)
            // Loading is hidden only inside the Success and Error branches.
            if (result is Result.Success) {
                budgetMessageEvent.value = app.getString(R.string.send_budget_mail_success)
                hideLoading()
            } else if (result is Result.Error) {
                budgetMessageEvent.value = result.toMessage(app)
                hideLoading()
            }
        }
    }

    fun selectInstallments(i: Int, installmentsValue: BigDecimal) {

        transactionCreationInfo.installmentsNumber = i
        transactionCreationInfo.installmentValue = installmentsValue

        // i is 1-based: choosing 3 installments reads index 2 of the computed list, so i must lie
        // between 1 and the list's size or the lookup throws.
        transactionCreationInfo.receivedValue = transactionCreationInfo.installmentsNumber?.let{
            calculateInstallments()[it.toInt() - 1]
        }

        // Both are cleared on every selection and stay null until something sets them again.
        transactionCreationInfo.franchiseeTax = null
        transactionCreationInfo.splitsList = null
    }

    private fun List<BigDecimal>.roundToCents(): List<BigDecimal> {
        val result = mutableListOf<BigDecimal>()
        forEach {
            result.add(it.setScale(2, RoundingMode.HALF_UP))
        }
        return result
    }
}
