/*
 * Exposes a paged list of merchant transactions built from the given data source factory. The
 * filter, refresh, retry and invalidate calls all act on the factory's shared search params or on
 * whatever its searchResults currently holds.
 */
package app.payments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.MerchantSalesDataSourceFactory
import app.state.LayoutState
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO

class TransactionListViewModel(
    private val dataSourceFactory: MerchantSalesDataSourceFactory
) {

    /**
     * Pages of 20 rows, with the first load also 20, and no placeholders for rows not yet loaded.
     */
    private val pageConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(20)
        .build()

    val pagedTransactions: LiveData<PagedList<MerchantTransactionDetailsDTO>> =
        LivePagedListBuilder(dataSourceFactory, pageConfig)
            .build()

    /**
     * Every call overwrites all six params and salesFilter, so an omitted argument resets that
     * filter to null. Nothing in this method reloads the list.
     */
    fun applyFilters(
        date: String? = null,
        historyPeriod: HistoryPeriodEnum? = null,
        name: String? = null,
        transactionNumber: String? = null,
        statusMerchant: String? = null,
        merchantUserMail: String? = null,
        salesFilter: ((MerchantTransactionDetailsDTO) -> Boolean)? = null
    ) {
        dataSourceFactory.merchantSearchSalesParams.apply {
            this.date = date
            this.historyPeriodEnum = historyPeriod
            this.name = name
            this.transactionNumber = transactionNumber
            this.statusMerchant = statusMerchant
            this.merchantUserMail = merchantUserMail
        }
        dataSourceFactory.salesFilter = salesFilter
    }

    fun refresh() {
        dataSourceFactory.searchResults.value?.disposeAll()
    }

    /**
     * This is a custom getter, so each access builds a new switchMap LiveData instead of returning
     * one shared instance.
     */
    val layoutState: LiveData<LayoutState>
        get() = Transformations.switchMap(dataSourceFactory.searchResults) { it.initialState }

    val paginationState: LiveData<LayoutState>
        get() = Transformations.switchMap(dataSourceFactory.searchResults) { it.rangeState }

    fun retry() {
        // The safe calls make this a no-op when searchResults has no value yet or that value has
        // no retry action.
        dataSourceFactory.searchResults.value?.paginationRetry?.invoke()
    }

    fun invalidateDataSource() {
        dataSourceFactory.searchResults.value?.invalidate()
    }
}
