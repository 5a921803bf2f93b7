/*
 * Multiplies by 100 and truncates, so 12.345 becomes 1234.
 */
package app.extensions

import android.widget.ProgressBar

fun ProgressBar.setMaxPercent(percent: Double) {
    max = (percent * 100.00).toInt()
}

fun ProgressBar.setProgressPercent(percent: Double) {
    progress = (percent * 100.00).toInt()
}
