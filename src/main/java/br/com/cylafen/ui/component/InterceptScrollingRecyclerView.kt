package br.com.cylafen.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptScrollingRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * While true, touches go to the child views and the list does not scroll from swipes.
     */
    var swipeFrozen: Boolean = false

    // While frozen, touch events are left to the children instead of being intercepted for scrolling.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (swipeFrozen) {
            return false
        }
        return super.onInterceptTouchEvent(event)
    }
}
