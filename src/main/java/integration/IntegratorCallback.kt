package integration

import app.integrator.runInBackground
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.core.data.InitData
import br.com.cymevia.integrator.core.data.PendingTransactionData

/**
 * Initializes the integrator, or resolves a pending transaction, off the main thread; the result
 * comes to [onResult] on the main thread.
 */
abstract class IntegratorCallback(private val integrator: Integrator) {

    fun initialize(initData: InitData) = runInBackground(::onResult) { integrator.initialize(initData) }

    fun checkPendingTransaction(pendingTransactionData: PendingTransactionData) =
        runInBackground(::onResult) { integrator.resolvePendecy(pendingTransactionData) }

    abstract fun onResult(integratorResult: IntegratorResult)
}
