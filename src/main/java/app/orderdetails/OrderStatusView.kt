package app.orderdetails

import android.widget.TextView

/**
 * Implemented by views that show an order status in a TextView, with its label and colour set from
 * Int ids.
 */
interface OrderStatusView {

    fun getStatusView(): TextView

    fun setStatusLabel(labelRes: Int)

    fun setStatusColor(colorRes: Int)

}
