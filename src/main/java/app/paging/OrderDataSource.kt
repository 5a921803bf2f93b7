/*
 * Loads order pages from the repository's order search, optionally filters them, and reports them
 * to the base paging callbacks. The subscription is kept in the inherited disposables, and
 * orderSearchParams must be set before any load, as the factory does.
 */
package app.paging

import app.base.BasePagedDataSource
import app.repository.TransactionRepository
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import javax.inject.Inject
import rx.subscribe

class OrderDataSource @Inject constructor(
        private val transactionRepository: TransactionRepository
): BasePagedDataSource<OrderDto>() {

    var orderFilter: ((OrderDto) -> Boolean)? = null

    lateinit var orderSearchParams: OrderSearchDto

    override fun loadPages(onSuccess: (result: List<OrderDto>, pageSize: Int) -> Unit, onError: () -> Unit) {

        disposables.add(
                subscribe(
                        observable = transactionRepository.searchOrders(orderSearchParams, searchParams),
                        onError = {
                            onError.invoke()
                        },
                        onSuccess = { result ->
                            onSuccess.invoke(
                                    result.list.filter { tail -> orderFilter?.invoke(tail) ?: true },
                                    result.list.size
                            )
                        },
                )
        )
    }
}
