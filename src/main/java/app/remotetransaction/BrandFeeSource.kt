/*
 * Contract for looking up a brand's fees and switching the charge fee on or off.
 */
package app.remotetransaction

import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO

interface BrandFeeSource {
    fun findBrandFees(brandId: Long): ProductBrandFeesDTO?
    fun setChargeFeeEnabled(enabled: Boolean)
}
