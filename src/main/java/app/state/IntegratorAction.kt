/*
 * Models the steps of an integrator flow as a closed set of actions that a `when` can handle
 * exhaustively. Most actions carry the Integrator or IntegratorState involved, while StopAction
 * and ResetAction are singletons with no data.
 */
package app.state

import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorState

sealed class IntegratorAction {
    class StartAction(val integrator: Integrator, val state: IntegratorState) : IntegratorAction()
    /**
     * Cancelable defaults to false when the caller leaves it out.
     */
    class ResumeAction(
        val integrator: Integrator,
        val state: IntegratorState,
        val cancelable: Boolean = false
    ) : IntegratorAction()

    class ProgressAction(val state: IntegratorState, val current: Int, val max: Int) : IntegratorAction()
    class ConnectAction(val integrator: Integrator) : IntegratorAction()
    class TransactionDetailsAction(val transactionDetails: MerchantTransactionDetailsDTO) :
        IntegratorAction()
    object StopAction : IntegratorAction()
    object ResetAction : IntegratorAction()
    class ErrorAction(val integrator: Integrator) : IntegratorAction()
}
