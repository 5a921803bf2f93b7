/*
 * Drives one supplier's paged payment list and its totals summary, limited to supplier-type
 * payments whose beneficiary is that supplier's id. The list and its layout and pagination states
 * come from paymentsUseCase. Totals are fetched separately from transactionRepository, turned into
 * styled text by the summary builder, and tracked in their own loading, content or error state.
 * The stored date period is the shared filter: setting datePeriod relabels the filter, stores the
 * period, reloads totals and re-runs the paged search, while clearFilters does the same with no
 * period.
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

class SupplierDetailsViewModel(
    private val app: CylaFen,
    private val paymentsUseCase: MerchantPaymentViewModel,
    private val supplierTotalPaymentsTextUseCase: PaymentsSummaryBuilder,
    private val transactionRepository: TransactionRepository,
) : BaseViewModel(), PaymentFilterViewModel {
    /**
     * This must be assigned before any search, filter or supplier getter runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supplier: SupplierDTO
    /**
     * This backs datePeriod, and null means no date filter.
     */
    private var period: DatePeriod<DatePeriodEnum>? = null
    val payments: LiveData<PagedList<MerchantPaymentReturnDTO>> = paymentsUseCase.payments

    private val mutableState: MutableLiveData<LayoutState> = MutableLiveData()
    val state: LiveData<LayoutState> = mutableState

    private val mutableTotalText: MutableLiveData<SpannableStringBuilder> = MutableLiveData()
    val totalText: LiveData<SpannableStringBuilder> = mutableTotalText

    private val mutableFilterLabel: MutableLiveData<String> = MutableLiveData()
    val filterLabel: LiveData<String> = mutableFilterLabel

    private val uiState: LiveData<LayoutState> = MutableLiveData(LayoutState.ContentLayout)
    val uiStateLiveData: LiveData<LayoutState> get() = uiState

    private val selectedSuppliers: MutableList<SupplierDTO> = mutableListOf()

    init {
        mutableFilterLabel.value = app.getString(R.string.menu_filter)
    }

    /**
     * The paged search is sent with no period, but the totals still use the stored period if one
     * is set.
     */
    fun searchReceipts() {
        paymentsUseCase.search(
            MerchantReceiptSearchParamDTO(
                paymentType = PaymentTypeEnum.SUPPLIER.type,
                beneficiary = supplier.supplierId,
            ),
        )

        loadPaymentsTotals()
    }

    fun getPaymentStatus() = paymentsUseCase.layoutState

    fun getSummaryState() = paymentsUseCase.paginationState

    fun reloadPayments() {
        paymentsUseCase.retry()
    }

    /**
     * This invalidates the paged payments and reloads the totals alongside them.
     */
    fun resetSearch() {
        paymentsUseCase.invalidate()
        loadPaymentsTotals()
    }

    /**
     * The datePeriod setter sends "DATE" here for every non-null period.
     */
    fun saveFilterType(filterType: String) {
        val params = Bundle()
        params.putString("SUPPLIER_PAYMENT_FILTER_TYPE", filterType)
        AnalyticsTracker.logEvent("SUPPLIER_PAYMENT_FILTER", params)
    }

    fun setPeriod(period: DatePeriod<DatePeriodEnum>?) {
        this.period = period
    }

    fun getSupplierDocument() = supplier.document

    fun getSupplierName() = supplier.name

    fun getSupplierPhone() = supplier.phoneNumber()

    fun loadPaymentsTotals() {
        launch {
            // State goes to loading first and ends in content or error, so observers see each
            // totals fetch start and finish.
            mutableState.value = LayoutState.LoadingLayout
            // datePeriod reads the stored period, so a new period applies to totals only after
            // setPeriod.
            val filters =
                MerchantReceiptSearchParamDTO(
                    paymentType = PaymentTypeEnum.SUPPLIER.type,
                    beneficiary = supplier.supplierId,
                    period = datePeriod?.dates,
                )

            when (val response = transactionRepository.totalReceivablesByType(filters)) {
                is Result.Success -> {
                    mutableTotalText.value =
                        supplierTotalPaymentsTextUseCase.buildPaymentsSummary(
                            paymentsSumsDto = response.data,
                            lastSelectedPeriod = datePeriod,
                            supplier = getSupplierName(),
                        )
                    mutableState.value = LayoutState.ContentLayout
                }
                is Result.Error -> {
                    errorEvents.value = ErrorMapper.map(response.exception, app)
                    mutableState.value = LayoutState.ErrorLayout
                }
            }
        }
    }

    /**
     * The getter returns the stored period. The setter applies a new date filter to the label, the
     * totals and the paged search.
     */
    override var datePeriod: DatePeriod<DatePeriodEnum>?
        get() = period
        set(@Suppress("LocalVariableName") datePeriod) {
            // Inside the setter, datePeriod is the incoming value, so these filters use the new
            // period before it is stored.
            val filters =
                MerchantReceiptSearchParamDTO(
                    paymentType = PaymentTypeEnum.SUPPLIER.type,
                    beneficiary = supplier.supplierId,
                    period = datePeriod?.dates,
                )
            if (datePeriod != null) {
                saveFilterType("DATE")
                // A PeriodByEnum shows its enum's name string and a CustomPeriod shows the
                // user-defined label. Any other non-null subtype leaves the label unchanged.
                if (datePeriod is DatePeriod.PeriodByEnum) {
                    val period = datePeriod.period
                    mutableFilterLabel.value = app.getString(period.periodName)
                } else if (datePeriod is DatePeriod.CustomPeriod) {
                    mutableFilterLabel.value = app.getString(R.string.date_period_defined_by_user)
                }
            } else {
                mutableFilterLabel.value = app.getString(R.string.menu_filter)
            }
            // setPeriod has to run before loadPaymentsTotals, which reads the stored period.
            // Swapping the two calls would total the previous period.
            setPeriod(datePeriod)
            loadPaymentsTotals()
            paymentsUseCase.searchAndRefresh(filters)
        }

    override var suppliers: List<SupplierDTO>
        get() = selectedSuppliers
        set(value) {}

    /**
     * This restores the label shown at startup, drops the period, and re-runs the paged search
     * with no date range.
     */
    override fun clearFilters() {
        val filters =
            MerchantReceiptSearchParamDTO(
                paymentType = PaymentTypeEnum.SUPPLIER.type,
                beneficiary = supplier.supplierId,
            )
        mutableFilterLabel.value = app.getString(R.string.menu_filter)
        setPeriod(null)
        loadPaymentsTotals()
        paymentsUseCase.searchAndRefresh(filters)
    }
}
