/*
 * Configures the shared orders filter view model base with the pending order status as its default
 * status id.
 */
package app.orderdetails

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.OrderStatusEnum
import app.payments2.OrderListViewModel
import app.payments2.TransactionFetcher
import app.validation.FeatureValidator

class PendingOrdersViewModel(
    app: CylaFen,
    cancelOrderUseCase: TransactionFetcher,
    orderUseCase: OrderListViewModel,
    featureValidator: FeatureValidator,
) : BaseOrdersFilterViewModel(
    app = app,
    cancelOrderUseCase = cancelOrderUseCase,
    orderUseCase = orderUseCase,
    featureValidator = featureValidator,
    defaultStatusId = OrderStatusEnum.PENDING.id.toString(),
)
