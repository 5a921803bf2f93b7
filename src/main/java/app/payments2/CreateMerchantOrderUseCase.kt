/*
 * Asks the transaction repository for a payment link and, on success, builds an order from the
 * link's uuid and pay URL plus the request's amount and description. Repository errors are
 * returned unchanged.
 */
package app.payments2

import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.data.remote.dto.CreateOrderDto
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.OrderDto

class CreateMerchantOrderUseCase(private val transactionRepository: TransactionRepository) {

    suspend fun createOrder(dto: MerchantOrderDto): Result<OrderDto> {
        return when (val result = transactionRepository.createPaymentLink(dto)) {
            is Result.Success -> {
                // A link without a uuid makes the !! below throw rather than return an error.
                val link: CreateOrderDto = result.data
                Result.Success(
                    OrderDto(
                        uuid = link.uuid!!,
                        amount = dto.amount.toLong(),
                        description = dto.description,
                        payUrl = link.buildPayUrl()
                    )
                )
            }
            is Result.Error -> result
        }
    }
}
