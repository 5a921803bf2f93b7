/*
 * View model for a recurrent order's summary. initWithArgs must run first: it stores the order
 * that getSummaryInfo, load and submit read, and it decides whether creation is allowed. load
 * fetches the charge dates through an RxJava Single from TransactionRepository. submit creates the
 * order in a coroutine through CreateMerchantOrderUseCase and publishes the Loading, Content and
 * Error layout states as one-shot events. Failures from either path go to errorEvents as messages.
 */
package features.recurrentpayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.payments2.CreateMerchantOrderUseCase
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.RecurrenceTypeEnum
import br.com.cylafen.data.model.RecurrenceSummaryInfo
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.OrderDto
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import rx.SubscribeHelper

/**
 * Summary of a recurrent order before it is created: its charge dates, and the creation itself.
 */
class ButtonProgressViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val createMerchantOrderUseCase: CreateMerchantOrderUseCase
) : BaseViewModel() {
    /**
     * initWithArgs must run first; the other members read the order it sets.
     */
    private lateinit var order: MerchantOrderDto
    /**
     * Assigned only when creation succeeds, so getOrderId throws
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var createdOrder: OrderDto

    /**
     * Holds the allowOrderCreation flag given to initWithArgs.
     */
    private val mutableContentVisible = MutableLiveData<Boolean>()
    /** Read by DatesSummaryBinding: the create button shows only when creation is allowed. */
    val contentVisible: LiveData<Boolean> = mutableContentVisible

    /**
     * Holds the dates from the last successful load; it stays unset until then.
     */
    private val mutableRecurrenceDates = MutableLiveData<ArrayList<String>>()
    val recurrenceDates: LiveData<ArrayList<String>> = mutableRecurrenceDates

    /** Read by DatesSummaryBinding as the create button's visibility: it shows once the dates are in. */
    override val loading: LiveData<Boolean> = Transformations.map(recurrenceDates) { it.isNotEmpty() }

    /**
     * A SingleLiveEvent, so a state already handled is not delivered again when the screen
     * observes anew.
     */
    private val mutableCreateOrderState = SingleLiveEvent<LayoutState>()
    val createOrderState: LiveData<LayoutState> = mutableCreateOrderState

    /**
     * If allowOrderCreation is false, contentVisible becomes false.
     */
    fun initWithArgs(order: MerchantOrderDto, allowOrderCreation: Boolean) {
        this.order = order
        mutableContentVisible.value = allowOrderCreation
    }

    fun getOrderDetails(): MerchantOrderDto = order

    /**
     * The order created by submit.
     */
    fun getOrderId(): OrderDto = createdOrder

    /**
     * The counts become strings. A null daysBetweenRecurrences stays null. isFlexible compares the
     * order's type string with the enum's name, so only "FLEXIBLE" gives true.
     */
    fun getSummaryInfo() = RecurrenceSummaryInfo(
        chargeValue = order.amount,
        chargeQuantity = order.quantityCharges.toString(),
        daysBetweenRecurrence = order.daysBetweenRecurrences?.toString(),
        clientName = order.name,
        isFlexible = order.recurrenceTypeEnum == RecurrenceTypeEnum.FLEXIBLE.name
    )

    /**
     * SubscribeHelper takes the error callback first and the success callback second. The
     * Disposable goes into disposables.
     */
    fun load() {
        showLoading()
        disposables.add(SubscribeHelper.subscribe(
            transactionRepository.getRecurrenceDates(order),
            {
                hideLoading()
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
            },
            {
                hideLoading()
                // The dates are copied into a new ArrayList. An empty result sets loading to false
                // through the map above.
                mutableRecurrenceDates.value = ArrayList(it)
            }
        ))
    }

    fun submit() {
        // LoadingLayout is set synchronously, before the coroutine starts.
        mutableCreateOrderState.value = LayoutState.LoadingLayout
        launch {
            when (val result = createMerchantOrderUseCase.createOrder(order)) {
                is Result.Success -> {
                    // createdOrder is stored before ContentLayout is set, so an observer of
                    // ContentLayout can call getOrderId.
                    createdOrder = result.data
                    mutableCreateOrderState.value = LayoutState.ContentLayout
                }
                is Result.Error -> {
                    // The message is set before ErrorLayout, so it is already in place when the
                    // error state arrives.
                    errorEvents.value = result.toMessage(app)
                    mutableCreateOrderState.value = LayoutState.ErrorLayout
                }
            }
        }
    }

    /** Called by DatesSummaryBinding's button. */
    fun onButtonClick() = submit()
}
