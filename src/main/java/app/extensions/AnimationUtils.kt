package app.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

object AnimationUtils {

    /**
     * Animates the view's height between two layout heights, which may be MATCH_PARENT or
     * WRAP_CONTENT; at the end the layout height is set to the target as given.
     */
    fun animateHeight(view: View, from: Int, to: Int, duration: Long = 300L) {
        ValueAnimator.ofInt(resolveHeight(view, from), resolveHeight(view, to)).apply {
            this.duration = duration
            addUpdateListener { animator ->
                view.layoutParams = view.layoutParams.apply { height = animator.animatedValue as Int }
            }
            doOnEnd { view.layoutParams = view.layoutParams.apply { height = to } }
            start()
        }
    }

    private fun resolveHeight(view: View, height: Int): Int = when (height) {
        ViewGroup.LayoutParams.MATCH_PARENT -> (view.parent as? View)?.height ?: view.height
        ViewGroup.LayoutParams.WRAP_CONTENT -> {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.measuredHeight
        }
        else -> height
    }
}
