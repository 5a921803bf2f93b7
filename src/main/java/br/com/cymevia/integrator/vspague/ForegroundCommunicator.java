/*
 * Base for workflows that talk to the payment client over one socket, adding session rules on top
 * of SocketCommunicator's reading and writing. connect opens the socket, and start sends START and
 * checks the reported state. roundTripCommunicate sends a request and resends it until the
 * sequential is accepted, and finish then disconnect close the session. write and
 * roundTripCommunicate share the sequential counter and lastService, and validate turns error
 * codes into IntegratorException.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class ForegroundCommunicator extends SocketCommunicator<ForegroundData> {

    /**
     * Service of the last request written; writing the same service again keeps the same
     * sequential.
     */
    private String lastService;
    public Socket socket;
    public Boolean isConfirmed = false;

    /**
     * state is read as a bit set, except NEW_SETTINGS_RECEIVED, which is matched exactly. In that
     * case a CONSULT is sent and start runs again, checking the new state the same way. Otherwise
     * a cleared CONNECTED bit fails. When a pin pad is required, the configured bit is checked
     * before the found bit, so a client configured without one reports that rather than a bad
     * connection.
     */
    private void checkPinpadConnection(Integer state, Boolean pinPadRequired) throws IntegratorException, VSPagueRelayException, IOException {

        if (StateEnum.NEW_SETTINGS_RECEIVED.getId() == state) {
            roundTripCommunicate(new ForegroundData(ApplicationReturnEnum.RUN_SERVICE, ServiceEnum.CONSULT));
            start(pinPadRequired);
        } else if ((state & StateEnum.CONNECTED.getId()) == 0) {
            throw new IntegratorException(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(), OperationStatusEnum.ERROR);
        } else if (pinPadRequired) {
            if ((state & StateEnum.CONFIGURED_WITH_PINPAD.getId()) == 0) {
                throw new IntegratorException(IntegratorResultEnum.RESULT_CLIENT_CONFIGURED_WITHOUT_PIN_PAD.toString(), OperationStatusEnum.ERROR);
            } else if ((state & StateEnum.PIN_PAD_FOUND.getId()) == 0) {
                throw new IntegratorException(IntegratorResultEnum.RESULT_PIN_PAD_BADLY_CONNECTED.toString(), OperationStatusEnum.ERROR);
            }
        }
    }

    public void connect(String host, int port) throws IOException {

        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port));

        configureSocket(socket);
    }

    /**
     * Closes the socket, then the reader and writer, ignoring IOException so it can run from a
     * finally block.
     */
    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
            BufferedReader in = this.in;
            if (in != null) {
                in.close();
            }
            BufferedWriter out = this.out;
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Any failure, including one from a closed socket, is swallowed so that cleanup still reaches
     * disconnect.
     */
    public void finish() {
        try {
            roundTripCommunicate(new ForegroundData(ApplicationReturnEnum.RUN_SERVICE, ServiceEnum.FINISH));
        } catch (Exception e) {
        }
    }

    public abstract IntegratorResult executeWorkflow();

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public String getLastService() {
        return lastService;
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    public ForegroundData roundTripCommunicate(ForegroundData request) throws IntegratorException, VSPagueRelayException, IOException {

        ForegroundData response;

        // Example: sequential is 5 and the client answers INVALID_SEQUENTIAL with 9. sequential
        // becomes 9, and since the service is unchanged write does not add to it, so the request
        // is resent with 9.
        do {
            write(request);
            response = read();
            if (response.getReturnCode() == ClientReturnEnum.INVALID_SEQUENTIAL) {
                sequential = Integer.valueOf(response.getSequencial());
            }
        } while (response.getReturnCode() == ClientReturnEnum.INVALID_SEQUENTIAL);

        return response;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void start(Boolean pinPadRequired) throws IntegratorException, VSPagueRelayException, IOException {

        ForegroundData startResponse = roundTripCommunicate(new ForegroundData("3.1", ApplicationReturnEnum.RUN_SERVICE, ServiceEnum.START,
                "CymeVia", "CymeVia"));

        checkPinpadConnection(Integer.valueOf(startResponse.getEstado()), pinPadRequired);
    }

    @Override
    public void write(SocketData data) throws IOException {

        String servico = ((ForegroundData) data).getServico();

        // A new service, or the first write, advances sequential by one; repeated writes of the
        // same service, as in the retry loop, reuse it.
        if (lastService == null || !lastService.equals(servico)) {
            lastService = servico;
            sequential++;
        }

        super.write(data);
    }

    @Override
    public ForegroundData getResponseInstance() {
        return new ForegroundData();
    }

    @Override
    public void validate(ForegroundData response) throws IntegratorException {

        // A response with no return field is reported with the raw text last read.
        if (response.getRetorno() == null) {
            throw new IntegratorException(this.lastRead, OperationStatusEnum.ERROR);
        }

        MessageEnum messageValue = response.getMessageValue();
        IntegratorResultEnum messageResult = messageValue.getIntegratorResult();
        OperationStatusEnum messageStatus = messageValue.getOperationStatus();

        ClientReturnEnum clientReturn = response.getReturnCode();
        IntegratorResultEnum clientResult = clientReturn.getIntegratorResult();
        OperationStatusEnum clientStatus = clientReturn.getOperationStatus();

        // The client code decides first: codes 3 to 8 throw with their mapped result,
        // UNKNOWN_PROBLEM falls back to the message's mapping or else an unexpected error, and all
        // other codes return normally.
        if (clientResult != null && clientStatus != null) {
            throw new IntegratorException(clientResult.toString(), clientStatus, response.getMensagem());
        } else if (clientReturn == ClientReturnEnum.UNKNOWN_PROBLEM) {
            if (messageResult != null) {
                throw new IntegratorException(messageResult.toString(), messageStatus, response.getMensagem());
            } else {
                throw new IntegratorException(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(), OperationStatusEnum.ERROR, response.getMensagem());
            }
        }
    }
}
