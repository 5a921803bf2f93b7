/*
 * Exposes paged merchant payments built from a data source factory, in pages of 20 without
 * placeholders. search only stores the parameters on the factory. searchAndRefresh then
 * invalidates the current data source so the paged list builder creates a new one from the
 * factory. Layout and pagination states follow whichever data source the factory last published,
 * through switchMap.
 */
package app.payments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.PaymentDataSource
import app.paging.PaymentDataSourceFactory
import app.state.LayoutState
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO

class MerchantPaymentViewModel(private val paymentDataSourceFactory: PaymentDataSourceFactory) {

    val pageConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(20)
        .build()

    val payments: LiveData<PagedList<MerchantPaymentReturnDTO>> =
        LivePagedListBuilder(paymentDataSourceFactory, pageConfig).build()

    fun search(merchantReceiptSearchParamDTO: MerchantReceiptSearchParamDTO) {
        paymentDataSourceFactory.paymentSearchParams = merchantReceiptSearchParamDTO
    }

    /**
     * A getter, so each read builds a fresh switchMap LiveData; an observer should keep the
     * instance it read.
     */
    val layoutState: LiveData<LayoutState>
        get() = Transformations.switchMap(paymentDataSourceFactory.searchResults, PaymentDataSource::initialState)

    fun retry() {
        // Does nothing when no data source has been published yet or the current one holds no
        // retry action.
        paymentDataSourceFactory.searchResults.value?.paginationRetry?.invoke()
    }

    val paginationState: LiveData<LayoutState>
        get() = Transformations.switchMap(paymentDataSourceFactory.searchResults, PaymentDataSource::rangeState)

    fun invalidate() {
        paymentDataSourceFactory.searchResults.value?.invalidate()
    }

    fun searchAndRefresh(merchantReceiptSearchParamDTO: MerchantReceiptSearchParamDTO) {
        search(merchantReceiptSearchParamDTO)
        invalidate()
    }

}
