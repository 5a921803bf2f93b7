/*
 * Creates order data sources that take the factory's search object and filter, fixes their sort
 * field, and posts each new source to searchResults.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import javax.inject.Inject
import javax.inject.Provider

class OrderDataSourceFactory @Inject constructor(
        private val orderDataSourceProvider: Provider<OrderDataSource>,
) : DataSource.Factory<Int, OrderDto>() {
    val searchResults = MutableLiveData<OrderDataSource>()
    /**
     * This is a var, so assigning a new object affects only sources created after that. Editing
     * the object in place reaches the sources that already hold it.
     */
    var orderSearchParams: OrderSearchDto = OrderSearchDto()

    var orderFilter: ((OrderDto) -> Boolean)? = null

    override fun create(): DataSource<Int, OrderDto> {
        return orderDataSourceProvider.get().apply {
            orderSearchParams = this@OrderDataSourceFactory.orderSearchParams
            orderFilter = this@OrderDataSourceFactory.orderFilter
            // The sort is set on the inherited paging parameters each time a source is created.
            searchParams.sort = "creationDate"
            searchResults.postValue(this)
        }
    }

}
