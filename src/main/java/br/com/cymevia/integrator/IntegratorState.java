/*
 * Progress snapshot of an integrator operation, the type passed to
 * IntegratorStateListener.onStateChanged: the shared response fields plus an IntegratorStateEnum
 * and minimum and maximum buffer sizes. It is filled from BackgroundData or ForegroundData through
 * the constructors, or from CommunicationData or single values through the Builder, whose private
 * constructor copies each field. Buffer sizes stay 0 unless the Builder or the setters supply
 * them.
 */
package br.com.cymevia.integrator;

import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.sitef.CommunicationData;
import br.com.cymevia.integrator.vspague.BackgroundData;
import br.com.cymevia.integrator.vspague.ForegroundData;

/**
 * Classe responsável pelo REQUEST com o status que será usada na aplicação intregradora da Integração com o gateway de pagamento
 *
 * @see IntegratorStateEnum
 */
public class IntegratorState extends IntegratorResponse {

    public IntegratorState(IntegratorStateEnum state) {
        this.state = state;
    }

    public IntegratorState(IntegratorStateEnum state, TransactionResult transaction) {
        this.state = state;
        this.setTransaction(transaction);
    }

    public IntegratorState(BackgroundData backgroundData) {
        // Message is the text of the message value and the gateway message is
        // getAutomacaoColetaMensagem; backgroundData and its message value must be non-null, or
        // this throws NullPointerException.
        super(backgroundData.getMessageValue().toString(), backgroundData.getAutomacaoColetaMensagem());
        this.setGatewayMessage(backgroundData.getAutomacaoColetaMensagem());
        this.state = backgroundData.getIntegratorState();
    }

    public IntegratorState(ForegroundData foregroundData, TransactionResult transaction) {

        this.state = foregroundData.getIntegratorState();

        // A NONE message value leaves message null instead of storing the NONE text.
        if (foregroundData.getMessageValue() != MessageEnum.NONE) {
            this.setMessage(foregroundData.getMessageValue().toString());
        }

        this.setGatewayMessage(foregroundData.getMensagem());
        this.setTransaction(transaction);
    }

    private IntegratorState(Builder builder) {
        state = builder.state;
        minBufferSize = builder.minBufferSize;
        maxBufferSize = builder.maxBufferSize;
        setGatewayMessage(builder.gatewayMessage);
        setGatewayMessageExtra(builder.gatewayMessageExtra);
        setMessage(builder.message);
        setTransaction(builder.transaction);
    }
    private IntegratorStateEnum state;
    private short minBufferSize;
    private short maxBufferSize;

    public short getMaxBufferSize() {
        return maxBufferSize;
    }

    public short getMinBufferSize() {
        return minBufferSize;
    }

    public IntegratorStateEnum getState() {
        return state;
    }

    public void setMaxBufferSize(short maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setMinBufferSize(short minBufferSize) {
        this.minBufferSize = minBufferSize;
    }

    public void setState(IntegratorStateEnum state) {
        this.state = state;
    }

    public static class Builder {
        private String gatewayMessage;
        private String gatewayMessageExtra;
        private short maxBufferSize;
        private short minBufferSize;
        private String message;
        private IntegratorStateEnum state;
        private TransactionResult transaction;

        public IntegratorState build() {
            return new IntegratorState(this);
        }

        public Builder communicationData(CommunicationData value) {
            // Uses the fully qualified gateway MessageEnum, distinct from the imported core
            // MessageEnum. For UNKNOWN_MESSAGE the raw current text becomes the message, and any
            // other constant contributes its name.
            this.message = br.com.cymevia.integrator.sitef.enums.MessageEnum.UNKNOWN_MESSAGE.equals(value.getCurrentMessage())
                    ? value.getCurrentMessageValue()
                    : value.getCurrentMessage().name();
            // The raw current and previous texts are always kept as gateway messages, even when
            // the message is a constant name.
            this.gatewayMessage = value.getCurrentMessageValue();
            this.gatewayMessageExtra = value.getPreviousMessageValue();
            // Also overwrites state and both buffer sizes, so a state() call made before this one
            // is lost.
            this.state = value.getState();
            this.minBufferSize = value.getMinBufferSize();
            this.maxBufferSize = value.getMaxBufferSize();
            return this;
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

        public Builder state(IntegratorStateEnum value) {
            this.state = value;
            return this;
        }

        public Builder transaction(TransactionResult value) {
            this.transaction = value;
            return this;
        }
    }
}
