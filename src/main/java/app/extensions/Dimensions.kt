/*
 * Converts dp to pixels by the display density; toInt truncates, so 1.5 px gives 1.
 */
package app.extensions

import android.content.Context
import android.util.TypedValue

fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()
