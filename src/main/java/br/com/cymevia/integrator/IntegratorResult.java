/*
 * Final outcome of an integrator operation: the shared response fields plus an OperationStatusEnum
 * and a sequential number. Results come from the static failure factories, from the constructors,
 * or from the Builder. The Builder's retorno method turns a gateway return code into status,
 * message and gateway message and logs it. The private constructor copies every Builder field, so
 * any field the Builder never set stays null.
 */
package br.com.cymevia.integrator;

import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.helper.ResultDTO;
import br.com.cymevia.integrator.sitef.enums.ReturnCodeEnum;

import org.apache.log4j.Logger;

/**
 * Classe responsável pelo RESONSE com o status que será usada na aplicação intregradora da Integração com o gateway de pagamento
 *
 * @see OperationStatusEnum
 */
public class IntegratorResult extends IntegratorResponse {

    private Integer sequential;
    private OperationStatusEnum operationStatus;

    public static IntegratorResult buildErrorResult(String message, String gatewayMessage, String transactionId) {
        // Shortcut for buildFailureResult with status ERROR.
        return buildFailureResult(message, gatewayMessage, transactionId, OperationStatusEnum.ERROR);
    }

    public static IntegratorResult buildFailureResult(String message, String gatewayMessage, String transactionId, OperationStatusEnum operationStatusEnum) {
        // The transaction id is wrapped in a new TransactionResult, so even failures carry the id
        // of the transaction they concern.
        return new IntegratorResult(operationStatusEnum, message, gatewayMessage, new TransactionResult(transactionId));
    }

    private IntegratorResult(Builder builder) {
        operationStatus = builder.operationStatus;
        sequential = builder.sequential;
        setGatewayMessage(builder.gatewayMessage);
        setGatewayMessageExtra(builder.gatewayMessageExtra);
        setMessage(builder.message);
        setTransaction(builder.transaction);
    }

    /**
     * Leaves message, both gateway messages and the transaction null.
     */
    public IntegratorResult(OperationStatusEnum operationStatus, Integer sequential) {
        this.operationStatus = operationStatus;
        this.sequential = sequential;
    }

    public IntegratorResult(OperationStatusEnum operationStatus, String message) {
        super(message);
        this.operationStatus = operationStatus;
    }

    public IntegratorResult(OperationStatusEnum operationStatus, TransactionResult transaction) {
        super(transaction);
        this.operationStatus = operationStatus;
    }

    public IntegratorResult(OperationStatusEnum operationStatus, String message, String gatewayMessage, TransactionResult transaction) {
        super(message, gatewayMessage, transaction);
        this.operationStatus = operationStatus;
    }

    /**
     * Status da operação de integração
     *
     * @see OperationStatusEnum
     */
    public OperationStatusEnum getOperationStatus() {
        return operationStatus;
    }

    /**
     * Identificador sequencial da operação.
     */
    public Integer getSequential() {
        return sequential;
    }

    public void setOperationStatus(OperationStatusEnum operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setSequential(Integer sequential) {
        this.sequential = sequential;
    }

    public static class Builder {
        /**
         * Named after the simple class name, so entries are logged under Builder.
         */
        private final Logger logger = Logger.getLogger(this.getClass().getSimpleName());

        private Integer sequential;
        private OperationStatusEnum operationStatus;
        private String gatewayMessage;
        private String gatewayMessageExtra;
        private String message;
        private TransactionResult transaction;

        public IntegratorResult build() {
            // Each call creates a new result from the current fields, so one Builder can produce
            // several results sharing the same TransactionResult instance.
            return new IntegratorResult(this);
        }

        public Builder gatewayMessage(String value) {
            this.gatewayMessage = value;
            return this;
        }

        public Builder gatewayMessageExtra(String value) {
            this.gatewayMessageExtra = value;
            return this;
        }

        public Builder message(String value) {
            this.message = value;
            return this;
        }

        public Builder operationStatus(OperationStatusEnum value) {
            this.operationStatus = value;
            return this;
        }

        /**
         * Overwrites operationStatus, message and gatewayMessage, so message or gatewayMessage
         * must be called after retorno to replace its text. A code known to ReturnCodeEnum takes
         * its status from the ResultDTO and its message from the name of the DTO's result
         * constant. Its gateway message reads code, colon, description, and it is logged as an
         * error only when that status is ERROR.
         */
        public Builder retorno(int returnCode) {
            ReturnCodeEnum returnCodeEnum = ReturnCodeEnum.get(returnCode);
            if (returnCodeEnum != null) {
                ResultDTO result = returnCodeEnum.getResult();
                this.operationStatus = result.getStatus();
                this.message = result.getResult().name();
                this.gatewayMessage = returnCode + ": " + returnCodeEnum.getDescription();
                if (OperationStatusEnum.ERROR.equals(result.getStatus())) {
                    logger.error(this.gatewayMessage);
                } else {
                    logger.info(this.gatewayMessage);
                }
            } else if (returnCode > 0) {
                this.operationStatus = OperationStatusEnum.FAILED;
                this.message = IntegratorResultEnum.RESULT_DENIED.name();
                this.gatewayMessage = Integer.toString(returnCode);
                logger.info(IntegratorResultEnum.RESULT_DENIED.name() + "\nCódigo de retorno SITEF: " + returnCode);
            } else {
                this.operationStatus = OperationStatusEnum.ERROR;
                this.message = IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name();
                this.gatewayMessage = Integer.toString(returnCode);
                logger.error(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name() + "\nCódigo de retorno SITEF: " + returnCode);
            }
            return this;
        }

        public Builder sequential(Integer value) {
            this.sequential = value;
            return this;
        }

        public Builder transaction(TransactionResult value) {
            this.transaction = value;
            return this;
        }
    }
}
