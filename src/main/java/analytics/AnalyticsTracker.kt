/*
 * Forwards events to Firebase Analytics only in release builds; before init, or in any other build
 * type, logEvent does nothing because the instance stays null.
 */
package analytics

import android.content.Context
import android.os.Bundle
import br.com.saudeservice.BuildConfig
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {

    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        if (BuildConfig.BUILD_TYPE == "release")
            analytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        analytics?.logEvent(eventName, bundle)
    }
}
