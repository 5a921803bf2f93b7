/*
 * Totals an order: recurring orders multiply amountWithInterest by recurrenceCount, others use
 * amount unchanged.
 */
package app.payments2

import br.com.cylafen.data.remote.dto.OrderDto

class OrderAmountCalculator {
    fun calculateTotalAmount(order: OrderDto): Long {
        return if (order.isRecurrent) {
            order.amountWithInterest * order.orderRecurrence!!.recurrenceCount!!
        } else {
            order.amount
        }
    }
}
