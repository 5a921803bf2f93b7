/*
 * Lists the notifications already sent for one order, which the view model loads from the
 * navigation arguments. Tapping a row opens the send screen for that notification, and the button
 * opens the notification-type screen for the same order. The adapter only reads the view model's
 * sentNotifications and isCancelable as they are when the view is created.
 */
package br.com.cylafen.features.recurrentPayment.notification

import android.os.Bundle
import android.view.View
import app.adapters.NotificationAdapter
import app.base.BaseViewModelFragment
import br.com.saudeservice.R
import app.databinding.RecyclerButtonLayoutBinding
import app.extensions.navigateToDirections
import orders.notification.OrderNotificationHystoryFragmentArgs
import orders.notification.OrderNotificationHistoryFragmentDirections
import orders.notification.OrderNotificationHistoryViewModel

class OrderNotificationHystoryFragment :
    BaseViewModelFragment<RecyclerButtonLayoutBinding, OrderNotificationHistoryViewModel>(
        OrderNotificationHistoryViewModel::class
    ) {

    override val layoutId = R.layout.fragment_order_notification_history
    lateinit var orderAdapter: NotificationAdapter

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, no order is loaded, yet the adapter and button below still use
        // viewModel.order.
        arguments?.let {
            val args = OrderNotificationHystoryFragmentArgs.fromBundle(it)
            viewModel.loadOrder(args.order)
        }

        orderAdapter =
            NotificationAdapter(
                viewModel.sentNotifications,
                viewModel.isCancelable,
                this::navigateToNotificationType
            )
        binding.recyclerView.adapter = orderAdapter

        binding.button.setOnClickListener {
            this.navigateToDirections(OrderNotificationHistoryFragmentDirections.toOrderNotificationType(
                    viewModel.order
                )
            )
        }

    }

    /**
     * The row index from the adapter is turned into a reverse index by the view model. That
     * reverse index, not the row index, is sent as a string, with false for the first-time-sending
     * flag. A notification whose method is null makes the !! throw.
     */
    fun navigateToNotificationType(index: Int) {

        val (revIndex, orderNotification) = viewModel.getNotificationByReverseIndex(index)

        this.navigateToDirections(OrderNotificationHistoryFragmentDirections.toSendOrderNotification(
                viewModel.order,
                orderNotification.method!!,
                false,
                revIndex.toString()
            )
        )
    }

}
