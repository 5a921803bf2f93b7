/*
 * Builds a new sales data source for each paging request, gives it the factory's current
 * parameters and filter, and posts it to searchResults so observers can reach the active source.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import javax.inject.Inject
import javax.inject.Provider

class MerchantSalesDataSourceFactory @Inject constructor(
        private val transactionDataSourceProvider: Provider<MerchantSalesDataSource>,
) : DataSource.Factory<Int, MerchantTransactionDetailsDTO>() {
    val searchResults = MutableLiveData<MerchantSalesDataSource>()
    val merchantSearchSalesParams = MerchantSearchSalesParamDTO()

    var salesFilter: ((MerchantTransactionDetailsDTO) -> Boolean)? = null

    override fun create(): DataSource<Int, MerchantTransactionDetailsDTO> {
        return transactionDataSourceProvider.get().apply {
            // The same params object is assigned by reference, so later edits to it reach this
            // source. The filter on the next line is read once, so a changed filter applies only
            // to sources created afterwards.
            merchantSearchSalesParams = this@MerchantSalesDataSourceFactory.merchantSearchSalesParams
            salesFilter = this@MerchantSalesDataSourceFactory.salesFilter
            searchResults.postValue(this)
        }
    }
}
