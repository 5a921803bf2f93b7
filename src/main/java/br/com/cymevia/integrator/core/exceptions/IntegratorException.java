/*
 * Checked exception that carries an OperationStatusEnum status and, optionally, a gateway message
 * alongside the normal message text; both stay mutable after construction through the setters.
 */
package br.com.cymevia.integrator.core.exceptions;

import br.com.cymevia.integrator.core.enums.OperationStatusEnum;

public class IntegratorException extends Exception {

    private static final long serialVersionUID = 6634736725332477745L;

    private OperationStatusEnum status;
    private String gatewayMessage;

    public IntegratorException(final String message, final OperationStatusEnum status, final String gatewayMessage) {
        super(message);
        this.status = status;
        this.gatewayMessage = gatewayMessage;
    }

    public String getGatewayMessage() {
        return this.gatewayMessage;
    }

    public OperationStatusEnum getStatus() {
        return this.status;
    }

    public void setGatewayMessage(final String gatewayMessage) {
        this.gatewayMessage = gatewayMessage;
    }

    public void setStatus(final OperationStatusEnum status) {
        this.status = status;
    }

    /**
     * Leaves gatewayMessage null, so getGatewayMessage returns null unless setGatewayMessage runs
     * later.
     */
    public IntegratorException(String message, OperationStatusEnum status) {
        super(message);
        this.status = status;
    }
}
