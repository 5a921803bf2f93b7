/*
 * Splits a product's brand fees by payment method for the payment-brand screen and keeps the
 * transaction being created. loadFeesForProduct publishes the first part of the split as brands
 * and the second as fees, then stores the DTO.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.payments2.BrandFeesSplitter
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO

class RemoteTransactionPaymentBrandViewModel(
    private val brandsByTypeUseCase: BrandFeesSplitter
) : BaseViewModel() {
    lateinit var remoteTransactionCreationInfo: RemoteTransactionCreationDto

    private val mutableBrands = MutableLiveData<List<PaymentBrandFeesResultDTO>>()
    val brands: LiveData<List<PaymentBrandFeesResultDTO>> = mutableBrands

    private val mutableFees = MutableLiveData<List<PaymentBrandFeesResultDTO>>()
    val fees: LiveData<List<PaymentBrandFeesResultDTO>> = mutableFees

    /**
     * Lazy: reading it before loadFeesForProduct throws, and after the first read it keeps that
     * DTO's value.
     */
    val transactionValue by lazy { remoteTransactionCreationInfo.value }

    fun loadFeesForProduct(fees: ProductBrandFeesDTO, remoteTransactionCreationDto: RemoteTransactionCreationDto) {
        val feesByType = brandsByTypeUseCase.splitByPaymentMethod(fees)
        mutableBrands.value = feesByType.first
        mutableFees.value = feesByType.second
        remoteTransactionCreationInfo = remoteTransactionCreationDto
    }
}
