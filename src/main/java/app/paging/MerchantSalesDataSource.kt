/*
 * Loads merchant sales pages through the transaction repository and passes them to the base paging
 * callbacks. Each load sends the merchant parameters with the inherited paging parameters, and the
 * subscription is kept in the inherited disposables. The factory sets the parameters and the
 * optional filter before any load runs.
 */
package app.paging

import app.base.BasePagedDataSource
import app.repository.TransactionRepository
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import javax.inject.Inject
import rx.subscribe

class MerchantSalesDataSource @Inject constructor(
        private val transactionRepository: TransactionRepository
): BasePagedDataSource<MerchantTransactionDetailsDTO>() {
    var salesFilter: ((MerchantTransactionDetailsDTO) -> Boolean)? = null

    /**
     * Must be assigned before loadPages runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var merchantSearchSalesParams: MerchantSearchSalesParamDTO

    override fun loadPages(
            onSuccess: (result: List<MerchantTransactionDetailsDTO>, pageSize: Int) -> Unit,
            onError: () -> Unit
    ) {
        disposables.add(
                subscribe(
                        observable = transactionRepository.getTransactionHistory(merchantSearchSalesParams, searchParams),
                        onError = {
                            onError.invoke()
                        },
                        onSuccess = { result ->
                            onSuccess.invoke(
                                    result.list.filter { tail -> salesFilter?.invoke(tail) ?: true },
                                    result.list.size
                            )
                        },
                )
        )
    }

}
