package br.com.cymevia.integrator;

/**
 * Callback interface to be notified of the status of an operation.
 *
 */
public interface CancelListener extends IntegratorStateListener {
}
