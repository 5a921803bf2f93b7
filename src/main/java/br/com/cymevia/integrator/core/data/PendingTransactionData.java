/*
 * Declares no fields of its own and only passes host and port to AdministrationData.
 */
package br.com.cymevia.integrator.core.data;

public class PendingTransactionData extends AdministrationData {

    public PendingTransactionData(String host, Integer port) {
        super(host, port);
    }
}
