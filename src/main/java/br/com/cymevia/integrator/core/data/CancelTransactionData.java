/*
 * Adds nothing to AdministrationData; the constructor only forwards host and port.
 */
package br.com.cymevia.integrator.core.data;

public class CancelTransactionData extends AdministrationData {

    public CancelTransactionData(String host, Integer port) {
        super(host, port);
    }
}
