package app.repository

import app.integrator.runInBackground
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.core.data.ReprintData
import br.com.cymevia.integrator.core.enums.OperationStatusEnum

/**
 * Reprints a receipt through the integrator off the main thread; the result comes to [onResult]
 * on the main thread. An integrator that no pinpad session has set up in this process fails the
 * reprint with an error result without a message (the caller shows its unexpected-error text)
 * instead of ending the program.
 */
abstract class ReprintIntegratorTask(private val integrator: Integrator) {

    fun execute(reprintData: ReprintData) = runInBackground(::onResult) {
        try {
            integrator.reprintVoucher(reprintData)
        } catch (e: RuntimeException) {
            IntegratorResult.Builder().operationStatus(OperationStatusEnum.ERROR).build()
        }
    }

    abstract fun onResult(result: IntegratorResult)
}
