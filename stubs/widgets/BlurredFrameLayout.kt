/*
 * Stands in for the blur library's frame layout (a FrameLayout that blurs the views behind it),
 * which the Maven registry does not serve. It is a plain FrameLayout: the blur set-up calls are
 * kept, and while blur is on the background handed in is painted behind the children as a plain
 * pane, in place of the blurred views.
 */
package widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import blur.DefaultBlurAlgorithm

open class BlurredFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var blurEnabled: Boolean = false
        private set

    private var blurSetup: BlurSetup? = null

    fun setupBlur(viewToBlur: ViewGroup): BlurSetup {
        blurEnabled = true
        return BlurSetup(viewToBlur).also { blurSetup = it }
    }

    fun setBlurEnabled(enabled: Boolean) {
        blurEnabled = enabled
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (blurEnabled) blurSetup?.background?.let { it.setBounds(0, 0, width, height); it.draw(canvas) }
        super.dispatchDraw(canvas)
    }

    class BlurSetup(val viewToBlur: ViewGroup) {
        var background: Drawable? = null
        var algorithm: DefaultBlurAlgorithm? = null
        var radius: Float = 0f

        /** A copy, so that painting it here leaves the window's own drawable as it is. */
        fun withBackground(drawable: Drawable?) = apply { background = drawable?.constantState?.newDrawable()?.mutate() }

        fun withAlgorithm(blurAlgorithm: DefaultBlurAlgorithm) = apply { algorithm = blurAlgorithm }

        fun withRadius(blurRadius: Float) = apply { radius = blurRadius }
    }
}
