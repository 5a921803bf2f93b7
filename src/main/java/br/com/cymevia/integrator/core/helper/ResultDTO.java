/*
 * Immutable pair of an IntegratorResultEnum and an OperationStatusEnum, fixed at construction;
 * neither value is checked, so either getter may return null.
 */
package br.com.cymevia.integrator.core.helper;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;

public class ResultDTO {

    private IntegratorResultEnum result;
    private OperationStatusEnum status;

    public ResultDTO(IntegratorResultEnum result, OperationStatusEnum status) {
        this.result = result;
        this.status = status;
    }

    public IntegratorResultEnum getResult() {
        return this.result;
    }

    public OperationStatusEnum getStatus() {
        return this.status;
    }
}
