/*
 * Mutable state for one step of an exchange driven by a SitefIntegratorFunctionEnum: the message
 * just received, the one before it, the requested field type, buffer size bounds, the derived
 * IntegratorStateEnum and the TransactionData. updateIntegratorState advances it, shifting current
 * values into previous and deriving the new MessageEnum and state from the incoming text. The
 * plain setters overwrite single fields without that shift. The class does no locking.
 */
package br.com.cymevia.integrator.sitef;

import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.sitef.enums.FieldTypeEnum;
import br.com.cymevia.integrator.sitef.enums.MessageEnum;
import br.com.cymevia.integrator.sitef.enums.SitefIntegratorFunctionEnum;

public class CommunicationData {

    private MessageEnum currentMessage;
    private String currentMessageValue;
    private FieldTypeEnum fieldType;
    private short maxBufferSize;
    private short minBufferSize;
    /**
     * Written by updateIntegratorState from the current values before they are replaced; it is
     * still null after the first update unless set directly.
     */
    private MessageEnum previousMessage;
    private String previousMessageValue;
    private IntegratorStateEnum state;
    private TransactionData transaction;
    private SitefIntegratorFunctionEnum funcao;

    /**
     * Only funcao is set here; every other field stays null or zero until updateIntegratorState or
     * a setter runs.
     */
    public CommunicationData(SitefIntegratorFunctionEnum funcao) {
        this.funcao = funcao;
    }

    public MessageEnum getCurrentMessage() {
        return this.currentMessage;
    }

    public String getCurrentMessageValue() {
        return this.currentMessageValue;
    }

    public FieldTypeEnum getFieldType() {
        return this.fieldType;
    }

    public SitefIntegratorFunctionEnum getFuncao() {
        return this.funcao;
    }

    public short getMaxBufferSize() {
        return this.maxBufferSize;
    }

    public short getMinBufferSize() {
        return this.minBufferSize;
    }

    public MessageEnum getPreviousMessage() {
        return this.previousMessage;
    }

    public String getPreviousMessageValue() {
        return this.previousMessageValue;
    }

    public IntegratorStateEnum getState() {
        return this.state;
    }

    public TransactionData getTransaction() {
        return this.transaction;
    }

    public void setCurrentMessage(MessageEnum currentMessage) {
        this.currentMessage = currentMessage;
    }

    public void setCurrentMessageValue(String currentMessageValue) {
        this.currentMessageValue = currentMessageValue;
    }

    public void setFieldType(FieldTypeEnum fieldType) {
        this.fieldType = fieldType;
    }

    public void setFuncao(SitefIntegratorFunctionEnum funcao) {
        this.funcao = funcao;
    }

    public void setMaxBufferSize(short maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setMinBufferSize(short minBufferSize) {
        this.minBufferSize = minBufferSize;
    }

    public void setPreviousMessage(MessageEnum previousMessage) {
        this.previousMessage = previousMessage;
    }

    public void setPreviousMessageValue(String previousMessageValue) {
        this.previousMessageValue = previousMessageValue;
    }

    public void setState(IntegratorStateEnum state) {
        this.state = state;
    }

    public void setTransaction(TransactionData transaction) {
        this.transaction = transaction;
    }

    public void updateIntegratorState(FieldTypeEnum fieldType, String currentMessageValue, short minBufferSize, short maxBufferSize) {
        // Previous values are copied before anything is overwritten; doing this after the
        // assignments below would make previous equal the new message.
        this.previousMessage = this.currentMessage;
        this.previousMessageValue = this.currentMessageValue;
        this.fieldType = fieldType;
        this.currentMessageValue = currentMessageValue;

        // Null or empty text maps to UNKNOWN_MESSAGE without calling getByMessagePattern; any
        // other text goes through MessageEnum's pattern lookup.
        MessageEnum currentMessage = MessageEnum.UNKNOWN_MESSAGE;
        if (!(currentMessageValue == null || currentMessageValue.equals(""))) {
            currentMessage = MessageEnum.getByMessagePattern(currentMessageValue);
        }

        this.currentMessage = currentMessage;
        // The state comes from the message just resolved, so this method keeps state and
        // currentMessage consistent; setState can still override it afterwards.
        this.state = this.currentMessage.getState();
        // Buffer bounds are stored as given, with no check that the minimum does not exceed the
        // maximum.
        this.minBufferSize = minBufferSize;
        this.maxBufferSize = maxBufferSize;
    }
}
