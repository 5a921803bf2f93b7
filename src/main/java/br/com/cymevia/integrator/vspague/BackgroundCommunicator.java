/*
 * Base for the background half of a gateway session. It reads and writes BackgroundData frames on
 * a socket and updates the session sequential from each frame read. It turns error return codes
 * into IntegratorException. Subclasses implement executeWorkflow as a chain of prompt and answer
 * exchanges. The cancel subclass reads sendValue once its monitor wait returns. After
 * setIsAborted(true), every write sends a cancel frame instead.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;
import java.net.Socket;

public abstract class BackgroundCommunicator extends SocketCommunicator<BackgroundData> {

    /**
     * The caller's answer to a prompt that blocked on the monitor. In the cancel workflow it is an
     * Integer index, a String card number or a ConfirmationEnum, depending on the prompt.
     */
    public Object sendValue;
    private Boolean isAborted = false;

    public abstract void executeWorkflow(Socket socket) throws IntegratorException, VSPagueRelayException, IOException;

    public void abort() throws IOException {
        // Goes through super.write so the aborted check in write below does not call back into
        // abort.
        super.write(BackgroundData.buildCancel());
    }

    public void setIsAborted(Boolean isAborted) {
        this.isAborted = isAborted;
    }

    public void setSendValue(Object sendValue) {
        this.sendValue = sendValue;
    }

    @Override
    public void write(SocketData socketData) throws IOException {

        // While aborted, the frame passed in is dropped and a cancel frame is sent in its place.
        if (isAborted)
            abort();
        else
            super.write(socketData);
    }

    @Override
    public BackgroundData getResponseInstance() {
        return new BackgroundData();
    }

    @Override
    public BackgroundData read() throws IntegratorException, VSPagueRelayException, IOException {

        BackgroundData backgroundData = super.read();

        // Each incoming frame must carry a numeric sequencial; Integer.valueOf throws
        // NumberFormatException on null or non-digit text.
        sequential = Integer.valueOf(backgroundData.getAutomacaoColetaSequencial());

        return backgroundData;
    }

    @Override
    public void validate(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException {

        // A frame with no retorno is not a background prompt. lastRead is handed up in a
        // VSPagueRelayException for the foreground side to handle.
        if (backgroundData.getAutomacaoColetaRetorno() == null)
            throw new VSPagueRelayException(lastRead);

        ClientReturnEnum clientReturn = backgroundData.getReturnCode();

        // These getters are called before any return code is checked, so getMessageValue must not
        // return null for any frame that reaches this point.
        MessageEnum messageEnum = backgroundData.getMessageValue();
        Enum integratorResultEnum = messageEnum.getIntegratorResult();
        OperationStatusEnum operationStatusEnum = messageEnum.getOperationStatus();

        if (clientReturn == ClientReturnEnum.INVALID_PARAMS)
            throw new IntegratorException(
                    IntegratorResultEnum.RESULT_INVALID_PARAMS.toString(),
                    OperationStatusEnum.ERROR,
                    backgroundData.getAutomacaoColetaMensagem()
            );

        if (clientReturn == ClientReturnEnum.TIMEOUT)
            throw new IntegratorException(
                    IntegratorResultEnum.RESULT_TIMEOUT.toString(),
                    OperationStatusEnum.ERROR,
                    backgroundData.getAutomacaoColetaMensagem()
            );

        // The message's own result and status are used when the message maps to both. Otherwise
        // the failure is reported as unexpected.
        if (clientReturn == ClientReturnEnum.UNKNOWN_PROBLEM)
            if (integratorResultEnum != null && operationStatusEnum != null)
                throw new IntegratorException(
                        integratorResultEnum.toString(),
                        operationStatusEnum,
                        backgroundData.getAutomacaoColetaMensagem()
                );
            else
                throw new IntegratorException(
                        IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(),
                        OperationStatusEnum.ERROR,
                        backgroundData.getAutomacaoColetaMensagem()
                );

        // A finished operation passes only when its message maps to SUCCESS. A transacao equal to
        // the ADM_PENDENCY description instead moves the frame to PROCESSING so the flow keeps
        // going. Other return codes fall through without error.
        if (clientReturn == ClientReturnEnum.SUCCESS_WITHOUT_CONFIRMATION) {

            if (backgroundData.getIntegratorState() == IntegratorStateEnum.OPERATION_FINISHED) {

                if (backgroundData.getTransacao() != null && backgroundData.getTransacao().equals(TransactionEnum.ADM_PENDENCY.getDescription())) {
                    backgroundData.setIntegratorState(IntegratorStateEnum.PROCESSING);
                } else {
                    if (integratorResultEnum != null && operationStatusEnum != null) {
                        if (operationStatusEnum != OperationStatusEnum.SUCCESS)
                            throw new IntegratorException(
                                    integratorResultEnum.toString(),
                                    operationStatusEnum,
                                    backgroundData.getAutomacaoColetaMensagem()
                            );
                    } else {
                        throw new IntegratorException(
                                IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(),
                                OperationStatusEnum.ERROR,
                                backgroundData.getAutomacaoColetaMensagem()
                        );
                    }
                }
            }

        }
    }
}
