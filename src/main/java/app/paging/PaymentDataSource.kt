/*
 * Fetches merchant payment pages through the repository on a background coroutine and passes them
 * to the base paging callbacks without filtering.
 */
package app.paging

import app.base.BasePagedDataSource
import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentDataSource @Inject constructor(
        private val transactionRepository: TransactionRepository
): BasePagedDataSource<MerchantPaymentReturnDTO>() {
    lateinit var paymentSearchParams: MerchantReceiptSearchParamDTO

    override fun loadPages(
            onSuccess: (result: List<MerchantPaymentReturnDTO>, pageSize: Int) -> Unit,
            onError: () -> Unit
    ) {
        // Each load runs in a new IO-dispatcher scope, so onSuccess and onError are invoked on
        // that background thread, not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = transactionRepository.fetchPayments(paymentSearchParams, searchParams)) {
                is Result.Success -> result.data.paymentList.list.run { onSuccess.invoke(this, size) }
                is Result.Error -> onError.invoke()
            }
        }
    }

}
