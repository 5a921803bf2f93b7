package config

import br.com.saudeservice.BuildConfig
import java.net.URI

/**
 * Where the app finds its backend (set by the build: BuildConfig.API_BASE_URL) and the host of the
 * integrator peers, the same machine.
 */
object ApiUrls {
    const val URL_BASE: String = BuildConfig.API_BASE_URL
    const val URL_MERCHANT_API: String = URL_BASE + "merchant/"

    @JvmField
    val URL_INTEGRATOR_DATA: String = URI(URL_BASE).host
    @JvmField
    val TRANSACTION_URL: String = URL_INTEGRATOR_DATA
    @JvmField
    val cancelUrl: String = URL_INTEGRATOR_DATA
}
