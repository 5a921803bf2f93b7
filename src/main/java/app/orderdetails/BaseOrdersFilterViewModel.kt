/*
 * Drives an order list fixed to one status by forwarding searches, filter changes and list
 * refreshes to the order use case, and re-exposes that use case's paging and layout LiveData. On
 * construction it starts a search with the status id given by the subclass and, in a coroutine,
 * checks whether the payment-link feature is enabled. Cancelling an order goes through the
 * transaction fetcher. Loading, success and errors are reported through private MutableLiveData
 * exposed read-only. A successful cancel invalidates the list through loadNextPage.
 */
package app.orderdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.payments2.OrderListViewModel
import app.payments2.TransactionFetcher
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import kotlinx.coroutines.launch
import app.validation.FeatureValidator

abstract class BaseOrdersFilterViewModel(
    protected val app: CylaFen,
    private val cancelOrderUseCase: TransactionFetcher,
    private val orderUseCase: OrderListViewModel,
    private val featureValidator: FeatureValidator,
    private val defaultStatusId: String?
) : BaseViewModel() {

    /**
     * Holds the result of the payment-link feature check; it has no value until the coroutine
     * started in init completes.
     */
    private val paymentLinkType = MutableLiveData<Boolean>()
    val paymentLinkTypeLiveData: LiveData<Boolean>
        get() = paymentLinkType

    /**
     * True while a cancellation is running; cancelOrder sets it back to false after either
     * outcome.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loadingStateLiveData: LiveData<Boolean>
        get() = loadingState

    /**
     * Set once per cancellation attempt: true on success, false on error.
     */
    private val successLiveData = MutableLiveData<Boolean>()
    val successStateLiveData: LiveData<Boolean>
        get() = successLiveData

    init {
        orderUseCase.search(OrderSearchDto(status = defaultStatusId))

        // viewModelScope runs on the main dispatcher, which lets the value be set directly, and
        // the job is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val paymentLinkPageItem = NavigationItems.CreatePaymentLink
            paymentLinkType.value = featureValidator.isEnabled(paymentLinkPageItem)
        }
    }

    val totalsLiveData: LiveData<LayoutState>
        get() = orderUseCase.layoutState

    val initialLoadStateLiveData: LiveData<LayoutState>
        get() = orderUseCase.paginationState

    /** Read by OrdersListBinding: the list's layout state, and whether it came back empty. */
    val content: LiveData<LayoutState>
        get() = totalsLiveData
    /**
     * Renames the getter to getIsEmpty, since an is-prefixed Kotlin property would otherwise
     * expose isEmpty() to Java and binding code.
     */
    @get:JvmName("getIsEmpty")
    val isEmpty: LiveData<Boolean> by lazy { Transformations.map(totalsLiveData) { it == LayoutState.EmptyLayout } }

    val ordersPaged: LiveData<PagedList<OrderDto>>
        get() = orderUseCase.orders

    fun loadNextPage() {
        orderUseCase.invalidate()
    }

    fun clearFilter() {
        orderUseCase.retry()
    }

    fun applyFilter(filter: OrderSearchDto?) {
        // A null filter becomes an empty search. The status is then always overwritten with this
        // screen's status, and a non-null filter object passed in is changed in place.
        val orderFilter: OrderSearchDto = filter ?: OrderSearchDto()
        orderFilter.status = defaultStatusId
        orderUseCase.searchAndRefresh(orderFilter)
    }

    override fun onCleared() {
        orderUseCase.refreshLayout()
        super.onCleared()
    }

    fun cancelOrder(uuid: String) {
        launch {
            // Set before the fetch so the fragment's dialog stays up for the whole call.
            loadingState.value = true
            when (val result = cancelOrderUseCase.fetchTransaction(uuid)) {
                is Result.Success -> {
                    successLiveData.value = true
                    // Invalidates the list data so it is loaded again after the cancellation.
                    loadNextPage()
                }
                is Result.Error -> {
                    successLiveData.value = false
                    // The exception is mapped to an error value using the application and posted
                    // to the inherited errorEvents.
                    errorEvents.value = ErrorMapper.map(result.exception, app)
                }
            }
            loadingState.value = false
        }
    }

}
