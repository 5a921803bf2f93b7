/*
 * Runs a card sale from the foreground side of a gateway session. It connects, sends the sale
 * request, then hands the same socket to an ApproveBackgroundCommunicator, which answers the card
 * prompts. Afterwards it reads the final foreground reply and wraps it in a TransactionResult for
 * the listener. The inherited isConfirmed flag then picks a confirm or a cancel frame. Every
 * outcome becomes an IntegratorResult, and failures are mapped by exception type.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.ApproveListener;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.IntegratorState;
import br.com.cymevia.integrator.IntegratorStateListener;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;

public class ApproveForegroundCommunicator extends ForegroundCommunicator {

    private TransactionData transaction;
    private ApproveBackgroundCommunicator backgroundCommunicator;
    private ApproveListener listener;

    public ApproveForegroundCommunicator(TransactionData transaction, ApproveBackgroundCommunicator backgroundCommunicator, ApproveListener listener) {
        this.transaction = transaction;
        this.backgroundCommunicator = backgroundCommunicator;
        this.listener = listener;
    }

    @Override
    public IntegratorResult executeWorkflow() {

        IntegratorResult integratorResult;

        // The run uses the number after the transaction's own: a transaction at 7 runs as 8. The
        // same value is stamped on the result at the end.
        sequential = transaction.getSequential() + 1;

        try {
            connect(transaction.getHost(), transaction.getPort());
        } catch (IOException e) {
            log.warn(e);
            // A failed connect returns here, before the try block, so finish and disconnect are
            // not called and the result gets no sequential.
            return IntegratorResult.buildErrorResult(
                    IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(),
                    e.getMessage(),
                    transaction.getReferenceNumber()
            );
        }

        try {
            if (listener != null)
                listener.onStateChanged(new IntegratorState(IntegratorStateEnum.STARTING));

            start(transaction.getPinPadRequired());

            write(new ForegroundData(
                    ApplicationReturnEnum.RUN_SERVICE,
                    ServiceEnum.EXECUTE,
                    TransactionEnum.CARD_SALE,
                    transaction.getCardType(),
                    transaction.getAcquirer().getDescription()
            ));
            try {
                // The background communicator drives the card prompts on the same socket. If it
                // reads a frame without a retorno field, it raises VSPagueRelayException. The
                // exception message is then parsed here as ForegroundData and validated, which can
                // raise an IntegratorException.
                backgroundCommunicator.executeWorkflow(socket);
            } catch (VSPagueRelayException e) {
                validate(formatIncoming(e.getMessage(), new ForegroundData()));
            }

            // Whether the background flow ended normally or by relay, the next foreground frame is
            // taken as the transaction outcome.
            ForegroundData foregroundData = read();

            foregroundData.setIntegratorState(IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION);

            TransactionResult transactionResult = new TransactionResult(foregroundData, transaction);

            transactionResult.setTransactionMethod(backgroundCommunicator.getTransactionMethod().getDescription());

            // With a listener, the thread blocks until the monitor is released, and the choice is
            // whatever isConfirmed holds at that point. Without a listener, the sale is confirmed
            // automatically.
            if (listener != null) {
                listener.onStateChanged(new IntegratorState(foregroundData, transactionResult));
                monitor.threadWait();
            } else {
                isConfirmed = true;
            }

            if (isConfirmed)
                foregroundData = roundTripCommunicate(new ForegroundData(
                        "3.1",
                        ApplicationReturnEnum.CONFIRM_TRANSACTION,
                        ServiceEnum.EXECUTE,
                        TransactionEnum.CARD_SALE
                ));
            else
                foregroundData = roundTripCommunicate(new ForegroundData(ApplicationReturnEnum.CANCEL_TRANSACTION));

            // The status is SUCCESS on both the confirm and the cancel branch. The message is the
            // reply to whichever frame was sent.
            integratorResult = new IntegratorResult(OperationStatusEnum.SUCCESS,
                    IntegratorResultEnum.RESULT_OPERATION_SUCCESSFUL.toString(),
                    foregroundData.getMensagem(),
                    transactionResult
            );

        } catch (IntegratorException e) {
            // Gateway-reported failures keep the status carried by the exception. I/O errors map
            // to a connection error and anything else to an unexpected error.
            log.warn(e);
            integratorResult = IntegratorResult.buildFailureResult(
                    e.getMessage(),
                    e.getGatewayMessage(),
                    transaction.getReferenceNumber(),
                    e.getStatus()
            );
        } catch (IOException e) {
            log.error(e);
            integratorResult = IntegratorResult.buildErrorResult(
                    IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(),
                    e.getMessage(),
                    transaction.getReferenceNumber()
            );
        } catch (Exception e) {
            e.printStackTrace();
            log.fatal(e);
            integratorResult = IntegratorResult.buildErrorResult(
                    IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(),
                    e.getMessage(),
                    transaction.getReferenceNumber()
            );
        } finally {
            // Runs on every path after a successful connect, including when one of the failure
            // results above was built.
            finish();
            disconnect();
        }

        integratorResult.setSequential(sequential);

        return integratorResult;
    }
}
