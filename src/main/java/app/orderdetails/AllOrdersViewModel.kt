/*
 * Order list view model that passes a null default status id to the shared filter base, where the
 * pending and canceled variants pass an order status id.
 */
package app.orderdetails

import br.com.cylafen.CylaFen
import app.payments2.OrderListViewModel
import app.payments2.TransactionFetcher
import app.validation.FeatureValidator

class AllOrdersViewModel(
    app: CylaFen,
    cancelOrderUseCase: TransactionFetcher,
    orderUseCase: OrderListViewModel,
    featureValidator: FeatureValidator,
) : BaseOrdersFilterViewModel(
    app = app,
    cancelOrderUseCase = cancelOrderUseCase,
    orderUseCase = orderUseCase,
    featureValidator = featureValidator,
    defaultStatusId = null,
)
