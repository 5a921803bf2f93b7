package config

import android.content.Context
import br.com.saudeservice.BuildConfig

/**
 * Test mode is a build setting (BuildConfig.TEST_MODE): integrators use their test products and
 * hosts, and plan fees ask for no one-time password.
 */
object TestModeCheck {
    @JvmStatic
    fun isTestMode(context: Context?): Boolean = BuildConfig.TEST_MODE
}
