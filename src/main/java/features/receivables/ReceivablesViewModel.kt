/*
 * Backs a receivables screen: it loads a summary and pages of payments, keeps a running total of
 * the payments the user checks, and requests anticipation previews and the anticipation itself.
 * Results go out through private MutableLiveData and public LiveData pairs, and failures go to
 * errorEvents, paymentsError or functionError. The anticipation label is fed by two shared values:
 * anticipationCheckedSum, the checked total, and searchText, the message returned by the
 * receivables request, shown as the available amount. Call initViewModel before
 * requestAnticipation, because requestAnticipation waits on the functions load it starts. Call
 * startAnticipation before anticipateInstallments, which reads the id list that startAnticipation
 * sets.
 */
package features.receivables

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.MerchantUserFunctionsEnum
import br.com.cylafen.data.remote.dto.AnticipateInstallmentsParamsDTO
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.FunctionDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentSearchDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.cylafen.data.remote.dto.ResponseDTO

import app.state.LayoutState
import app.result.Result
import app.base.BaseViewModel
import app.repository.TransactionRepository
import app.repository.UserRepository
import app.extensions.CurrencyFormatter
import app.extensions.CurrencyParser
import app.extensions.ErrorMapper
import app.extensions.ListUtils
import app.extensions.toCurrencyString
import analytics.AnalyticsTracker
import rx.SubscribeHelper

import br.com.saudeservice.R

import java.math.BigDecimal

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReceivablesViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * The user's functions, null until the load started in initViewModel finishes;
     * requestAnticipation only proceeds when this holds the anticipation function.
     */
    private var functions: ArrayList<FunctionDTO>? = null
    /**
     * Job of that load; it stays null if initViewModel was never called, and then
     * requestAnticipation neither waits nor finds any functions.
     */
    private var functionsLoad: Job? = null
    /**
     * Pages gathered through addPayments; startAnticipation scans it for checked entries.
     */
    var paymentList = ListDTO<MerchantPaymentReturnDTO>()
    /**
     * Set only by startAnticipation; reading it earlier, as anticipateInstallments does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedInstallmentIdList: String

    /**
     * Either null or non-empty, because setSearchText stores null in place of an empty text.
     */
    private var searchText: String? = null

    private val _paymentsSearch = MutableLiveData<MerchantPaymentSearchDTO>()
    val paymentsSearch: LiveData<MerchantPaymentSearchDTO> = _paymentsSearch

    private val _paymentsError = MutableLiveData<String>()
    val paymentsError: LiveData<String> = _paymentsError

    private val _functionError = MutableLiveData<String>()
    val functionError: LiveData<String> = _functionError

    private val _anticipatePreview = MutableLiveData<AnticipatePreviewDTO>()
    val anticipatePreview: LiveData<AnticipatePreviewDTO> = _anticipatePreview

    private val _anticipationSuccess = MutableLiveData<Boolean>()
    val anticipationSuccess: LiveData<Boolean> = _anticipationSuccess

    /**
     * Changed only by check and uncheck deltas and reset to zero in requestAnticipation, so it is
     * correct only if each uncheck follows a check of the same payment.
     */
    private var anticipationCheckedSum = BigDecimal.ZERO

    /**
     * Set to true by startAnticipation and cleared by either preview callback, whatever the
     * outcome.
     */
    private val _loading = MutableLiveData<Boolean>()
    val anticipationLoading: LiveData<Boolean> = _loading

    private val _functionLoading = MutableLiveData<Boolean>()
    val functionLoading: LiveData<Boolean> = _functionLoading

    /**
     * Names what anticipationSum shows: the "selected" suffix for the checked total, the
     * "available" suffix for searchText.
     */
    private val _anticipationSuffix = MutableLiveData<String>()
    val anticipationSuffix: LiveData<String> = _anticipationSuffix

    private val _anticipationSum = MutableLiveData<String>()
    val anticipationSum: LiveData<String> = _anticipationSum

    private val _anticipateEnabled = MutableLiveData<Boolean>()
    val anticipateEnabled: LiveData<Boolean> = _anticipateEnabled

    /**
     * Shown when a payment is checked while there is no searchText.
     */
    private val _anticipationInfoVisible = MutableLiveData<Boolean>()
    val anticipationInfoVisible: LiveData<Boolean> = _anticipationInfoVisible

    private val _totalReceivables = MutableLiveData<String>()
    val totalReceivables: LiveData<String> = _totalReceivables

    private val _totalSplits = MutableLiveData<String>()
    val totalSplits: LiveData<String> = _totalSplits

    private val _totalPaymentsLiquid = MutableLiveData<String>()
    val totalPaymentsLiquid: LiveData<String> = _totalPaymentsLiquid

    /**
     * Starts as LoadingLayout and goes back to it on every loadReceivablesSummary call.
     */
    private val _summaryState = MutableLiveData<LayoutState>()
    val summaryState: LiveData<LayoutState> = _summaryState

    init {
        _summaryState.value = LayoutState.LoadingLayout
    }

    private val hasSearchText get() = !searchText.isNullOrEmpty()

    /**
     * Strictly greater than zero, so a total of zero, or one that has gone negative, counts as
     * nothing checked.
     */
    private val isAnticipationSumPositive get() = anticipationCheckedSum > BigDecimal.ZERO

    fun initViewModel() {
        // A screen set up again does not take an earlier anticipation's success for its own.
        _anticipationSuccess.value = false
        // The job is kept so that requestAnticipation can join it.
        functionsLoad = launch {
            functions = ListUtils.toArrayList(CurrencyParser.fromFunctions(userRepository.loadFunctions()))
        }
    }

    fun hasTransactionDetails(paymentDTO: MerchantPaymentReturnDTO): Boolean =
        paymentDTO.merchantTransactionDetailsDTO != null

    fun loadAnticipatePreview() {
        // Preview for all anticipable installments, sent without ids; the first lambda takes the
        // error and the second the result.
        disposables.add(SubscribeHelper.subscribe<AnticipatePreviewDTO>(
            transactionRepository.getAnticipatePreview(),
            {
                _loading.value = false
                errorEvents.value = ErrorMapper.map(it, app, this::class.java)
            },
            {
                _loading.value = false
                _anticipatePreview.value = it
            }))
    }

    /**
     * Same as loadAnticipatePreview, but limited to the comma-separated receipt ids built by
     * startAnticipation.
     */
    fun loadAnticipatePreviewById(ids: String) {
        disposables.add(SubscribeHelper.subscribe<AnticipatePreviewDTO>(
            transactionRepository.anticipateInstallmentsPreview(ids),
            {
                _loading.value = false
                errorEvents.value = ErrorMapper.map(it, app, this::class.java)
            },
            {
                _loading.value = false
                _anticipatePreview.value = it
            }))
    }

    /**
     * Sends selectedInstallmentIdList, which is empty when startAnticipation found no checked
     * total.
     */
    fun anticipateInstallments() {
        showLoading()
        disposables.add(SubscribeHelper.subscribe<MerchantTransactionDetailsDTO>(
            transactionRepository.anticipateInstallments(
                AnticipateInstallmentsParamsDTO(
                    selectedInstallmentIdList
                )
            ),
            {
                hideLoading()
                errorEvents.value = ErrorMapper.map(it, app, this.javaClass)
            },
            {
                // Success is posted before the loading state is hidden.
                _anticipationSuccess.value = true
                hideLoading()
            }))
    }

    fun clearPaymentList() {
        // Swaps in a new list rather than emptying the old one, so a list reference taken earlier
        // keeps its entries.
        paymentList = ListDTO()
    }

    val paymentCount:Int get() = paymentList.list.count()

    val isPaymentListEmpty: Boolean get() = paymentList.list.isEmpty()

    /**
     * A null isChecked counts as unchecked. Example: with searchText "100" and nothing checked,
     * checking a payment worth 30 makes the total 30, sets the "selected" suffix and shows 30.
     * Unchecking it brings the total back to 0, which is not positive, so the label reverts to the
     * "available" suffix and 100. Without searchText, a check only shows the info view, and an
     * uncheck down to zero disables anticipation. Only that last branch sets anticipateEnabled to
     * false.
     */
    fun onPaymentChecked(isChecked: Boolean?, paymentDTO: MerchantPaymentReturnDTO) {
        _anticipateEnabled.value = true
        if (isChecked == true) {
            anticipationCheckedSum = anticipationCheckedSum.add(BigDecimal(paymentDTO.anticipateValue))
            if (hasSearchText) {
                _anticipationInfoVisible.value = false
                _anticipationSuffix.value = app.getString(R.string.anticipables_selected_suffix)
                _anticipationSum.value = anticipationCheckedSum.toString().toCurrencyString()
            } else {
                _anticipationInfoVisible.value = true
            }
        } else {
            anticipationCheckedSum = anticipationCheckedSum.subtract(BigDecimal(paymentDTO.anticipateValue))
            if (isAnticipationSumPositive) {
                _anticipationSum.value = anticipationCheckedSum.toString().toCurrencyString()
            } else if (hasSearchText) {
                _anticipationSuffix.value = app.getString(R.string.anticipables_available_suffix)
                _anticipationSum.value = searchText?.let { it.toCurrencyString() }
            } else {
                _anticipateEnabled.value = false
            }
        }
    }

    fun loadReceivablesSummary(merchantReceiptSearchParams: MerchantReceiptSearchParamDTO) {
        _summaryState.value = LayoutState.LoadingLayout
        launch {
            // Success fills all three totals before switching to ContentLayout; Error switches to
            // ErrorLayout and posts the mapped message.
            when (val result = transactionRepository.requestReceivablesSummary(merchantReceiptSearchParams)) {
                is Result.Success -> {
                    result.data.let { summary ->
                        _totalReceivables.value = summary.totalReceivables.toCurrencyString()
                        _totalSplits.value = summary.totalSplits.toCurrencyString()
                        _totalPaymentsLiquid.value = summary.totalPaymentsLiquid.toCurrencyString()
                    }

                    _summaryState.value = LayoutState.ContentLayout
                }
                is Result.Error -> {
                    _summaryState.value = LayoutState.ErrorLayout
                    errorEvents.value = result.toMessage(app)
                }
            }
        }
    }

    fun addPayments(paymentListDTO: ListDTO<MerchantPaymentReturnDTO>) {
        // Appends without checking for duplicates, so a page added twice appears twice.
        paymentList.list.addAll(paymentListDTO.list)
    }

    /**
     * An empty text disables anticipation and clears searchText. A non-empty text enables it, and
     * the label shows the checked total if that total is positive, otherwise the text itself as
     * the available amount.
     */
    private fun setSearchText(text: String) {
        searchText = text
        if (text.isEmpty()) {
            _anticipateEnabled.value = false
            searchText = null
        } else {
            _anticipateEnabled.value = true
            if (isAnticipationSumPositive) {
                _anticipationSuffix.value = app.getString(R.string.anticipables_selected_suffix)
                _anticipationSum.value = CurrencyFormatter.format(anticipationCheckedSum)
            } else {
                _anticipationSuffix.value = app.getString(R.string.anticipables_available_suffix)
                _anticipationSum.value = searchText?.let { it.toCurrencyString() }
            }
        }
    }

    fun requestAnticipation() {
        // A list that arrives before the load started by initViewModel waits for it.
        if (functionsLoad?.isCompleted == false) {
            // join returns only after the job has finished, so the recursive call sees isCompleted
            // as true and goes on to the function check.
            launch { functionsLoad?.join(); requestAnticipation() }
            return
        }
        // contains compares with equals, so whether this matches depends on how FunctionDTO
        // defines equality.
        val anticipateFunction = FunctionDTO(MerchantUserFunctionsEnum.PEDIR_ANTECIPACAO.value)
        // Does nothing when the list lacks the anticipation function.
        if (functions?.contains(anticipateFunction) == true) {
            // Zeroing the total before the response arrives makes setSearchText show the available
            // amount, unless a payment is checked while the request is pending.
            anticipationCheckedSum = BigDecimal.ZERO
            disposables.add(
                SubscribeHelper.subscribe<ResponseDTO>(
                    transactionRepository.getTransactionReceivables(),
                    {
                        _functionLoading.value = false
                        _functionError.value = ErrorMapper.map(it, app, this.javaClass)
                    },
                    {
                        _functionLoading.value = false
                        // The response message becomes searchText.
                        setSearchText(it.message)
                    }
                )
            )
        }
    }

    fun loadPaymentsSearch(
        merchantReceiptSearchParamsDTO: MerchantReceiptSearchParamDTO,
        paginatedSearchParamsDTO: PaginatedSearchParamsDTO
    ) {
        // Posts the page to paymentsSearch without touching paymentList, and reports errors on
        // paymentsError rather than errorEvents.
        disposables.add(
            SubscribeHelper.subscribe<MerchantPaymentSearchDTO>(
                transactionRepository.getTransactionReceivablesPage(
                    merchantReceiptSearchParamsDTO,
                    paginatedSearchParamsDTO
                ),
                {
                    _paymentsError.value = ErrorMapper.map(it, app, this.javaClass)
                },
                {
                    _paymentsSearch.value = it
                }
            )
        )
    }

    fun startAnticipation() {
        _loading.value = true
        // Comma-separated receipt ids of the checked payments
        val lovCombo = StringBuilder()
        val bundle = Bundle()
        var count = 0
        // Requires at least one entry in paymentList with checked set to true: if the builder is
        // empty, substring(1) throws.
        if(isAnticipationSumPositive){
            // count also collects the ids as it goes. Example: with receipts 12 and 40 checked,
            // the builder holds ",12,40", the count is 2 and the id list is "12,40". Entries that
            // are null, or whose checked is null, are skipped.
            count = paymentList.list.count {
                if (it?.checked != null && it.checked == true){
                    lovCombo.append(",${it.receiptId}")
                    true
                } else {
                    false
                }
            }
            selectedInstallmentIdList = lovCombo.substring(1)
            loadAnticipatePreviewById(selectedInstallmentIdList)
        } else {
            // An empty id list with no positive total; the general preview is loaded instead, and
            // the count logged stays 0.
            selectedInstallmentIdList = ""
            loadAnticipatePreview()
        }
        bundle.putInt("receivables_checkeds", count)
        AnalyticsTracker.logEvent("start_anticipation", bundle)
    }
}
