package app.extensions

import android.content.Context

object DeviceUtils {

    /**
     * A tablet has a smallest screen width of at least 600 dp.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
