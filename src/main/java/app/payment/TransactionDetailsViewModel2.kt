/*
 * Loads one merchant transaction by number and turns the returned DTO into display strings, a
 * status colour and text, receivable sums and permission flags, all exposed as LiveData.
 * loadTransactionDetails fetches inside a coroutine and, on success, stores the DTO in transaction
 * and runs populateDetails, buildInstallmentOptions and unravelTransactionPayments in that order,
 * moving uiState from LoadingLayout to ContentLayout, or to ErrorLayout on failure. The
 * anticipation flow shares selectedIds, the checked sum and selectedInstallmentList: the selection
 * is edited, requestAnticipation sends it to loadAnticipationPreview, and requestCancellation then
 * submits that stored list and reloads on success. Members that read the lateinit transaction only
 * work after a successful load.
 */
package app.payment

import app.extensions.toExtensiveDate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter2
import app.extensions.ErrorMapper
import app.extensions.formatDateTimeHourMinute
import app.extensions.isNotNullOrBlank
import app.extensions.toCurrencyString
import app.extensions.translateServerMessage
import app.payments2.CancellationDeadlineChecker
import app.payments2.CancellationTypeResolver
import app.payments2.InstallmentGrouper
import app.payments2.UserPermissionsUseCase
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.CancellationDeadlineTypeEnum
import br.com.cylafen.data.enums.OrderCancellationTypeEnum
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.remote.dto.AnticipateInstallmentsParamsDTO
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import org.apache.log4j.Logger

/**
 * The collaborators are consulted only after a load succeeds: permissions gate anticipation and
 * the receivables list, the resolver sets cancellationType, the grouper builds installments, and
 * the deadline checker answers only when getCancellationDeadlineType is called.
 */
class TransactionDetailsViewModel2(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val transactionPaymentUseCase: InstallmentGrouper,
    private val userManagementUseCase: UserPermissionsUseCase,
    private val cancellationTypeAvaibleUseCase: CancellationTypeResolver,
    private val cancellationDeadlineWarningUseCase: CancellationDeadlineChecker
) : BaseViewModel() {

    private val _clientName = MutableLiveData<String>()
    val clientName: LiveData<String> = _clientName

    private val _transactionDate = MutableLiveData<String>()
    val transactionDate: LiveData<String> = _transactionDate

    private val _transactionDateTime = MutableLiveData<String>()
    val transactionDateTime: LiveData<String> = _transactionDateTime

    private val _cardDetails = MutableLiveData<String>()
    val cardDetails: LiveData<String> = _cardDetails

    private val _installmentInfo = MutableLiveData<String>()
    val installmentInfo: LiveData<String> = _installmentInfo

    private val _totalValue = MutableLiveData<String>()
    val totalValue: LiveData<String> = _totalValue

    private val _statusColor = MutableLiveData<Int>()
    val statusColor: LiveData<Int> = _statusColor

    private val _statusText = MutableLiveData<String>()
    val statusText: LiveData<String> = _statusText

    private val _transactionNumber = MutableLiveData<String>()
    val displayedTransactionNumber: LiveData<String> = _transactionNumber

    private val _authorizationCode = MutableLiveData<String>()
    val authorizationCode: LiveData<String> = _authorizationCode

    private val _cancellationProtocol = MutableLiveData<String>()
    val cancellationProtocol: LiveData<String> = _cancellationProtocol

    private val _receivableSum = MutableLiveData<String>()
    val receivableSum: LiveData<String> = _receivableSum

    private val _receivablesAmount = MutableLiveData<String>()
    val receivablesAmount: LiveData<String> = _receivablesAmount

    private val _anticipationValueMessage = MutableLiveData<String>()
    val anticipationValueMessage: LiveData<String> = _anticipationValueMessage

    /**
     * Abort results are one-shot events, so a screen that resubscribes does not replay an earlier
     * abort outcome.
     */
    private val _aborted = SingleLiveEvent<Boolean>()
    val aborted: LiveData<Boolean> = _aborted

    private val _abortError = SingleLiveEvent<String>()
    val abortError: LiveData<String> = _abortError

    private val _canAnticipate = MutableLiveData<Boolean>()
    val canAnticipate: LiveData<Boolean> = _canAnticipate

    /**
     * Starts in LoadingLayout so the screen shows loading before the first load has even been
     * launched.
     */
    private val _uiState = MutableLiveData<LayoutState>(LayoutState.LoadingLayout)
    val uiState: LiveData<LayoutState> = _uiState

    /** Read by ReceivableDetailBinding. */
    val value: LiveData<String> get() = totalValue
    /**
     * Each alias returns the very same LiveData instance as the field it names, so observers of
     * either name always see identical values.
     */
    val cancelProtocol: LiveData<String> get() = cancellationProtocol
    val authCode: LiveData<String> get() = authorizationCode
    val transactionNumber2: LiveData<String> get() = displayedTransactionNumber
    val receivableValue: LiveData<String> get() = receivableSum
    val receivablesValue: LiveData<String> get() = receivablesAmount
    val name2: LiveData<String> get() = clientName
    val extra: LiveData<String> get() = installmentInfo
    val title: LiveData<String> get() = anticipationValueMessage
    val isEnabled: LiveData<Boolean> get() = canAnticipate
    val transactionStatus: LiveData<String> get() = statusText
    val code2: LiveData<String> get() = transactionDate
    /** Shows the receivables list. */
    override val loading: LiveData<Boolean> get() = hasAnticipatable

    /**
     * Assigned only in onRetrieveTransactionSuccess; any member that reads it before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    lateinit var transaction: MerchantTransactionDetailsDTO
        private set
    /**
     * Becomes true after anticipateInstallments succeeds and is not reset anywhere in this class.
     */
    var anticipated: Boolean = false
    /**
     * Total of the anticipable installment values from the last load; canAnticipate requires it to
     * be above zero.
     */
    private var anticipationSum: BigDecimal = BigDecimal.ZERO

    // Anticipation-related properties
    private var defaultSelectedIds: ArrayList<String> = arrayListOf()
    /**
     * Set by buildInstallmentOptions, so resetAnticipationSelection throws if it is called before
     * a load has succeeded.
     */
    private lateinit var anticipationTotalValue: BigDecimal
    private var selectedIds: ArrayList<String> = arrayListOf()
    private var installmentOptions: ArrayList<SelectBoxDTO> = arrayListOf()
    /**
     * Each entry holds installmentId, installmentNumber and anticipateValue, and the list is
     * rebuilt on every successful load.
     */
    private val anticipableInstallments: ArrayList<Triple<String, String, BigDecimal>> = arrayListOf()

    /**
     * Starts at zero and is moved by toggleInstallment and resetAnticipationSelection;
     * requestAnticipation refuses to proceed while it is zero or below.
     */
    private val _anticipationCheckedSum = MutableLiveData<BigDecimal>(BigDecimal.ZERO)
    val anticipationCheckedSum: LiveData<BigDecimal> = _anticipationCheckedSum

    private val _preview = SingleLiveEvent<AnticipatePreviewDTO>()
    val preview: LiveData<AnticipatePreviewDTO> = _preview

    /**
     * Written by loadAnticipationPreview and read by requestCancellation, so calling
     * requestCancellation before any preview throws.
     */
    private lateinit var selectedInstallmentList: String

    // Installments for payment list
    private val _installments = MutableLiveData<List<PaymentSelection>>()
    val installments: LiveData<List<PaymentSelection>> = _installments

    /**
     * Also backs the overridden loading property, so the receivables list is shown exactly when
     * this flag is true.
     */
    private val _hasAnticipatable = MutableLiveData<Boolean>()
    val hasAnticipatable: LiveData<Boolean> = _hasAnticipatable

    // Cancellation state
    private val _cancellationType = MutableLiveData(OrderCancellationTypeEnum.DISABLED)
    val cancellationType: LiveData<OrderCancellationTypeEnum> = _cancellationType

    // Voucher availability
    private val _voucherAvailable = MutableLiveData(false)
    val voucherAvailable: LiveData<Boolean> = _voucherAvailable

    /**
     * Kept so reloadTransactionDetails can repeat the last request; it is stored before the fetch,
     * so a reload still works after a failed load.
     */
    private lateinit var transactionNumber: String

    /**
     * Enum valueOf throws for any status string it does not know; the exception is logged and null
     * is returned, which callers turn into a transparent colour and the uninformed-status text.
     */
    fun getTransactionStatusEnum() = try {
        TransactionStatusEnum.valueOf(transaction.status)
    } catch (e: Exception) {
        Logger.getLogger(TransactionDetailsViewModel::class.java.simpleName).warn(e)
        null
    }

    /**
     * Unlike the status lookup there is no catch here, so an unknown acquirer string throws
     * IllegalArgumentException to the caller.
     */
    fun getAcquirer() = AcquirerEnum.valueOf(transaction.acquirer)

    fun loadTransactionDetails(transactionNumber: String) {
        launch {
            _uiState.value = LayoutState.LoadingLayout
            this@TransactionDetailsViewModel2.transactionNumber = transactionNumber

            val result = transactionRepository.getTransactionDetails(transactionNumber)

            // On success the DTO feeds every derived field; on error the layout switches to the
            // error state and the mapped message goes out through errorEvents.
            if (result is Result.Success) {
                onRetrieveTransactionSuccess(result)
            } else if (result is Result.Error) {
                _uiState.value = LayoutState.ErrorLayout
                errorEvents.value = (ErrorMapper.map(result.exception, app))
            }
        }
    }

    private suspend fun onRetrieveTransactionSuccess(result: Result.Success<MerchantTransactionDetailsDTO>) {

        transaction = result.data
        var anticipationValueSum: BigDecimal = BigDecimal.ZERO
        var totalReceivableSum: BigDecimal = BigDecimal.ZERO

        // Cleared first so a reload does not append the same installments a second time.
        anticipableInstallments.clear()
        transaction.installmentDetailsDTOs
            .forEach {

                // Kotlin's String.toBoolean is true only for "true" in any letter case, so null,
                // "false" or any other text keeps the installment eligible.
                val isNotAnticipatable = it.notAnticipatable?.toBoolean() ?: false

                // Example: two eligible installments with anticipateValue "100.00" and "50.50"
                // give a sum of 150.50; a non-numeric value makes BigDecimal throw
                // NumberFormatException and the load stops before the content state is set.
                if (!isNotAnticipatable && it.anticipateValue.isNotNullOrBlank()) {
                    anticipableInstallments.add(
                        Triple(it.installmentId, it.installmentNumber, BigDecimal(it.anticipateValue))
                    )
                    anticipationValueSum = anticipationValueSum.add(BigDecimal(it.anticipateValue))
                }

                // Every installment's merchantValue counts towards the receivable total, whether
                // or not it can be anticipated.
                totalReceivableSum = totalReceivableSum.add(BigDecimal(it.merchantValue))
            }

        anticipationSum = anticipationValueSum

        _anticipationValueMessage.value =
            app.getString(R.string.transaction_value_for_anticipation,
                CurrencyFormatter2.format(anticipationValueSum))

        // buildInstallmentOptions relies on anticipableInstallments having been filled by the loop
        // above.
        populateDetails(totalReceivableSum)
        buildInstallmentOptions()

        // All three conditions must hold: with status APPROVED but an anticipable sum of 0, or
        // with COMPLETE but no permission, anticipation stays disabled.
        val canRequest = userManagementUseCase.canRequestAnticipation()
        _canAnticipate.value = canRequest
                && (anticipationSum > BigDecimal.ZERO)
                && (getTransactionStatusEnum() == TransactionStatusEnum.APPROVED
                || getTransactionStatusEnum() == TransactionStatusEnum.COMPLETE)

        // The receivables flags are settled before ContentLayout is posted, so the content never
        // appears with a stale list flag.
        unravelTransactionPayments()
        _uiState.value = LayoutState.ContentLayout

        _cancellationType.value = cancellationTypeAvaibleUseCase.getOrderCancellationType(transaction)

        // Compute voucher availability
        _voucherAvailable.value = isVoucherAvailable()
    }

    /**
     * Needs a loaded transaction for its number; on failure the layout goes back to content rather
     * than to the error state, and the message is delivered through abortError.
     */
    fun requestAbortCancellation() {
        launch {
            _uiState.value = LayoutState.LoadingLayout

            val transactionNumber = transaction.transactionNumber

            val result =
                transactionRepository.requestTransactionCancellationAbortion(transactionNumber)

            if (result is Result.Success) {
                _aborted.value = true
                _uiState.value = LayoutState.ContentLayout
            }
            else if (result is Result.Error) {
                _uiState.value = LayoutState.ContentLayout
                _aborted.value = false
                _abortError.value = result.toMessage(app)
            }
        }
    }

    /**
     * Fills every display field from transaction; fields whose source is absent keep whatever
     * value they already held.
     */
    private fun populateDetails(totalReceivableSum: BigDecimal) {
        val installmentNumberAndValue: String?
        val totalAmount: String?

        _transactionDate.value =
            transaction.transactionDate?.let { it.toExtensiveDate("dd-MM-yyyy HH:mm:ss") }

        // A null client name leaves the field null and skips the translation.
        _clientName.value =
            transaction.clientName?.translateServerMessage(app)

        // Null when the transaction has no brand, which selects the card text that omits the
        // brand.
        val paymentGroup = transaction
            .paymentBrand
            ?.let { PaymentBrandEnum[it] }
            ?.description

        // Card text is written only when the last four digits are present; otherwise the previous
        // value stays in place.
        if (transaction.cardLastFourDigits.isNotNullOrBlank()) {
            _cardDetails.value =
                if (paymentGroup.isNullOrBlank()) {
                    // With digits present but no brand description, the brand-less card string is
                    // used.
                    app.getString(R.string.card_payment_details_null,
                        transaction
                            .cardLastFourDigits)
                } else {
                    app.getString(R.string.card_payment_details,
                        paymentGroup,
                        transaction
                            .cardLastFourDigits)
                }
        }

        // The formatted date and time is followed by a trailing space.
        _transactionDateTime.value = "${transaction.transactionDate?.formatDateTimeHourMinute(app)} "

        // Installments count as present only for a positive number: "3" takes this branch, while
        // "0" or null takes the else branch, and a non-numeric string throws
        // NumberFormatException.
        if (transaction.installmentsNumber != null && transaction.installmentsNumber!!.toInt() > 0 ) {
            installmentNumberAndValue = transaction.installmentValue?.toCurrencyString()

            _installmentInfo.value = app.getString(R.string.transaction_installment_number_and_value,
                transaction.installmentsNumber,
                installmentNumberAndValue)

            // The total prefers the interest-inclusive value and falls back to the plain value
            // when no interest value is given.
            totalAmount = transaction.interestValue ?: transaction.value
        } else {
            // With no installments, the installment line shows a formatted zero and the total shows
            // the transaction value.
            installmentNumberAndValue = CurrencyFormatter2.format(BigDecimal.ZERO)
            _installmentInfo.value = installmentNumberAndValue
            totalAmount = transaction.value
        }

        val totalTransactionValue = totalAmount?.toCurrencyString()

        _totalValue.value =
            app.getString(
                R.string.transaction_total_value,
                "$totalTransactionValue ")
        // Unknown or unparseable statuses fall back to a transparent colour.
        _statusColor.value =
            getTransactionStatusEnum()?.statusMerchant?.color ?:
                R.color.transparent
        _statusText.value =
            app.getString(
                getTransactionStatusEnum()?.statusMerchant?.resId ?:
                    R.string.fake_transaction_status_uninformed)

        _transactionNumber.value = transaction.transactionNumber

        // let runs on the nullable enum too, so an unparseable status gives approved = false.
        val approved = getTransactionStatusEnum().let {
            it == TransactionStatusEnum.APPROVED
                    || it == TransactionStatusEnum.COMPLETE
        }

        // The authorization code is shown only for APPROVED or COMPLETE transactions with a
        // non-blank code; every other case shows "-".
        _authorizationCode.value =
            if (approved) {
                if (transaction.autorizationCode.isNullOrBlank()) "-" else transaction.autorizationCode
            } else {
                "-"
            }

        _cancellationProtocol.value = transaction.cancellationRequestProtocol

        _receivableSum.value = CurrencyFormatter2.format(totalReceivableSum)

        // The plural string takes the count twice, once to pick the plural form and once as the
        // format argument; a null installment list leaves the text unchanged.
        if (transaction.installmentDetailsDTOs != null) {
            val installmentsQuantity = transaction.installmentDetailsDTOs.size
            _receivablesAmount.value =
                "${app.resources.getQuantityString(
                    R.plurals.transaction_receivables_amount,
                    installmentsQuantity,
                    installmentsQuantity)} "
        }
    }

    // ---- Anticipation support ----
    fun getInstallmentOptions(): ArrayList<SelectBoxDTO> = installmentOptions

    /**
     * Rebuilds the defaults from anticipableInstallments: every eligible id counts as selected,
     * the total is their sum, and each option is labelled with its installment number and
     * formatted value.
     */
    private fun buildInstallmentOptions() {
        defaultSelectedIds = arrayListOf()
        anticipationTotalValue = BigDecimal.ZERO
        installmentOptions = arrayListOf()
        for ((id, number, value) in anticipableInstallments) {
            defaultSelectedIds.add(id)
            anticipationTotalValue = anticipationTotalValue.add(value)

            installmentOptions.add(
                SelectBoxDTO(id, app.getString(R.string.installment_anticipable_value, number,
                    CurrencyFormatter2.format(value))
                )
            )
        }
    }

    /**
     * Keeps selectedIds and the running sum in step; example: with the sum at 150.50, unchecking
     * the 50.50 installment leaves 100.00, and checking it again returns the sum to 150.50.
     */
    fun toggleInstallment(isChecked: Boolean?, selectBoxDTO: SelectBoxDTO) {
        val value = findAnticipationValue(selectBoxDTO.id)
        if (isChecked == true) {
            selectedIds.add(selectBoxDTO.id)
            _anticipationCheckedSum.value = _anticipationCheckedSum.value?.add(value)
        } else {
            selectedIds.remove(selectBoxDTO.id)
            _anticipationCheckedSum.value = _anticipationCheckedSum.value?.subtract(value)
        }
    }

    fun getAnticipationCheckedSumValue(): BigDecimal = _anticipationCheckedSum.value!!

    /**
     * Looks up by installmentId and returns the first match, or null when the id is not among the
     * anticipable installments.
     */
    fun findAnticipationValue(anticipationId: String): BigDecimal? =
        anticipableInstallments.firstOrNull { it.first == anticipationId }?.third

    /**
     * Restores the state that buildInstallmentOptions defines: every eligible id selected, the sum
     * equal to the full total, and every option marked checked.
     */
    fun resetAnticipationSelection() {
        _anticipationCheckedSum.value = anticipationTotalValue
        selectedIds.clear()
        selectedIds.addAll(defaultSelectedIds)
        installmentOptions.forEach { it.isChecked = true }
    }

    /**
     * A checked sum of zero or below emits an error and sends no request.
     */
    fun requestAnticipation() {
        if (BigDecimal.ZERO >= _anticipationCheckedSum.value!!) {
            errorEvents.value = (app.getString(R.string.no_installment_selected_error))
            return
        }
        // Each id is prefixed with a comma and substring(1) drops the leading one, so ids "11" and
        // "12" become "11,12".
        val sb = StringBuilder()
        for (id in selectedIds) {
            sb.append(",$id")
        }
        val input = sb.toString()
        val anticipationIdList = input.substring(1)
        loadAnticipationPreview(anticipationIdList)
    }

    /**
     * The list is stored before the request so that requestCancellation can submit exactly the
     * selection that was previewed.
     */
    fun loadAnticipationPreview(selectedInstallments: String) {
        showLoading()
        this.selectedInstallmentList = selectedInstallments
        disposables.add(transactionRepository.anticipateInstallmentsPreview(this.selectedInstallmentList).subscribeBy(
            onError = {
                hideLoading()
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
            },
            onSuccess = {
                hideLoading()
                _preview.value = it
            }))
    }

    /**
     * Submits the previewed installments with the transaction number; on success it sets
     * anticipated and reloads, so the sums and flags reflect the new server state.
     */
    fun requestCancellation() {
        showLoading()

        val transactionNumber = transaction.transactionNumber

        val body = AnticipateInstallmentsParamsDTO(selectedInstallmentList, transactionNumber)

        disposables.add(
            transactionRepository.anticipateInstallments(body).subscribeBy(
                onError = {
                    hideLoading()
                    errorEvents.value = (ErrorMapper.map(it, app, javaClass))
                },
                onSuccess = {
                    anticipated = true
                    hideLoading()
                    reloadTransactionDetails()
                }))
    }

    /**
     * Uses the number stored by the last loadTransactionDetails call and throws if no load was
     * ever started.
     */
    fun reloadTransactionDetails() {
        loadTransactionDetails(transactionNumber)
    }

    // Voucher availability checker
    fun isVoucherAvailable(): Boolean {
        val transaction = transaction
        // A voucher counts as available when the transaction is reprintable or when voucherExists
        // parses as "true" in any letter case.
        return transaction.isReprintable == true || transaction.voucherExists.toBoolean()
    }

    // Deadline type for warnings
    fun getCancellationDeadlineType(): CancellationDeadlineTypeEnum {
        // Delegates to the checker with the loaded transaction, so it must not be called before a
        // successful load.
        return cancellationDeadlineWarningUseCase.getCancellationDeadline(transaction)
    }

    /**
     * The list flag is false when there are no installment details or no installment count;
     * otherwise it follows the export permission, and the grouped list is published only when that
     * permission is granted.
     */
    private suspend fun unravelTransactionPayments() {
        val installmentDetails = transaction.installmentDetailsDTOs
        if (installmentDetails.isNullOrEmpty()) {
            _hasAnticipatable.value = false
            return
        }
        val installmentsNumber = transaction.installmentsNumber
        if (installmentsNumber.isNullOrEmpty()) {
            _hasAnticipatable.value = false
            return
        }
        val hasExportPermission = userManagementUseCase.canExportReceivables()
        if (hasExportPermission) {
            _hasAnticipatable.value = true
            _installments.value = transactionPaymentUseCase.groupInstallments(transaction)
        } else {
            _hasAnticipatable.value = false
        }
    }

}
