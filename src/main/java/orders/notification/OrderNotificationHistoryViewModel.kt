/*
 * Holds the order whose sent notifications are listed, plus whether that order can still be
 * cancelled. loadOrder must run before any other member, because order is lateinit and the
 * notification list is read from it with a non-null assertion.
 */
package orders.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.payments2.OrderPendingChecker
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.reponse.ResponseOrderNotificationDto

class OrderNotificationHistoryViewModel constructor(private val isCancelableOrderUseCase: OrderPendingChecker) :
    BaseViewModel() {

    private val _cancelable = MutableLiveData<Boolean>()
    val cancelable: LiveData<Boolean> = _cancelable
    lateinit var order: OrderDto

    /**
     * Reads false until loadOrder has set the LiveData.
     */
    val isCancelable: Boolean
        get() = (_cancelable.value ?: false)

    // Newest notification first
    val sentNotifications: List<ResponseOrderNotificationDto>
        get() = order.sentNotifications!!.asReversed()


    // Maps a position in the reversed list back to the stored index
    fun getNotificationByReverseIndex(reverseIndex: Int): Pair<Int, ResponseOrderNotificationDto> {
        val notifications = order.sentNotifications!!
        // For reverseIndex in 0 until size this gives size - 1 - reverseIndex. With three
        // notifications, reverseIndex 0 gives abs(0 - 3) - 1 = 2, the last stored entry.
        val index = Math.abs(reverseIndex - notifications.size) - 1
        var notify = notifications[index]
        return Pair(index, notify)
    }

    fun loadOrder(orderDto: OrderDto) {
        order = orderDto
        _cancelable.value = isCancelableOrderUseCase.isPending(order)
    }
}
