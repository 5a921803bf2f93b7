/*
 * Binding adapter that switches a card layout among its skeleton, reload and content sublayouts
 * according to a ValueState, using crossFade between sibling views found by id. Sublayouts missing
 * from the layout are skipped by safe calls. The transitions are the same as in
 * CardView.updateState.
 */
package app.cards

import android.view.View
import androidx.databinding.BindingAdapter
import br.com.saudeservice.R
import app.extensions.crossFade
import io.supercharge.shimmerlayout.ShimmerLayout
import app.state.ValueState

/**
 * Bound through the cardState attribute; the Unit? result is only the value of the chosen branch's
 * last call.
 */
@BindingAdapter("cardState")
fun setCardState(view: View, state: ValueState): Unit? {
    val reloadLayout = view.findViewById<View>(R.id.reload_layout)
    val contentLayout = view.findViewById<View>(R.id.content_layout)
    val skeletonLayout = view.findViewById<View>(R.id.skeleton_layout)
    val contentPair = Pair(
        view.findViewById<View>(R.id.value),
        view.findViewById<View>(R.id.image_view_hide)
    )

    val shimmer = skeletonLayout?.findViewById<ShimmerLayout>(R.id.shimmer_layout)

    return when (state) {
        is ValueState.EmptyState -> {
            // EmptyState has no visibility check, so every empty emission fades content and reload
            // into the skeleton again and restarts the shimmer.
            contentLayout?.crossFade(skeletonLayout)
            reloadLayout?.crossFade(skeletonLayout)
            shimmer?.startShimmerAnimation()
        }
        is ValueState.ErrorState -> {
            // Fades only when the reload layout is not yet visible, so a repeated error state does
            // not animate again.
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
            val (valueTextView, hideImageView) = contentPair
            if (state.hideValue) {
                valueTextView.crossFade(hideImageView)
            } else {
                hideImageView.crossFade(valueTextView)
            }
        }
    }
}
