/*
 * Runs an administrative cancellation over a foreground socket session and reports each stage to a
 * CancelListener. It connects and starts the session with a pin pad check, then sends the cancel
 * request. It then lends the same socket to a CancelBackgroundCommunicator until control comes
 * back, reads the final response, pauses on the monitor and confirms. Every outcome becomes an
 * IntegratorResult stamped with the session's sequential number.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.CancelListener;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.IntegratorState;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;

public class CancelForegroundCommunicator extends ForegroundCommunicator {

    /**
     * Supplies the host, port, pin pad flag, card type and acquirer, and the reference number
     * placed on error results.
     */
    private TransactionData transaction;
    /**
     * Takes over the open socket between the cancel request and the final response.
     */
    private CancelBackgroundCommunicator backgroundCommunicator;
    private CancelListener listener;

    public CancelForegroundCommunicator(TransactionData transaction, CancelBackgroundCommunicator backgroundCommunicator, CancelListener listener) {
        this.transaction = transaction;
        this.backgroundCommunicator = backgroundCommunicator;
        this.listener = listener;
    }

    @Override
    public IntegratorResult executeWorkflow() {

        IntegratorResult result;

        // A failed connect returns at once, without the finish and disconnect steps below.
        try {
            connect(transaction.getHost(), transaction.getPort());
        } catch (IOException e) {
            log.warn(e);
            return IntegratorResult.buildErrorResult(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(), e.getMessage(), transaction.getReferenceNumber());
        }

        try {
            listener.onStateChanged(new IntegratorState(IntegratorStateEnum.STARTING));
            // Sends START and throws IntegratorException if the returned state shows no
            // connection, or, when a pin pad is required, one that is missing or badly connected.
            start(transaction.getPinPadRequired());

            // Written without waiting for a reply, because the exchange that follows is driven by
            // the background communicator on the same socket.
            write(new ForegroundData(ApplicationReturnEnum.RUN_SERVICE, ServiceEnum.EXECUTE, TransactionEnum.ADM_CANCEL,
                    transaction.getCardType(), transaction.getAcquirer().getDescription()));

            // A VSPagueRelayException ends the background phase with a foreground message as its
            // text. validate turns an error code in that message into an IntegratorException;
            // otherwise execution goes on to read the next response.
            try {
                backgroundCommunicator.executeWorkflow(socket);
            } catch (VSPagueRelayException e) {
                validate(formatIncoming(e.getMessage(), new ForegroundData()));
            }

            ForegroundData data = read();

            data.setIntegratorState(IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION);
            TransactionResult transactionResult = new TransactionResult(data, transaction);

            listener.onStateChanged(new IntegratorState(data, transactionResult));

            // Pauses on the monitor after the listener has been told the transaction awaits print
            // confirmation; the confirm request is sent only once this returns.
            monitor.threadWait();

            ForegroundData confirmation = roundTripCommunicate(new ForegroundData("3.1", ApplicationReturnEnum.CONFIRM_TRANSACTION, ServiceEnum.EXECUTE, TransactionEnum.ADM_CANCEL));

            result = new IntegratorResult(OperationStatusEnum.SUCCESS, IntegratorResultEnum.RESULT_OPERATION_SUCCESSFUL.toString(), confirmation.getMensagem(),
                    transactionResult);

        } catch (IntegratorException e) {
            // Protocol failures keep the exception's own status and gateway message, while
            // IOException and any other exception map to fixed result codes.
            log.info(e);
            result = IntegratorResult.buildFailureResult(e.getMessage(), e.getGatewayMessage(), transaction.getReferenceNumber(), e.getStatus());
        } catch (IOException e) {
            log.error(e);
            result = IntegratorResult.buildErrorResult(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(), e.getMessage(), transaction.getReferenceNumber());
        } catch (Exception e) {
            e.printStackTrace();
            log.fatal(e);
            result = IntegratorResult.buildErrorResult(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(), e.getMessage(), transaction.getReferenceNumber());
        } finally {
            // finish needs the still-open socket to send FINISH and swallows its own errors, so it
            // must run before disconnect.
            finish();
            disconnect();
        }

        // Every path through the try or a catch assigns result, so it is set here; the sequential
        // is the last one used or adopted from the client.
        result.setSequential(this.sequential);
        return result;
    }
}
