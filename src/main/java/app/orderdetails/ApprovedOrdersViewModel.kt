/*
 * Binds the shared order-list view model to the approved status: that status id, as a string,
 * becomes the status that the initial search and every applied filter carry.
 */
package app.orderdetails

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.OrderStatusEnum
import app.payments2.OrderListViewModel
import app.payments2.TransactionFetcher
import app.validation.FeatureValidator

class ApprovedOrdersViewModel(
    app: CylaFen,
    cancelOrderUseCase: TransactionFetcher,
    orderUseCase: OrderListViewModel,
    featureValidator: FeatureValidator
) : BaseOrdersFilterViewModel(
    app, cancelOrderUseCase, orderUseCase,
    featureValidator, OrderStatusEnum.APPROVED.id.toString()
)
