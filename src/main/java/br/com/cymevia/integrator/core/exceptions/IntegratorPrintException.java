/*
 * Subtype of IntegratorException with the same two constructors, which lets catch blocks tell it
 * apart from other IntegratorException cases; it adds no state and passes every argument straight
 * to the parent.
 */
package br.com.cymevia.integrator.core.exceptions;

import br.com.cymevia.integrator.core.enums.OperationStatusEnum;

public class IntegratorPrintException extends IntegratorException {

    private static final long serialVersionUID = -8309483572140851443L;

    public IntegratorPrintException(String message, OperationStatusEnum status) {
        super(message, status);
    }

    public IntegratorPrintException(String message, OperationStatusEnum status, String gatewayMessage) {
        super(message, status, gatewayMessage);
    }

}
