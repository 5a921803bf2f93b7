/*
 * Drives a supplier payments screen made of a paged payment list, a formatted totals summary, the
 * suppliers that can be picked as filters, and a filter label. All searches share one
 * MerchantReceiptSearchParamDTO. The datePeriod and suppliers setters change it, refresh the
 * label, rerun the paged search and reload the totals, while clearFilters replaces it with a fresh
 * object. Totals come from TransactionRepository, and the paged list and its states come from the
 * MerchantPaymentViewModel passed in. Coroutines run through launch on BaseViewModel, and failures
 * are mapped into errorEvents.
 */
package app.payments

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.payments2.FetchSuppliersUseCase
import app.payments2.MerchantPaymentViewModel
import app.payments2.PaymentsSummaryBuilder
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.DatePeriod
import br.com.cylafen.data.enums.DatePeriodEnum
import br.com.cylafen.data.enums.PaymentTypeEnum
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.saudeservice.R
import kotlinx.coroutines.launch

class SuppliersPaymentsListViewModel(
    private val app: CylaFen,
    private val paymentsUseCase: MerchantPaymentViewModel,
    private val fetchSuppliersUseCase: FetchSuppliersUseCase,
    private val supplierTotalPaymentsTextUseCase: PaymentsSummaryBuilder,
    private val transactionRepository: TransactionRepository
) : BaseViewModel(), PaymentFilterViewModel {

    private var period: DatePeriod<DatePeriodEnum>? = null

    /**
     * Assigned by loadPaymentsList from init, so it is set by the time the constructor returns.
     */
    lateinit var suppliersPaymentsList: LiveData<PagedList<MerchantPaymentReturnDTO>>

    /**
     * Holds the suppliers offered for picking; the current selection is kept separately in
     * filterSuppliers.
     */
    private val _suppliers = mutableListOf<SupplierDTO>()
    val supplierList: List<SupplierDTO>
        get() = _suppliers

    private val _suppliersLoadingLive = MutableLiveData<LayoutState?>()
    val suppliersLoadingState: LiveData<LayoutState?>
        get() = _suppliersLoadingLive

    private val _totalsTextLive = MutableLiveData<SpannableStringBuilder>()
    val totalsTextLive: LiveData<SpannableStringBuilder>
        get() = _totalsTextLive

    /**
     * Read once at construction, whereas paymentsFilterState reads the use case's layoutState on
     * every access.
     */
    private val _paymentsLoadingState: LiveData<LayoutState> = paymentsUseCase.paginationState
    val paymentsLoadingState: LiveData<LayoutState>
        get() = _paymentsLoadingState

    val paymentsFilterState: LiveData<LayoutState>
        get() = paymentsUseCase.layoutState

    private val _totalsLoadingState = MutableLiveData<LayoutState>()
    val totalsLoadingState: LiveData<LayoutState>
        get() = _totalsLoadingState

    private val _filterLabel = MutableLiveData<String?>()
    val filterLabel: LiveData<String?>
        get() = _filterLabel

    private val filterSuppliers = mutableListOf<SupplierDTO>()

    /**
     * Both filter setters change this object in place, so a period and a supplier selection
     * combine in one search. Only clearFilters swaps in a new instance.
     */
    private var receiptSearchParams = MerchantReceiptSearchParamDTO(
        paymentType = PaymentTypeEnum.SUPPLIER.type
    )

    init {
        _filterLabel.value = app.getString(R.string.menu_filter)
        loadPaymentsTotals()
        // The first search carries only the supplier payment type, because no period or supplier
        // is selected yet.
        paymentsUseCase.search(receiptSearchParams)
        loadPaymentsList()
        loadSuppliers()
    }

    fun loadSuppliers() {
        launch {
            _suppliersLoadingLive.value = LayoutState.LoadingLayout
            val result = fetchSuppliersUseCase.fetchSuppliers()

            // Both outcomes end in ContentLayout. On error the list is cleared, so suppliers from
            // an earlier successful call are not kept.
            if (result is Result.Success) {
                _suppliersLoadingLive.value = LayoutState.ContentLayout
                _suppliers.clear()
                _suppliers.addAll(result.data)
            } else if (result is Result.Error) {
                _suppliers.clear()
                errorEvents.value = ErrorMapper.map(result.exception, app)
                _suppliersLoadingLive.value = LayoutState.ContentLayout
            }
        }
    }

    fun loadPaymentsTotals() {
        launch {
            _totalsLoadingState.value = LayoutState.LoadingLayout
            val result =
                transactionRepository.totalReceivablesByType(receiptSearchParams)

            if (result is Result.Success) {
                // A supplier name is passed to the summary only when exactly one supplier is
                // selected; with zero, or with two or more, beneficiary is null.
                val beneficiary =
                    suppliers.takeIf { it.size == 1 }?.let { it[0].name }
                _totalsTextLive.value = supplierTotalPaymentsTextUseCase.buildPaymentsSummary(
                    result.data,
                    datePeriod,
                    beneficiary
                )
                _totalsLoadingState.value = LayoutState.ContentLayout
            } else if (result is Result.Error) {
                errorEvents.value = ErrorMapper.map(result.exception, app)
                _totalsLoadingState.value = LayoutState.ErrorLayout
            }
        }
    }

    fun loadPaymentsList() {
        suppliersPaymentsList = paymentsUseCase.payments
    }

    fun resetPaymentsFilter() {
        // Invalidates the use case's data, then reloads the totals with receiptSearchParams as
        // they currently stand.
        paymentsUseCase.invalidate()
        loadPaymentsTotals()
    }

    fun sendFilterAnalytics(filterType: String) {
        val bundle = Bundle().apply {
            putString("SUPPLIER_PAYMENT_FILTER_TYPE", filterType)
        }

        // Every filter change logs the same event name, with the filter kind, DATE or SUPPLIER,
        // under SUPPLIER_PAYMENT_FILTER_TYPE.
        AnalyticsTracker.logEvent("SUPPLIER_PAYMENT_FILTER", bundle)
    }

    fun updateFilterLabel() {
        // a selected period counts as one filter, each selected supplier as one more
        val filtersCount = (if (datePeriod != null) 1 else 0) + suppliers.size

        if (filtersCount > 0) {
            _filterLabel.value = app.getString(
                R.string.menu_filter_count,
                filtersCount
            )
        } else {
            _filterLabel.value = app.getString(
                R.string.menu_filter
            )
        }
    }

    fun retryPaymentsList() {
        paymentsUseCase.retry()
    }

    override var datePeriod: DatePeriod<DatePeriodEnum>?
        get() = this.period
        set(period) {
        // Analytics are sent only for a non-null period, so clearing the period through this
        // setter is not logged.
        period?.let { sendFilterAnalytics("DATE") }

        receiptSearchParams.paymentType = PaymentTypeEnum.SUPPLIER.type
        // A null period removes the date range from the search.
        receiptSearchParams.period = period?.dates

        // Stored before updateFilterLabel and loadPaymentsTotals, which both read it through
        // datePeriod.
        this.period = period
        updateFilterLabel()
        paymentsUseCase.searchAndRefresh(receiptSearchParams)
        loadPaymentsTotals()
    }

    override var suppliers: List<SupplierDTO>
        get() = filterSuppliers
        set(selectedSuppliers) {
        // Updated first because updateFilterLabel and loadPaymentsTotals read the selection
        // through suppliers.
        filterSuppliers.clear()
        filterSuppliers.addAll(selectedSuppliers)

        // Builds a comma-separated id list. For example, ids 7, 12 and 30 give "7,12,30", and a
        // single id 7 gives "7" with no comma. An empty selection leaves the string empty, and
        // that empty string is still written to beneficiary.
        var supplierIds = ""

        if (selectedSuppliers.isNotEmpty()) {
            sendFilterAnalytics("SUPPLIER")

            selectedSuppliers.forEachIndexed { index, supplierDTO ->
                supplierIds = "$supplierIds${supplierDTO.supplierId}"
                if (index < selectedSuppliers.lastIndex) {
                    supplierIds = "$supplierIds,"
                }
            }
        }

        updateFilterLabel()
        receiptSearchParams.beneficiary = supplierIds
        paymentsUseCase.searchAndRefresh(receiptSearchParams)
        loadPaymentsTotals()
    }

    /**
     * Resets the backing fields directly instead of using the setters, so no analytics are sent
     * and updateFilterLabel is not called. The label is set to the plain filter text instead.
     */
    override fun clearFilters() {
        filterSuppliers.clear()
        period = null
        _filterLabel.value = app.getString(R.string.menu_filter)
        // The new object drops beneficiary, period and any other field set earlier, keeping only
        // the supplier payment type.
        receiptSearchParams = MerchantReceiptSearchParamDTO(
            paymentType = PaymentTypeEnum.SUPPLIER.type
        )
        paymentsUseCase.searchAndRefresh(receiptSearchParams)
        loadPaymentsTotals()
    }
}
