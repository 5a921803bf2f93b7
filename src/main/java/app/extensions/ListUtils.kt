/*
 * Provides null-tolerant checks for Java callers, which JvmStatic turns into static methods. A
 * null list counts as empty.
 */
package app.extensions

import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.remote.dto.ProductDTO

object ListUtils {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /**
     * A null list gives an empty ArrayList; an ArrayList is returned as it is.
     */
    @JvmStatic
    fun <T> toArrayList(list: Collection<T>?): ArrayList<T> = list as? ArrayList<T> ?: ArrayList(list.orEmpty())

    /**
     * Compares each DTO's product with the enum's id, so a null or empty list gives false.
     */
    @JvmStatic
    fun hasProduct(productList: List<ProductDTO>?, product: ProductEnum): Boolean =
        productList.orEmpty().any { it.product == product.id }
}
