/*
 * Creates payment data sources preset to the default page limit and descending order by
 * dateEstimated. Each one gets the factory's receipt search object and is posted to searchResults.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import javax.inject.Inject
import javax.inject.Provider

class PaymentDataSourceFactory @Inject constructor(
        private val paymentDataSourceProvider: Provider<PaymentDataSource>
) : DataSource.Factory<Int, MerchantPaymentReturnDTO>() {
    val searchResults = MutableLiveData<PaymentDataSource>()

    var paymentSearchParams: MerchantReceiptSearchParamDTO = MerchantReceiptSearchParamDTO()

    override fun create(): DataSource<Int, MerchantPaymentReturnDTO> {
        return paymentDataSourceProvider.get().apply {
            // These inherited paging settings are written on every create, so each new source
            // starts with the same limit, direction and sort field.
            searchParams.apply {
                limit = PaginatedSearchParamsDTO.DEFAULT_LIMIT
                dir = "DESC"
                sort = "dateEstimated"
            }
            // Shared by reference, so the factory's object and the sources built from it see the
            // same fields.
            this.paymentSearchParams = this@PaymentDataSourceFactory.paymentSearchParams
            searchResults.postValue(this)
        }
    }
}
