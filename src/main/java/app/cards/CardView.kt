/*
 * Base FrameLayout for dashboard card views. updateState shows a shimmering skeleton for
 * EmptyState, the reload layout for ErrorState and the content layout for Content, cross-fading
 * between sibling views looked up by id in the inflated layout. The same logic is also available
 * as the cardState binding adapter.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import br.com.saudeservice.R
import app.extensions.crossFade
import io.supercharge.shimmerlayout.ShimmerLayout
import app.state.ValueState

abstract class CardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Meant to be called on every state emission. Error and Content check visibility first, so a
     * repeated state does not fade again. EmptyState always re-runs its fades.
     */
    fun updateState(state: ValueState): Unit? {
        val reloadLayout = findViewById<View>(R.id.reload_layout)
        val contentLayout = findViewById<View>(R.id.content_layout)
        val skeletonLayout = findViewById<View>(R.id.skeleton_layout)
        val contentPair = Pair(
            findViewById<View>(R.id.value),
            findViewById<View>(R.id.image_view_hide)
        )
        // The shimmer is searched only inside the skeleton, so it is null when the layout has no
        // skeleton.
        val shimmer = skeletonLayout?.findViewById<ShimmerLayout>(R.id.shimmer_layout)

        return when (state) {
            is ValueState.EmptyState -> {
                contentLayout?.crossFade(skeletonLayout)
                reloadLayout?.crossFade(skeletonLayout)
                shimmer?.startShimmerAnimation()
            }
            is ValueState.ErrorState -> {
                if (reloadLayout != null && reloadLayout.visibility != View.VISIBLE) {
                    skeletonLayout?.crossFade(reloadLayout)
                    contentLayout?.crossFade(reloadLayout)
                }
                shimmer?.stopShimmerAnimation()
            }
            is ValueState.Content -> {
                if (contentLayout != null && contentLayout.visibility != View.VISIBLE) {
                    skeletonLayout?.crossFade(contentLayout)
                    reloadLayout?.crossFade(contentLayout)
                }
                shimmer?.stopShimmerAnimation()
                // Unlike the sublayout lookups, these two views are used without null checks. This
                // step runs on every Content emission, even when the content layout was already
                // visible, so toggling hideValue swaps the value text and the hide image.
                val (valueTextView, hideImageView) = contentPair
                if (state.hideValue) {
                    valueTextView.crossFade(hideImageView)
                } else {
                    hideImageView.crossFade(valueTextView)
                }
            }
        }
    }
}
