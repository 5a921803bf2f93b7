package app.integrator

import br.com.cymevia.integrator.CancelListener
import br.com.cymevia.integrator.IntegratorResult

/**
 * The cancellation listener of [IntegratorAdapter]: the integrator's states, then its result.
 */
interface AdapterCancelListener : CancelListener {
    fun onResult(result: IntegratorResult)
}
