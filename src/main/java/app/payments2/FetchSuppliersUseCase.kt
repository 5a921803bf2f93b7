/*
 * Fetches suppliers from the merchant repository, unwraps the list inside the success payload and
 * returns errors unchanged.
 */
package app.payments2

import app.repository.MerchantRepository
import app.result.Result
import br.com.cylafen.data.remote.dto.SupplierDTO

class FetchSuppliersUseCase(private val merchantRepository: MerchantRepository) {

    suspend fun fetchSuppliers(): Result<List<SupplierDTO>> {
        return when (val result = merchantRepository.suppliers()) {
            is Result.Success -> {
                Result.Success(result.data.list)
            }
            is Result.Error -> result
        }
    }
}
