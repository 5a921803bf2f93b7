package app.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Scales the view from (fromX, fromY) to (toX, toY). */
fun View.createScaleAnimator(fromX: Float, toX: Float, fromY: Float, toY: Float): Animator =
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@createScaleAnimator, View.SCALE_X, fromX, toX),
            ObjectAnimator.ofFloat(this@createScaleAnimator, View.SCALE_Y, fromY, toY)
        )
    }

/** Animates the view's background colour from one colour resource to another. */
fun View.createColorAnimator(context: Context?, @ColorRes from: Int, @ColorRes to: Int): Animator {
    val ctx = context ?: this.context
    return ObjectAnimator.ofObject(
        this, "backgroundColor", ArgbEvaluator(),
        ContextCompat.getColor(ctx, from), ContextCompat.getColor(ctx, to)
    )
}
