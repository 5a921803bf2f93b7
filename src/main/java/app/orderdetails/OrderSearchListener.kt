/*
 * Adds a callback for applied search parameters to the adapter's order click listener.
 */
package app.orderdetails

import app.adapters.OrderAdapter
import br.com.cylafen.data.remote.dto.OrderSearchDto

interface OrderSearchListener : OrderAdapter.OrderClickListener {
    fun onSearchApplied(searchParameters: OrderSearchDto)
}
