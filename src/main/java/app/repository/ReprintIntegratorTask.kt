package app.repository

import app.integrator.runInBackground
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.core.data.ReprintData

/**
 * Reprints a receipt through the integrator off the main thread; the result comes to [onResult]
 * on the main thread.
 */
abstract class ReprintIntegratorTask(private val integrator: Integrator) {

    fun execute(reprintData: ReprintData) = runInBackground(::onResult) { integrator.reprintVoucher(reprintData) }

    abstract fun onResult(result: IntegratorResult)
}
