/*
 * Sorts a product's brand fees into two lists, keeping input order. The first list of the returned
 * Pair holds entries whose brand resolves to the CREDIT type, and the second holds all the others.
 */
package app.payments2

import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO

class BrandFeesSplitter {

    /**
     * Separa a lista de brand fees em crédito e não-crédito
     */
    fun splitByPaymentMethod(
        allBrandFees: ProductBrandFeesDTO
    ): Pair<List<PaymentBrandFeesResultDTO>, List<PaymentBrandFeesResultDTO>> {
        val creditFees = mutableListOf<PaymentBrandFeesResultDTO>()
        val otherFees = mutableListOf<PaymentBrandFeesResultDTO>()

        allBrandFees.brands.forEach { brandFee ->
            val paymentBrandEnum = PaymentBrandEnum.get(brandFee.paymentBrandDescription)
            when (paymentBrandEnum?.typeEnum) {
                PaymentMethodEnum.CREDIT -> creditFees.add(brandFee)
                else -> otherFees.add(brandFee)
            }
        }

        return Pair(creditFees, otherFees)
    }
}
