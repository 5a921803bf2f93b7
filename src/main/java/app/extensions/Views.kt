package app.extensions

import android.view.View
import android.view.ViewGroup

private const val CROSS_FADE_MILLIS = 300L

/**
 * Fades this view out (then GONE) and the target in.
 */
fun View.crossFade(target: View?) {
    target?.apply {
        alpha = 0f
        visibility = View.VISIBLE
        // Clears the GONE end action of a fade-out of this view still pending in the same frame.
        animate().alpha(1f).setDuration(CROSS_FADE_MILLIS).withEndAction(null)
    }
    animate().alpha(0f).setDuration(CROSS_FADE_MILLIS).withEndAction { visibility = View.GONE }
}

/**
 * Adds the card at the end of the holder, taking it out of the parent it was in before.
 */
fun ViewGroup.addCard(card: View?) {
    card ?: return
    (card.parent as? ViewGroup)?.removeView(card)
    addView(card)
}
