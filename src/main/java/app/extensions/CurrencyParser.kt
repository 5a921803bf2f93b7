/*
 * Converts currency text to BigDecimal. It also maps product, function and merchant-feature lists
 * between the remote DTOs and the database entities in both directions, one object per item.
 */
package app.extensions

import br.com.cylafen.data.enums.MerchantFeaturesEnum
import br.com.cylafen.data.local.database.entities.Function
import br.com.cylafen.data.local.database.entities.MerchantFeature
import br.com.cylafen.data.local.database.entities.Product
import br.com.cylafen.data.remote.dto.FunctionDTO
import br.com.cylafen.data.remote.dto.ProductDTO
import java.math.BigDecimal

object CurrencyParser {

    /**
     * Reads an amount typed or shown as currency text ("R$ 1.234,56", "1.234,56", "12,5") or in
     * plain decimal form ("1234.56"). Blank or unreadable text gives null.
     */
    fun parse(text: String?): BigDecimal? {
        // Keeps only digits, commas, dots and minus signs, so "R$ 1.234,56" becomes "1.234,56".
        val kept = text.orEmpty().replace(Regex("[^\\d,.-]"), "")
        // A comma marks the decimal point and dots are thousands separators, so "1.234,56" becomes
        // "1234.56". Without a comma the text is kept as it is, so "1.234" reads as 1.234.
        val decimal = if (kept.contains(',')) kept.replace(".", "").replace(',', '.') else kept
        return decimal.toBigDecimalOrNull()
    }

    fun digitsOnly(text: String): String = text.replace(Regex("\\D"), "")

    /**
     * A null list gives an empty list, as in toFunctions and toMerchantFeatures.
     */
    fun toProducts(productList: List<ProductDTO>?): List<Product> = productList.orEmpty().map { Product(it.product) }

    fun toFunctions(functionList: List<FunctionDTO>?): List<Function> = functionList.orEmpty().map { Function(it.code) }

    /**
     * Stores each enum by its name; fromMerchantFeatures matches that name to read it back.
     */
    fun toMerchantFeatures(features: Set<MerchantFeaturesEnum>?): List<MerchantFeature> =
        features.orEmpty().map { MerchantFeature(it.name) }

    fun fromProducts(products: List<Product>): List<ProductDTO> = products.map { ProductDTO(it.code) }

    fun fromFunctions(functions: List<Function>): List<FunctionDTO> = functions.map { FunctionDTO(it.code) }

    /**
     * A stored code this app does not know reads as UNKNOWN_FEATURE.
     */
    fun fromMerchantFeatures(features: List<MerchantFeature>): Set<MerchantFeaturesEnum> =
        features.map { feature ->
            MerchantFeaturesEnum.values().firstOrNull { it.name == feature.code } ?: MerchantFeaturesEnum.UNKNOWN_FEATURE
        }.toSet()
}
