/*
 * Exposes paged orders from a data source factory in pages of 20 without placeholders. search
 * stores the query and an optional predicate on the factory. searchAndRefresh then invalidates the
 * current data source so the paged list builder creates a new one from the factory. Layout and
 * pagination states follow the factory's latest data source through switchMap.
 */
package app.payments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.OrderDataSource
import app.paging.OrderDataSourceFactory
import app.state.LayoutState
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto

class OrderListViewModel(private val orderDataSourceFactory: OrderDataSourceFactory) {

    val pageConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(20)
        .build()

    val orders: LiveData<PagedList<OrderDto>> =
        LivePagedListBuilder(orderDataSourceFactory, pageConfig).build()

    fun search(orderSearchDto: OrderSearchDto, orderFilter: ((OrderDto) -> Boolean)? = null) {
        orderDataSourceFactory.orderSearchParams = orderSearchDto
        // A null filter is stored as well, replacing any predicate from an earlier search.
        orderDataSourceFactory.orderFilter = orderFilter
    }

    fun refreshLayout() {
        // Unlike invalidate, this only calls disposeAll on the current source and requests no new
        // one; it does nothing before a source is published.
        orderDataSourceFactory.searchResults.value?.disposeAll()
    }

    /**
     * A getter, so each read builds a fresh switchMap LiveData; observers should keep the one they
     * read.
     */
    val layoutState: LiveData<LayoutState>
        get() = Transformations.switchMap(orderDataSourceFactory.searchResults, OrderDataSource::initialState)

    fun retry() {
        orderDataSourceFactory.searchResults.value?.paginationRetry?.invoke()
    }

    val paginationState: LiveData<LayoutState>
        get() = Transformations.switchMap(orderDataSourceFactory.searchResults, OrderDataSource::rangeState)

    fun invalidate() {
        orderDataSourceFactory.searchResults.value?.invalidate()
    }

    fun searchAndRefresh(orderSearchDto: OrderSearchDto, orderFilter: ((OrderDto) -> Boolean)? = null) {
        search(orderSearchDto, orderFilter)
        invalidate()
    }

}
