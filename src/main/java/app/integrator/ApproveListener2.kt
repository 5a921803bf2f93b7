package app.integrator

import br.com.cymevia.integrator.ApproveListener
import br.com.cymevia.integrator.IntegratorResult

/**
 * The sale listener of [IntegratorAdapter]: the integrator's states, then its result.
 */
interface ApproveListener2 : ApproveListener {
    fun onResult(result: IntegratorResult)
}
