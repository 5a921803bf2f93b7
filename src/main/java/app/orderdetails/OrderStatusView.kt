package app.orderdetails

import android.widget.TextView

/**
 * Implemented by the host whose toolbar shows an order's status: its title TextView, and the
 * toolbar and navigation icon colours set from colour ids.
 */
interface OrderStatusView {

    fun getTitleTextView(): TextView

    fun setToolbarColor(colorRes: Int)

    fun setNavigationIconColor(colorRes: Int)

}
