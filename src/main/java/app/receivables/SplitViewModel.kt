/*
 * Drives a flow for splitting receivables to a supplier: it loads suppliers, then loads the unpaid
 * installments of the chosen group into payments, records a split amount per installment in
 * separatedPayments with a running formatted total, and finally submits every split in one
 * repository call. The group is chosen through selectedReceivableSplitType. It is either one
 * transaction, mapped in memory, or one day, fetched from the repository. Supplier loading runs in
 * a coroutine, while receivables, daily totals and submission use RxJava subscriptions kept in
 * disposables. selectedSupplier and selectedReceivableSplitType are lateinit and must be set
 * before the calls that read them. The transaction list and its paging are delegated to
 * transactionUseCase.
 */
package app.receivables

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter
import app.extensions.formatDefault
import app.extensions.ErrorMapper
import app.extensions.getMessage
import app.extensions.CurrencyParser
import app.extensions.endOfDay
import app.extensions.setStartOfDay
import app.extensions.toCalendar
import app.payments2.FetchSuppliersUseCase
import app.payments2.TransactionListViewModel
import app.repository.TransactionRepository
import app.result.Result
import app.state.FilterMode
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.DocPayerEnum
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.OrderMerchantPaymentEnum
import br.com.cylafen.data.enums.ReceivablesPeriodEnum
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.model.SplittablePayment
import br.com.cylafen.data.remote.dto.DatePeriodDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.cylafen.data.remote.dto.SeparatedPaymentDTO
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import java.math.BigDecimal
import java.util.Date

class SplitViewModel(
    private val app: CylaFen,
    private val fetchSuppliersUseCase: FetchSuppliersUseCase,
    private val transactionUseCase: TransactionListViewModel,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    /**
     * Published by loadSuppliers; a null result from the use case is published as is.
     */
    private val mutableSuppliers = MutableLiveData<List<SupplierDTO>>()
    val suppliers: LiveData<List<SupplierDTO>> get() = mutableSuppliers

    /**
     * Reflects only the supplier load; receivables, splits and submission each have their own
     * state below.
     */
    private val mutableState = MutableLiveData<LayoutState>()
    val state: LiveData<LayoutState> get() = mutableState

    // Splits chosen so far; installmentNumber holds the installment id
    val separatedPayments: ArrayList<SeparatedPaymentDTO> = ArrayList()

    /**
     * Read when a new split entry is created and by getSelectReceivablesMessage, so it must be
     * assigned first or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var selectedSupplier: SupplierDTO

    /**
     * Must be set before applySelectedType, which reads it for both the analytics event and the
     * branch taken.
     */
    lateinit var selectedReceivableSplitType: FilterMode
    /**
     * Holds the resource text until the first updateTotal replaces it with the formatted sum of
     * splits.
     */
    private val mutableTotalValue = MutableLiveData(
        app.getString(R.string.sale_initial_value)
    )
    val totalValue: LiveData<String>
        get() = mutableTotalValue
    private val mutableHasValue = MutableLiveData(false)
    val hasValue: LiveData<Boolean>
        get() = mutableHasValue

    /**
     * Filled either from one transaction's installments or from one day's receipts; each refill
     * replaces the previous list.
     */
    private val mutablePayments = MutableLiveData<List<SplittablePayment>>()
    val payments: LiveData<List<SplittablePayment>>
        get() = mutablePayments

    private val mutableReceivablesState = MutableLiveData<LayoutState>(LayoutState.LoadingLayout)
    val receivablesState: LiveData<LayoutState> get() = mutableReceivablesState

    private val mutableSplitsState = MutableLiveData<LayoutState>(LayoutState.LoadingLayout)
    /**
     * Unlike its neighbours this is assigned once rather than via a getter, but it still exposes
     * the same mutable instance.
     */
    val splitsState: LiveData<LayoutState> = mutableSplitsState
    private val mutablePaymentsByDay = MutableLiveData<List<PaymentsByDayDTO>>()
    val paymentsByDay: LiveData<List<PaymentsByDayDTO>>
        get() = mutablePaymentsByDay

    private val message = SingleLiveEvent<String>()
    val messageEvent: LiveData<String> get() = message

    private val mutableSubmitState = MutableLiveData<LayoutState>(LayoutState.ContentLayout)
    val submitState: LiveData<LayoutState> get() = mutableSubmitState

    /**
     * Runs in the coroutine scope provided by BaseViewModel; an empty or null list selects
     * EmptyLayout, yet the data is still published so observers see the empty result.
     */
    fun loadSuppliers() {
        launch {
            setState(LayoutState.LoadingLayout)
            when (val result = fetchSuppliersUseCase.fetchSuppliers()) {
                is Result.Success -> {
                    when {
                        result.data.isNullOrEmpty() -> setState(LayoutState.EmptyLayout)
                        else -> setState(LayoutState.ContentLayout)
                    }
                    mutableSuppliers.value = result.data
                }
                is Result.Error -> {
                    setState(LayoutState.ErrorLayout)
                    errorEvents.value = result.exception.getMessage(app)
                }
            }
        }
    }

    private fun setState(state: LayoutState) {
        mutableState.value = state
    }

    /**
     * Logs the chosen group before loading; the by-transaction branch completes synchronously,
     * while the by-day branch starts a network request whose result arrives later.
     */
    fun applySelectedType() {
        notifySplitGroupChosen()
        when (val receivableType = selectedReceivableSplitType) {
            is FilterMode.ByTransaction -> {
                setPaymentsFromTransaction(receivableType.transaction)
            }
            is FilterMode.ByDay -> {
                loadReceivablesByDate(receivableType.day)
            }
        }
    }

    /**
     * installmentNumber is built as position over count, so installment 2 of a 3-installment
     * transaction becomes "2/3"; a null transaction or null installment list gives an empty list,
     * still shown as content.
     */
    private fun setPaymentsFromTransaction(merchantTransactionDetailsDTO: MerchantTransactionDetailsDTO?) {
        val installments = merchantTransactionDetailsDTO?.installmentDetailsDTOs?.map {
            SplittablePayment(
                transactionId = merchantTransactionDetailsDTO.transactionNumber,
                installmentId = it.installmentId,
                installmentValue = it.merchantValue,
                installmentNumber = "${it.installmentNumber}/${merchantTransactionDetailsDTO.installmentDetailsDTOs?.size}",
                installmentDate = it.date,
                installmentStatusEnum = TransactionInstallmentStatusEnum.getByDesc(it.status),
                clientName = merchantTransactionDetailsDTO.clientName
            )
        }.orEmpty()

        mutablePayments.value = installments

        mutableReceivablesState.value = LayoutState.ContentLayout
    }

    /**
     * Receipts already carry a textual installment number, so it is copied as is.
     */
    private fun setPaymentsFromReceipts(paymentsReceipts: List<MerchantPaymentReturnDTO>) {
        mutablePayments.value = paymentsReceipts.map {
            SplittablePayment(
                transactionId = it.transactionNumber,
                installmentId = it.receiptId,
                installmentValue = it.value,
                installmentNumber = it.installmentNumber,
                installmentDate = it.dateEstimated,
                installmentStatusEnum = TransactionInstallmentStatusEnum.getByDesc(it.status),
                clientName = it.clientName
            )
        }

        mutableReceivablesState.value = LayoutState.ContentLayout
    }

    /**
     * splitValue must be a plain decimal string or toBigDecimal throws NumberFormatException;
     * BigDecimal equality includes scale, so only zero written with two decimals such as "0.00"
     * takes the removal branch. The return value is what remains of the installment, e.g. 100.00
     * with split "30.00" gives 70.00, or null when the installment value is null.
     */
    fun applySplit(splitValue: String, installment: SplittablePayment): BigDecimal? {
        // A zero split value drops the split for this installment
        if (splitValue.toBigDecimal() != BigDecimal.valueOf(0).setScale(2))
            updateSeparatedPayment(
                paymentValue = splitValue,
                payment = installment
            )
        else
            removeSeparatedPayment(installment.installmentId)

        return subtractValues(installment.installmentValue, splitValue)
    }

    fun getUnpaidPayments(): List<SplittablePayment> =
        payments.value?.filter { it.installmentStatusEnum == TransactionInstallmentStatusEnum.UNPAID }
            .orEmpty()

    /**
     * Installments without a value count as 0.0; the sum is done in Double.
     */
    fun getTotalInstallmentValue(): Double =
        payments.value?.sumByDouble { it.installmentValue?.toDouble() ?: 0.0 } ?: 0.0

    /**
     * Looks up an existing split by matching its installmentNumber against the installment id. An
     * existing entry gets only its value replaced and keeps its original supplier and date, while
     * a new entry takes the currently selected supplier.
     */
    private fun updateSeparatedPayment(paymentValue: String, payment: SplittablePayment) {
        var separatedPayment = separatedPayments.firstOrNull {
            it.installmentNumber == payment.installmentId
        }

        if (separatedPayment != null)
            separatedPayment.paymentValue = paymentValue
        else {
            separatedPayment = SeparatedPaymentDTO(
                transactionNumber = payment.transactionId,
                installmentNumber = payment.installmentId,
                paymentValue = paymentValue,
                supplierNumber = selectedSupplier.supplierId,
                docPayer = DocPayerEnum.CYMEVIA.id.toString(),
                paymentDate = payment.installmentDate
            )

            separatedPayments.add(separatedPayment)
        }

        updateTotal()
    }

    /**
     * A null id removes every split whose installmentNumber is null; the total is recomputed
     * either way.
     */
    fun removeSeparatedPayment(installmentId: String?) {
        separatedPayments.removeAll { it.installmentNumber == installmentId }
        updateTotal()
    }

    fun clearSeparatedPayments() {
        separatedPayments.clear()
        updateTotal()
    }

    fun hasSeparatedPayments(): Boolean = separatedPayments.isNotEmpty()

    private fun subtractValues(paymentValue: String?, separatedPayments: String): BigDecimal? =
        paymentValue?.toBigDecimal()?.subtract(separatedPayments.toBigDecimal())

    fun getSelectReceivablesMessage(): String =
        app.getString(R.string.select_receivables_to_pay_supplier, selectedSupplier.name)

    /**
     * Reads the first split, so it throws IndexOutOfBoundsException when no split exists; check
     * hasSeparatedPayments first. A null date passes null into the format string.
     */
    fun getDayOfText(): String = app.getString(
        R.string.the_day_of, separatedPayments[0].paymentDate?.let {
            it.formatDefault(app)
        }
    )

    /**
     * Same first-split precondition as getDayOfText; returns null when that split has no date.
     */
    fun getPaymentDateText(): String? = separatedPayments[0].paymentDate?.let {
        it.formatDefault(app)
    }

    // Sum of all installments minus the current split total
    fun getRemainingValueText(): String? =
        mutablePayments.value?.map { it.installmentValue }
            ?.sumByDouble { it?.toDouble() ?: 0.0 }
            ?.toBigDecimal()
            ?.subtract(
                CurrencyParser.parse(mutableTotalValue.value) ?: BigDecimal.valueOf(0)
            )?.run {
                // A null from CurrencyParser is treated as zero. For example, installments of
                // 100.00 and 50.00 with a parsed total of 30.00 give 120.00 to format.
                CurrencyFormatter.format(this)
            }

    /**
     * Every split value is parsed as Double and summed, e.g. "30.00" and "20.50" give 50.5.
     * hasValue uses compareTo, which ignores scale, so 50.5 > 0.00 sets it true and an all-zero
     * list sets it false.
     */
    private fun updateTotal() {
        val totalValue = separatedPayments.sumByDouble { it.paymentValue.toDouble() }.toBigDecimal()

        mutableTotalValue.value = CurrencyFormatter.format(totalValue)
        mutableHasValue.value = totalValue > BigDecimal.valueOf(0).setScale(2)
    }

    /**
     * Both bounds are inclusive, and a null value is never in range; with installment 80.00,
     * values 0 and 80.00 pass while 80.01 fails.
     */
    fun isValueInRange(installmentValue: BigDecimal, receivableValue: BigDecimal?): Boolean {
        return receivableValue != null &&
                receivableValue >= BigDecimal.valueOf(0)
                && receivableValue <= installmentValue
    }

    /**
     * Accepts 0 through 100 inclusive; null is rejected.
     */
    fun isValidPercent(percent: BigDecimal?) =
        percent != null
                && percent >= BigDecimal.valueOf(0)
                && percent <= BigDecimal.valueOf(100)


    /**
     * The percent becomes a Double fraction before multiplying, and the product is rounded half up
     * to two decimals. For example, 99.99 at 10 percent gives 9.999, which rounds to 10.00, and
     * 150.00 at 12.5 percent gives 18.75.
     */
    fun calculatePercentValue(installmentValue: BigDecimal, percentValue: BigDecimal) =
        installmentValue.times(
            BigDecimal.valueOf(percentValue.toDouble().div(100))
        ).setScale(2, BigDecimal.ROUND_HALF_UP)

    /**
     * Status is compared with the enum constant's name, and a value counts as non-zero unless it
     * equals 0.00 including scale.
     */
    private fun hasUnpaidInstallments(merchantTransactionDetailsDTO: MerchantTransactionDetailsDTO) = merchantTransactionDetailsDTO
        .installmentDetailsDTOs.any {
        it.status == TransactionInstallmentStatusEnum.UNPAID.name
                && it.merchantValue.toBigDecimal() != BigDecimal.valueOf(0).setScale(2)
    }

    /**
     * Asks transactionUseCase for approved transactions from the last 30 days, passing
     * hasUnpaidInstallments as the per-transaction check.
     */
    fun loadApprovedTransactions() {
        val approvedId = TransactionStatusMerchantEnum.APPROVED.id().toString()
        val last30Days = DatePeriodDTO.getByHistoryPeriodEnum(
            HistoryPeriodEnum.LAST30DAYS
        ).toString()
        transactionUseCase.applyFilters(
            date = last30Days,
            statusMerchant = approvedId
        ) {
            hasUnpaidInstallments(it)
        }
    }

    /**
     * Fetches per-day totals of unpaid receipts for the next 30 days; the splits state goes to
     * loading before the request and to error, empty or content afterwards.
     */
    fun loadNextThirtyDayReceivables() {
        val params = MerchantReceiptSearchParamDTO().apply {
            status = TransactionInstallmentStatusEnum.UNPAID.id().toString()
            period =
                DatePeriodDTO.getByReceivablesPeriodEnum(ReceivablesPeriodEnum.NEXT30DAYS)
                    .toString()
        }

        mutableSplitsState.value = LayoutState.LoadingLayout

        disposables.add(
            transactionRepository.getTotalReceivablesByDay(params).subscribeBy(
                { error ->
                    errorEvents.value = ErrorMapper.map(error, app, javaClass)
                    mutableSplitsState.value = LayoutState.ErrorLayout
                },
                {
                    val splits = mutableListOf<PaymentsByDayDTO>()

                    // The inner it shadows the outer list; days whose total equals 0.00 are
                    // dropped, so a response of only zero days yields EmptyLayout.
                    it.forEach {
                        if (it.value != BigDecimal.valueOf(0).setScale(2)) {
                            splits.add(it)
                        }
                    }

                    if (splits.isEmpty())
                        mutableSplitsState.value = LayoutState.EmptyLayout
                    else
                        mutableSplitsState.value = LayoutState.ContentLayout

                    mutablePaymentsByDay.value = splits
                }
            )
        )
    }

    /**
     * The chosen day is widened to its start and end of day; a null date leaves both bounds null.
     * Only one page of at most 100 receipts, sorted by estimated date, is requested.
     */
    fun loadReceivablesByDate(paymentDate: Date?) {
        val selectedData = paymentDate?.toCalendar()
        val datePeriod = DatePeriodDTO().apply {
            dateFrom = selectedData?.setStartOfDay()?.time
            dateTo = selectedData?.endOfDay()?.time
        }

        val searchParams = MerchantReceiptSearchParamDTO().apply {
            status = TransactionInstallmentStatusEnum.UNPAID.id().toString()
            receivablesPeriodEnum = ReceivablesPeriodEnum.PERIOD
            period = datePeriod.toString()
        }

        val pagingParams = PaginatedSearchParamsDTO().apply {
            sort = OrderMerchantPaymentEnum.dateEstimated.name
            limit = 100
        }

        mutableReceivablesState.value = LayoutState.LoadingLayout

        disposables.add(
            transactionRepository.getTransactionReceivablesPage(searchParams, pagingParams).subscribeBy(
                {
                    errorEvents.value = ErrorMapper.map(it, app, javaClass)
                    mutableReceivablesState.value = LayoutState.ErrorLayout
                },
                { paymentsTransaction ->
                    setPaymentsFromReceipts(paymentsTransaction.paymentList.list)
                    // setPaymentsFromReceipts has already set this state, so the assignment
                    // repeats it.
                    mutableReceivablesState.value = LayoutState.ContentLayout
                }
            )
        )
    }

    /**
     * These getters and actions pass straight through to transactionUseCase, which owns the paged
     * transaction list and its states.
     */
    fun getTransactionState() = transactionUseCase.layoutState

    fun getTransactionsPaged() = transactionUseCase.pagedTransactions

    fun getDetailsState() = transactionUseCase.paginationState

    fun refreshTransactions() = transactionUseCase.retry()

    fun retryTransactions() = transactionUseCase.invalidateDataSource()

    /**
     * Sends the whole separatedPayments list. Analytics is logged before the state changes in both
     * outcomes, and the splits stay in memory after success until resetSplit clears them.
     */
    fun submitSplit() {
        mutableSubmitState.value = LayoutState.LoadingLayout

        disposables.add(
            transactionRepository.addOrEditSeparatedPayments(separatedPayments)
                .subscribeBy(
                    onError = {
                        notifySplitFinished(false)
                        mutableSubmitState.value = LayoutState.ErrorLayout
                        errorEvents.value = ErrorMapper.map(it, app, javaClass)
                    },
                    onSuccess = {
                        notifySplitFinished(true)
                        message.value = app.getString(R.string.split_success_message)
                        mutableSubmitState.value = LayoutState.ContentLayout
                    }
                )
        )
    }

    /**
     * Returns the submit state to content and empties the splits, which also resets the total and
     * hasValue.
     */
    fun resetSplit() {
        mutableSubmitState.value = LayoutState.ContentLayout
        clearSeparatedPayments()
    }

    /**
     * Records whether submission succeeded under the "finished_success" key.
     */
    private fun notifySplitFinished(finishedSuccess: Boolean) {
        val params = Bundle().apply {
            putBoolean("finished_success", finishedSuccess)
        }
        AnalyticsTracker.logEvent("split_finished", params)
    }

    /**
     * Records the filterMode of the selected group, so selectedReceivableSplitType must already be
     * set.
     */
    private fun notifySplitGroupChosen() {
        val params = Bundle().apply {
            putString("chosen_split_group", selectedReceivableSplitType.filterMode)
        }

        AnalyticsTracker.logEvent("split_group", params)
    }

    /**
     * After the base cleanup runs, the transaction list held by transactionUseCase is refreshed.
     */
    override fun onCleared() {
        super.onCleared()
        transactionUseCase.refresh()
    }
}
