/*
 * Backs the management dashboard by reading saved period filters into two search parameter objects
 * and asking a feature validator which of three cards to show. It then builds those cards and
 * fetches a sales total and a receivables total for them. Each total is published as a formatted
 * currency string paired with a ValueState. A separate LayoutState reports whether the card list
 * is loading, empty or has content.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.cards.CardPresenter
import app.cards.CardView
import app.cards.HistoryCard
import app.cards.ReceivablesFragment2
import app.cards.SplitCard
import app.extensions.ErrorMapper
import app.extensions.getBooleanPreference
import app.extensions.getStringPreference
import app.extensions.putBooleanPreference
import app.extensions.refresh
import app.extensions.toCurrencyString
import app.validation.FeatureValidator
import app.payments2.UserPermissionsUseCase
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import app.state.ValueState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.enums.ReceivablesPeriodEnum
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.DatePeriodDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import kotlinx.coroutines.launch
import rx.SubscribeHelper

class ManagementViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val userManagement: UserPermissionsUseCase,
    private val featureValidator: FeatureValidator
) : BaseViewModel() {
    /**
     * Sales total formatted by toCurrencyString; it is handed to the history card.
     */
    private val transactionsValue = MutableLiveData<String>()
    private val transactions: LiveData<String> = transactionsValue
    /**
     * Receivables total formatted the same way; it is handed to ReceivablesFragment2.
     */
    private val receivablesValue = MutableLiveData<String?>()
    private val receivables: LiveData<String?> = receivablesValue
    private val transactionsStateSource = MutableLiveData<LayoutState>()
    val transactionsState: LiveData<LayoutState> = transactionsStateSource
    /** Read by the dashboard and ContentLayoutBinding. */
    val state: LiveData<LayoutState> get() = transactionsState
    /**
     * Both value-state holders start at EmptyState and go back to it at the start of every fetch,
     * before moving to ErrorState or the shared visibility content.
     */
    private val transactionsStateValue = MutableLiveData<ValueState>().apply { value = ValueState.EmptyState }
    private val transactionsStateLive: LiveData<ValueState> = transactionsStateValue
    private val receivablesStateValue = MutableLiveData<ValueState>().apply { value = ValueState.EmptyState }
    private val receivablesStateLive: LiveData<ValueState> = receivablesStateValue
    /**
     * One shared ValueState.Content, built once from the saved preference; every successful fetch
     * publishes this same instance, so saveValuesVisibility can change it in place for both cards.
     */
    private val valuesVisibility = ValueState.Content(isValuesVisible())

    private val salesSearchParams = MerchantSearchSalesParamDTO()
    private val receivablesSearchParams = MerchantReceiptSearchParamDTO()

    /**
     * The liveData builder runs its block when an observer becomes active, emitting one permission
     * result.
     */
    val hasPermissionToAnticipate = liveData { emit(userManagement.canRequestAnticipation()) }
    val hasPermissionToSeeValues = liveData { emit(hasPermissionToSeeValues()) }

    val items = arrayListOf<CardPresenter<out CardView>>()

    /**
     * The filters must be loaded first, because adding a card below immediately fetches its total
     * with these search parameters.
     */
    init {
        loadSalesFilter()
        loadReceivablesFilter()

        viewModelScope.launch {
            transactionsStateSource.value = LayoutState.LoadingLayout
            val itemsUpdated =
                arrayListOf(NavigationItems.History, NavigationItems.Receivables, NavigationItems.Split)
            // filterAvailable decides which of the three cards remain; cards are appended in the
            // order of the list it returns.
            featureValidator.filterAvailable(itemsUpdated).run { addNavigationItems(this) }

            // Only an empty card list, for example when every feature is filtered out, gives
            // EmptyLayout.
            if (items.isEmpty()) transactionsStateSource.value = LayoutState.EmptyLayout
            else transactionsStateSource.value = LayoutState.ContentLayout
        }
    }

    private fun addNavigationItems(itemsUpdated: List<NavigationItems>) {
        itemsUpdated.forEach {
            when (it) {
                is NavigationItems.History -> {
                    // The lambda lets the card start a new fetch of the sales total; the card's
                    // state comes from receivablesStateLive because totalTransactions is the
                    // method that writes receivablesStateValue.
                    items.add(HistoryCard(
                        {
                            totalTransactions()
                        },
                        transactions,
                        receivablesStateLive
                    ))
                    totalTransactions()
                }

                is NavigationItems.Receivables -> {
                    // Mirror of the history card: the lambda refetches the receivables total, and
                    // transactionsStateLive is paired with it because totalReceivables is the
                    // method that writes transactionsStateValue.
                    items.add(ReceivablesFragment2(
                        {
                            totalReceivables()
                        },
                        receivables,
                        transactionsStateLive
                    ))
                    totalReceivables()
                }

                is NavigationItems.Split -> {
                    // The split card receives no data and starts no fetch.
                    items.add(SplitCard())
                }

                else -> {}
            }
        }
    }

    // Values may be shown with any export permission or the anticipation permission
    private suspend fun hasPermissionToSeeValues(): Boolean {
        // Each suspend check is awaited in turn and the first true result skips the remaining
        // calls; the result is false only when all three return false.
        return when {
            userManagement.canExportReceivables() -> true
            userManagement.canExportOperations() -> true
            userManagement.canRequestAnticipation() -> true
            else -> false
        }
    }

    private fun loadSalesFilter() {
        // With no saved filter the period defaults to TODAY; the date string is then derived from
        // that period, and only approved transactions are searched.
        val preference = app.getStringPreference("br.com.cylafen.PREFERENCES_HISTORY_CARD_FILTER", HistoryPeriodEnum.TODAY.name)
        val period = HistoryPeriodEnum.getByName(preference)
        salesSearchParams.apply {
            statusMerchant = TransactionStatusMerchantEnum.APPROVED.id().toString()
            historyPeriodEnum = period
            date = DatePeriodDTO.getByHistoryPeriodEnum(period).toString()
        }
    }

    private fun loadReceivablesFilter() {
        // Same pattern for receivables: NEXT30DAYS by default, unpaid installments only, and a
        // period string derived from the chosen period.
        val preference = app.getStringPreference("br.com.cylafen.PREFERENCES_RECEIVABLES_CARD_FILTER", ReceivablesPeriodEnum.NEXT30DAYS.name)
        val period = ReceivablesPeriodEnum.getByName(preference)
        receivablesSearchParams.apply {
            status = TransactionInstallmentStatusEnum.UNPAID.id().toString()
            receivablesPeriodEnum = period
            this.period = DatePeriodDTO.getByReceivablesPeriodEnum(period).toString()
        }
    }

    /**
     * isVisible is stored both in the preference and in the shared content's hideValue; refresh is
     * called on both holders because changing the instance in place does not by itself make
     * LiveData notify observers.
     */
    fun saveValuesVisibility(isVisible: Boolean) {
        app.putBooleanPreference("br.com.cylafen.PREFERENCES_KEY", isVisible)
        valuesVisibility.hideValue = isVisible
        transactionsStateValue.refresh()
        receivablesStateValue.refresh()
    }

    /**
     * Fetches through an Rx subscription kept in disposables. On failure the state becomes
     * ErrorState and a mapped error event is posted. On success the formatted value is published
     * before the state switches to the shared visibility content.
     */
    private fun totalReceivables() {
        transactionsStateValue.value = ValueState.EmptyState
        disposables.add(
            SubscribeHelper.subscribe(transactionRepository.getTotalReceivables(receivablesSearchParams),
                { exception ->
                    transactionsStateValue.value = ValueState.ErrorState
                    errorEvents.value = ErrorMapper.map(exception, app, javaClass)
                },
                { value ->
                    receivablesValue.value = value.toCurrencyString()
                    transactionsStateValue.value = valuesVisibility
                })
        )
    }

    /**
     * Coroutine counterpart of totalReceivables; a result that is neither Error nor Success leaves
     * the state at EmptyState.
     */
    private fun totalTransactions() {
        receivablesStateValue.value = ValueState.EmptyState
        launch {
            val result = transactionRepository.totalTransactionValue(salesSearchParams)
            if (result is Result.Error) {
                receivablesStateValue.value = ValueState.ErrorState
                errorEvents.value = result.toMessage(app)
            } else if (result is Result.Success) {
                transactionsValue.value = result.data.toCurrencyString()
                receivablesStateValue.value = valuesVisibility
            }
        }
    }

    /**
     * Returns false when the key has never been saved.
     */
    fun isValuesVisible() = app.getBooleanPreference("br.com.cylafen.PREFERENCES_KEY", false)
}
