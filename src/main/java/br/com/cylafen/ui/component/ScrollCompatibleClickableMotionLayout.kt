package br.com.cylafen.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

/**
 * A swipeable list row that still takes taps: a touch that ends close to where it started, with no
 * swipe under way, counts as a click and runs the callback given to setOnClick.
 */
class ScrollCompatibleClickableMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var onClick: (() -> Unit)? = null

    fun setOnClick(click: () -> Unit) {
        onClick = click
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP ->
                if (abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop && progress == 0f) {
                    super.onTouchEvent(event)
                    onClick?.invoke()
                    return true
                }
        }
        super.onTouchEvent(event)
        return true
    }
}
