/*
 * Stands in for the blur library's frame layout (a FrameLayout that blurs the views behind it),
 * which the Maven registry does not serve. It is a plain FrameLayout: the blur set-up calls are
 * kept and drawing stays unblurred.
 */
package widgets

import android.content.Context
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

    fun setupBlur(viewToBlur: ViewGroup): BlurSetup {
        blurEnabled = true
        return BlurSetup(viewToBlur)
    }

    fun setBlurEnabled(enabled: Boolean) {
        blurEnabled = enabled
    }

    class BlurSetup(val viewToBlur: ViewGroup) {
        var background: Drawable? = null
        var algorithm: DefaultBlurAlgorithm? = null
        var radius: Float = 0f

        fun withBackground(drawable: Drawable?) = apply { background = drawable }

        fun withAlgorithm(blurAlgorithm: DefaultBlurAlgorithm) = apply { algorithm = blurAlgorithm }

        fun withRadius(blurRadius: Float) = apply { radius = blurRadius }
    }
}
