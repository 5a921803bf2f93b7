/*
 * Holds a TransactionRepository and passes a transaction id to its cancelOrder call, returning the
 * repository's Result unchanged.
 */
package app.payments2

import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.data.remote.dto.ResponseDTO

class TransactionFetcher(private val transactionRepository: TransactionRepository) {

    suspend fun fetchTransaction(transactionId: String): Result<ResponseDTO> {
        return transactionRepository.cancelOrder(transactionId)
    }

}
