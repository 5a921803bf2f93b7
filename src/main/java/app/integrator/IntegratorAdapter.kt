package app.integrator

import android.os.Handler
import android.os.Looper
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.core.data.CancelTransactionData
import br.com.cymevia.integrator.core.data.TransactionData

/**
 * Runs the blocking sale and cancellation of the integrator on a worker thread, and hands their
 * states and result to the listener on the main thread, where the screens answer them through
 * the integrator's notify methods.
 */
class IntegratorAdapter(private val integrator: Integrator) {

    fun execute(data: TransactionData, listener: ApproveListener2) =
        runInBackground(listener::onResult) {
            integrator.approveTransaction(data) { state -> onMainThread { listener.onStateChanged(state) } }
        }

    fun cancelTransaction(data: CancelTransactionData, listener: AdapterCancelListener) =
        runInBackground(listener::onResult) {
            integrator.cancelTransaction(data) { state -> onMainThread { listener.onStateChanged(state) } }
        }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

internal fun onMainThread(block: () -> Unit) {
    mainHandler.post(block)
}

/**
 * Runs a blocking integrator call on its own thread and delivers its result on the main thread.
 */
internal fun runInBackground(onResult: (IntegratorResult) -> Unit, call: () -> IntegratorResult) {
    Thread {
        val result = call()
        onMainThread { onResult(result) }
    }.start()
}
