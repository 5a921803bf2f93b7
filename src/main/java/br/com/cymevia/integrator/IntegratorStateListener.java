package br.com.cymevia.integrator;

/**
 * Callback interface to be notified of the status of an operation.
 *
 */
public interface IntegratorStateListener {

    /**
     * Called when the status of the operation changes.
     *
     * @param integratorState object that holds the operation's current status data
     * @see IntegratorState
     */
    void onStateChanged(IntegratorState integratorState);
}
