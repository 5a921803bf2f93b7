/*
 * Maps the numeric return code of a client response to a constant, and maps the error codes to the
 * integrator result and operation status reported upward. Codes without a mapping leave both
 * fields null, which validate in ForegroundCommunicator treats as no error, except
 * UNKNOWN_PROBLEM, which it handles separately.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;

public enum ClientReturnEnum {

    SUCCESS_WITH_CONFIRMATION(0),
    SUCCESS_WITHOUT_CONFIRMATION(1),
    INVALID_SEQUENTIAL(2),
    /**
     * Only codes 3 to 8 carry a result and status; 0, 1, 2 and 9 use the one-argument constructor.
     */
    CANCELED_BY_OPERATOR(3, IntegratorResultEnum.RESULT_ABORTED_BY_OPERATOR,OperationStatusEnum.ABORTED),
    CANCELED_BY_CUSTOMER(4, IntegratorResultEnum.RESULT_ABORTED_BY_CUSTOMER,OperationStatusEnum.ABORTED),
    INVALID_PARAMS(5, IntegratorResultEnum.RESULT_INVALID_PARAMS,OperationStatusEnum.ERROR),
    INTERNAL_ERROR(6, IntegratorResultEnum.RESULT_INTERNAL_ERROR,OperationStatusEnum.ERROR),
    NETWORK_ERROR(7, IntegratorResultEnum.RESULT_NETWORK_ERROR,OperationStatusEnum.ERROR),
    TIMEOUT(8, IntegratorResultEnum.RESULT_TIMEOUT,OperationStatusEnum.ERROR),
    UNKNOWN_PROBLEM(9);

	private Integer id;
    private IntegratorResultEnum integratorResult;
    private OperationStatusEnum operationStatus;

    private ClientReturnEnum(Integer id) {
        this.id = id;
    }

    private ClientReturnEnum(Integer id, IntegratorResultEnum integratorResult, OperationStatusEnum operationStatus) {
        this.id = id;
        this.integratorResult = integratorResult;
        this.operationStatus = operationStatus;
    }

    /**
     * Linear search over the ten constants; an id outside 0 to 9 returns null.
     */
    public static ClientReturnEnum getById(Integer id) {
        for (ClientReturnEnum cre : values()) {
            if (cre.getId() == id) {
                return cre;
            }
        }
        return null;
    }

    public Integer getId() {
        return id;
    }

    public IntegratorResultEnum getIntegratorResult() {
        return integratorResult;
    }

    public OperationStatusEnum getOperationStatus() {
        return operationStatus;
    }
}
