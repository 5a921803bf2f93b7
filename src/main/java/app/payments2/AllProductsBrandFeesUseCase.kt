package app.payments2

import app.extensions.ListUtils
import app.repository.TransactionRepository
import app.result.Result
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO

class AllProductsBrandFeesUseCase(
    private val transactionRepository: TransactionRepository,
) {

    private fun filterBrandFees(data: List<ProductBrandFeesDTO>): List<ProductBrandFeesDTO> {
        // Resolve the enum of each brand from its description.
        // If the brands list of a product is empty, do not include it in the output list
        val list = mutableListOf<ProductBrandFeesDTO>()
        for (productBrandFees in data) {
            for (brand in productBrandFees.brands) {
                val brandEnum = PaymentBrandEnum.Companion[brand.paymentBrandDescription]
                // The DTOs are changed in place, so the returned products are the same objects
                // that were passed in, now carrying paymentBrandEnum.
                brand.paymentBrandEnum = brandEnum
            }
            if (ListUtils.isNotEmpty(productBrandFees.brands)) {
                list.add(productBrandFees)
            }
        }
        return list
    }

    suspend operator fun invoke(): Result<List<ProductBrandFeesDTO>> {
        // A failure is passed through unchanged, and only successful data goes through the filter.
        return when(val res = transactionRepository.getAllPlanFees()) {
            is Result.Error -> res
            is Result.Success -> Result.success(filterBrandFees(res.data))
        }
    }
}
