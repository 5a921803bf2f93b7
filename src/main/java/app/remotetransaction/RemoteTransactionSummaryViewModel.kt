/*
 * Turns a RemoteTransactionCreationDto into display strings and flags for a summary screen, then
 * submits it as a remote transaction. setSummaryData must run first because it assigns the
 * lateinit dto; when a received value exists but the franchisee tax or the anticipated payment
 * multiplier is missing, it fetches the fee, then the payment profile, and only then renders
 * through updateSummaries. calculateMaxAmount and applySplits read the same dto and publish
 * results as LiveData. createRemoteTransaction maps the dto to a RemoteTransactionDto, logs an
 * analytics event on success and sets the ui state to success or failure.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyFormatter2
import app.payments2.RemainingSplitBalanceUseCase
import app.payments2.SplitBundleFactory
import app.payments2.SplitFeeCalculator
import app.repository.MerchantRepository
import app.repository.TransactionRepository
import app.result.Result
import app.state.ScreenStatus
import analytics.AnalyticsTracker
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.AnticipatedPaymentProfileEnum
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.cylafen.data.remote.dto.RemoteTransactionDto
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.cylafen.data.remote.dto.SplitTemplateDTO
import br.com.saudeservice.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

class RemoteTransactionSummaryViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val merchantRepository: MerchantRepository,
    private val splitTotalUseCase: SplitFeeCalculator,
    private val remainingSplitBalanceUseCase: RemainingSplitBalanceUseCase,
    private val splitParametersUseCase: SplitBundleFactory,
) : BaseViewModel() {

    /**
     * Every method here reads this property, so calling any of them before setSummaryData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteTransactionCreationDto: RemoteTransactionCreationDto

    private val _brandText = MutableLiveData<String>()
    val brandTextLive: LiveData<String> get() = _brandText

    private val _installmentText = MutableLiveData<String>()
    val installmentTextLive: LiveData<String> get() = _installmentText

    private val _feeText = MutableLiveData<String>()
    val feeTextLive: LiveData<String> get() = _feeText

    private val _totalText = MutableLiveData<String>()
    val totalTextLive: LiveData<String> get() = _totalText

    private val _uiState = MutableLiveData<ScreenStatus>(ScreenStatus.LoadingStatus)
    val uiStateLive: LiveData<ScreenStatus> get() = _uiState

    private val _hasInstallments = MutableLiveData(false)
    val hasInstallmentsLive: LiveData<Boolean> get() = _hasInstallments

    private val _hasAnticipatedPayment = MutableLiveData(false)
    val hasAnticipatedPaymentLive: LiveData<Boolean> get() = _hasAnticipatedPayment

    private val _hasSplits = MutableLiveData(false)
    val hasSplitsLive: LiveData<Boolean> get() = _hasSplits

    private val _splitAmountText = MutableLiveData<String>()
    val splitAmountTextLive: MutableLiveData<String> get() = _splitAmountText

    private val _splitSummaryText = MutableLiveData<String>()
    val splitSummaryTextLive: MutableLiveData<String> get() = _splitSummaryText

    private val _maxAmountCents = MutableLiveData(0)
    val maxAmountCentsLive: LiveData<Int> get() = _maxAmountCents

    private val _splitCents = MutableLiveData(0)
    val splitCentsLive: LiveData<Int> get() = _splitCents

    /** Read by TransactionResultBinding. */
    val loadingLive: LiveData<Boolean> get() = loading
    /**
     * Despite its name, this exposes splitCentsLive, not maxAmountCentsLive.
     */
    val maxAmountCentsLiveSplit: LiveData<Int> get() = splitCentsLive


    /**
     * Recomputes brand, installment, total, fee and anticipated-payment outputs from the current
     * dto; it overwrites every value each time, so it can be called again after the dto changes.
     */
    fun updateSummaries() {
        val data = remoteTransactionCreationDto

        //BRAND
        if (data.cardBrand?.paymentBrandEnum != null) {
            _brandText.value = data.cardBrand?.paymentBrandEnum?.description
        } else {
            _brandText.value = app.getString(R.string.remote_transaction_summary_not_defined)
        }

        //INSTALLMENTS AND VALUES
        val installments = data.installmentsNumber
        val installmentValue = data.installmentValue

        if (installments != null && installmentValue != null) {
            _installmentText.value = app.getString(
                R.string.finished_sale_value,
                installments.toString(),
                CurrencyFormatter2.format(installmentValue)
            )
            // Total is the installment value times the count, e.g. 3 installments of 50.00 give
            // 150.00.
            val totalValue = installmentValue.multiply(installments.toBigDecimal())
            _totalText.value = CurrencyFormatter2.format(totalValue)
            // Requires a non-null received value and multiplier, which calculateMaxAmount reads;
            // toInt drops the fraction of cents, so 80.005 becomes 8000.
            _maxAmountCents.value = calculateMaxAmount().multiply(BigDecimal(100.0)).toInt()
            _hasInstallments.value = true
        } else {
            _installmentText.value = app.getString(R.string.remote_transaction_summary_not_defined)
            _maxAmountCents.value = 0
            _totalText.value = CurrencyFormatter2.format(remoteTransactionCreationDto.value!!)
            _hasInstallments.value = false
        }

        //IF HAS INSTALLMENTS CALCULATE FEES
        if (data.cardBrand != null && installments != null) {
            // feeList is indexed from zero, so 1 installment reads index 0; a count beyond the
            // list size throws, and a null fee throws on the !! below.
            val feeValue = data.cardBrand?.feeList?.get(installments - 1)
            _feeText.value = CurrencyFormatter.formatPercentage(feeValue!!)
        } else {
            _feeText.value = app.getString(R.string.remote_transaction_summary_not_defined)
        }

        // True only for a strictly positive multiplier; a null multiplier counts as zero.
        _hasAnticipatedPayment.value = (remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier
            ?: BigDecimal.ZERO) > BigDecimal.ZERO
    }

    /**
     * Requires receivedValue to be set, which needsFeeLookup guarantees when called from
     * setSummaryData. Loading stays shown across both requests: the success path hands off to
     * fetchSeparatedPaymentProfile, which hides it.
     */
    suspend fun fetchFranchiseeFeeAndPaymentProfile() {
        showLoading()
        val receivedValue = remoteTransactionCreationDto.receivedValue!!

        merchantRepository.franchiseesFee(receivedValue.toPlainString()).let {
            when (it) {
                is Result.Success -> {
                    // CEILING rounds the fee up to cents, e.g. 1.231 becomes 1.24.
                    remoteTransactionCreationDto.franchiseeTax = (it.data as BigDecimal).setScale(2, RoundingMode.CEILING)
                    fetchSeparatedPaymentProfile()
                }

                is Result.Error -> {
                    hideLoading()
                    errorEvents.value = it.toMessage(app)
                }
            }
        }
    }

    suspend fun fetchSeparatedPaymentProfile() {
        merchantRepository.anticipatedPaymentProfile().let {
            when (it) {
                is Result.Success -> {
                    hideLoading()
                    // When the profile has no multiplier, nothing is stored and updateSummaries is
                    // not called, so the screen keeps whatever it showed before.
                    AnticipatedPaymentProfileEnum.byType(
                        name = it.data as String
                    ).multiplier?.let { multiplier ->
                        remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier = multiplier
                        updateSummaries()
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    errorEvents.value = it.toMessage(app)
                }
            }
        }
    }

    /**
     * Returns the smaller of the received value minus the franchisee tax (null tax counts as zero)
     * and the transaction value times the multiplier. Example: received 90.00, tax 2.50 gives
     * 87.50; value 100.00 times 0.8 gives 80.00; result 80.00. On a tie the multiplied value is
     * returned.
     */
    fun calculateMaxAmount(): BigDecimal {
        val dto = remoteTransactionCreationDto

        val anticipatedPaymentProfileMultiplier =
            dto.anticipatedPaymentProfileMultiplier

        val receivedValue = getReceivedValue()!!
        val maxAmountReceivableValue = receivedValue.subtract(dto.franchiseeTax ?: BigDecimal.ZERO)

        val maxAmountBatteryValue = getTransactionValue()
            .multiply(anticipatedPaymentProfileMultiplier)

        return if (maxAmountReceivableValue >= maxAmountBatteryValue) {
            maxAmountBatteryValue
        } else {
            maxAmountReceivableValue
        }
    }
    fun setLoadingState() {
        _uiState.value = ScreenStatus.LoadingStatus
    }
    /**
     * A null or empty list clears the stored splits and hides the split section, but leaves the
     * previous split texts and cents unchanged.
     */
    fun applySplits(splits: List<RemoteTransactionSupplierSplitDto>?) {
        if (splits.isNullOrEmpty()) {
            _hasSplits.value = false
            remoteTransactionCreationDto.splitsList = emptyList()
            return
        }

        remoteTransactionCreationDto.splitsList = splits

        val receivedValue = getReceivedValue()!!
        val transactionValue = getTransactionValue()

        // The split total is computed from the gross transaction value and the net received value;
        // its cents below are truncated the same way as the max amount.
        val splitAmount = splitTotalUseCase.calculateSplitAmount(
            rawValue = transactionValue,
            liquidValue = receivedValue,
            splits = splits
        )

        _splitAmountText.value = CurrencyFormatter.format(splitAmount)
        _splitCents.value = splitAmount.multiply(BigDecimal(100.0)).toInt()

        // The remaining balance also takes the multiplier, with null treated as zero, and the
        // franchisee tax as stored, which may be null.
        val remainingSplitBalance = remainingSplitBalanceUseCase.calculateRemainingBalance(
            rawValue = getTransactionValue(),
            liquidValue = getReceivedValue()!!,
            splits = splits,
            profileMultiplier = remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier ?: BigDecimal.ZERO,
            extraFees = remoteTransactionCreationDto.franchiseeTax
        )

        _splitSummaryText.value = CurrencyFormatter.format(remainingSplitBalance)

        _hasSplits.value = true
    }

    /**
     * Either path ends in updateSummaries; the lookup path reaches it only after both requests
     * succeed and the profile has a multiplier.
     */
    fun setSummaryData(transactionInfo: RemoteTransactionCreationDto) {
        this.remoteTransactionCreationDto = transactionInfo
        if (needsFeeLookup()) {
            launch {
                fetchFranchiseeFeeAndPaymentProfile()
            }
        } else {
            updateSummaries()
        }
    }
    fun getSplitsOrEmpty(): List<RemoteTransactionSupplierSplitDto> {
        return remoteTransactionCreationDto.splitsList ?: emptyList()
    }

    fun getReceivedValue() : BigDecimal? {
        return remoteTransactionCreationDto.receivedValue
    }

    fun getTransactionValue() : BigDecimal {
        return remoteTransactionCreationDto.value
    }

    /**
     * Example: received value set, tax set, multiplier null gives true. With no received value it
     * is false, so the summary renders at once without fees.
     */
    fun needsFeeLookup(): Boolean {
        return remoteTransactionCreationDto.receivedValue != null &&
                (remoteTransactionCreationDto.franchiseeTax == null ||
                        remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier == null)
    }
    /**
     * Runs in a coroutine; the analytics bundle is built from the stored splits, which applySplits
     * sets and which may be null if it was never called.
     */
    fun createRemoteTransaction() {
        launch {
            showLoading()
            val dto = buildRemoteTransactionDto(remoteTransactionCreationDto)
            transactionRepository.createRemoteTransaction(remoteTransactionDto =  dto).let {
                when(it) {
                    is Result.Success -> {
                        hideLoading()
                        AnalyticsTracker.logEvent(
                            eventName = "REMOTE_TRANSACTION_CREATED",
                            bundle = splitParametersUseCase.createSplitBundle(remoteTransactionCreationDto.splitsList)
                        )

                        _uiState.value = ScreenStatus.SuccessStatus
                    }
                    is Result.Error -> {
                        hideLoading()
                        _uiState.value = ScreenStatus.FailureStatus
                    }
                }
            }
        }
    }

    /**
     * installmentsCanChange is the string "true" exactly when no installment count was chosen, and
     * installments is then null.
     */
    fun buildRemoteTransactionDto(dto: RemoteTransactionCreationDto): RemoteTransactionDto {
        return RemoteTransactionDto(
            terminalId = dto.terminalId,
            value = dto.value.toPlainString(),
            clientName = dto.clientName,
            paymentBrand = dto.cardBrand?.paymentBrandEnum?.serverDescription,
            installments = dto.installmentsNumber?.toString(),
            installmentsCanChange = (dto.installmentsNumber == null).toString(),
            clientEmail = dto.clientEmail,
            splits = dto.splitsList.toSplitTemplates()
        )
    }
    /**
     * A null list maps to null rather than an empty list. Each split needs non-null splitValue and
     * applyChargeFee, and setScale(2) without a rounding mode throws ArithmeticException when
     * rounding would be needed: 10.5 becomes "10.50", 10.555 throws.
     */
    fun List<RemoteTransactionSupplierSplitDto>?.toSplitTemplates(): List<SplitTemplateDTO>? {
        return this?.map {
            SplitTemplateDTO(
                code = it.supplierId,
                value = it.splitValue!!.setScale(2).toPlainString(),
                chargeFees = it.applyChargeFee!!
            )
        }
    }
}
