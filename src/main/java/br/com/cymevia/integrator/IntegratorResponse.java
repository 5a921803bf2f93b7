package br.com.cymevia.integrator;

import br.com.cymevia.integrator.core.data.TransactionResult;

/**
 * Classe responsável pelo RESPONSE APENAS com o status que deverá ser mostrado para usuário da aplicação.
 *
 */
public class IntegratorResponse {
    /**
     * Base of IntegratorResult and IntegratorState. Every field starts null, and each constructor
     * sets only the fields it names.
     */
    private String gatewayMessage;
    private String gatewayMessageExtra;
    private String message;
    private TransactionResult transaction;

    public IntegratorResponse() {
    }

    public IntegratorResponse(String message) {
        this.message = message;
    }

    public IntegratorResponse(String message, String gatewayMessage) {
        this.message = message;
        this.gatewayMessage = gatewayMessage;
    }

    public IntegratorResponse(String message, String gatewayMessage, TransactionResult transaction) {
        this.message = message;
        this.gatewayMessage = gatewayMessage;
        this.transaction = transaction;
    }

    public IntegratorResponse(TransactionResult transaction) {
        this.transaction = transaction;
    }

    /**
     * Mensagem de saida do gatway de pagamento
     */
    public String getGatewayMessage() {
        return gatewayMessage;
    }

    /**
     * Mensagem de saida do gatway de pagamento
     */
    public String getGatewayMessageExtra() {
        return gatewayMessageExtra;
    }

    /**
     * Mensagem que será mostrado para o usuário da aplicação
     */
    public String getMessage() {
        return message;
    }

    /**
     * Informações sobre a transação
     */
    public TransactionResult getTransaction() {
        return transaction;
    }

    public void setGatewayMessage(String gatewayMessage) {
        this.gatewayMessage = gatewayMessage;
    }

    /**
     * The only way to set gatewayMessageExtra; no constructor takes it.
     */
    public void setGatewayMessageExtra(String gatewayMessageExtra) {
        this.gatewayMessageExtra = gatewayMessageExtra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransaction(TransactionResult transaction) {
        this.transaction = transaction;
    }
}
