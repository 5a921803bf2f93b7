/*
 * Reports whether an order's status field equals the id of the pending order status.
 */
package app.payments2

import br.com.cylafen.data.enums.OrderStatusEnum
import br.com.cylafen.data.remote.dto.OrderDto

class OrderPendingChecker {
    fun isPending(order: OrderDto): Boolean {
        return order.status == OrderStatusEnum.PENDING.id
    }
}
