/*
 * Answers the gateway's prompts for a card cancellation on the background socket. executeWorkflow
 * reads the first prompt and threads each reply through a fixed chain of round trips, innermost
 * first. The chain covers credentials, date, document number, value, card handling, cancel option
 * and card number, then the finish step and a final confirm. Each step takes the latest frame and
 * returns the next one. Conditional steps pass a non-matching frame through untouched, so optional
 * prompts can be skipped. Where a decision is needed, the listener is notified, the thread blocks
 * on the monitor, and the answer is taken from sendValue.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.CancelListener;
import br.com.cymevia.integrator.IntegratorEnum;
import br.com.cymevia.integrator.IntegratorState;
import br.com.cymevia.integrator.core.data.CancelTransactionData;
import br.com.cymevia.integrator.core.enums.ConfirmationEnum;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;

public class CancelBackgroundCommunicator extends BackgroundCommunicator {

    /**
     * Cached on this instance: once filled, a later card number prompt reuses it without asking
     * the listener.
     */
    private String cardNumber;
    private Socket socket;
    private CancelTransactionData transaction;
    /**
     * Every step that notifies calls this without a null check, so it must be non-null.
     */
    private CancelListener listener;

    public CancelBackgroundCommunicator(CancelTransactionData transaction, CancelListener listener) {
        this.transaction = transaction;
        this.listener = listener;
    }

    private BackgroundData roundTripBegin(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {

        while (true) {

            // Loops while the frame is in one of the four card-handling states. Any other state
            // leaves the loop and is returned to the next step.
            if (backgroundData.getIntegratorState() != IntegratorStateEnum.INSERT_CARD
                    && backgroundData.getIntegratorState() != IntegratorStateEnum.CARD_ERROR
                    && backgroundData.getIntegratorState() != IntegratorStateEnum.REMOVE_CARD
                    && backgroundData.getIntegratorState() != IntegratorStateEnum.AWAITING_ABORT_OPTION)
                break;

            listener.onStateChanged(new IntegratorState(backgroundData));

            if (backgroundData.getIntegratorState() == IntegratorStateEnum.CARD_ERROR) {
                // After a card error, the reply waits one second. An interrupt is only printed,
                // and the loop carries on.
                try {
                    //noinspection BusyWait
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (backgroundData.getIntegratorState() == IntegratorStateEnum.AWAITING_ABORT_OPTION) {
                // sendValue must be an Integer index into AbortOptionEnum.values(); the chosen
                // option's description is sent back.
                monitor.threadWait();
                write(
                        BackgroundData.buildInfo(
                                AbortOptionEnum.values()[(int) sendValue].getDescription()
                        )
                );
            } else {
                // The other card states are acknowledged with a plain confirm before the next
                // frame is read.
                write(BackgroundData.buildConfirm());
            }
            backgroundData = read();
        }

        return backgroundData;
    }

    private BackgroundData roundTripCardNumber(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {

        if (backgroundData.getIntegratorState() == IntegratorStateEnum.AWAITING_CARD_NUMBER) {

            if (cardNumber == null) {
                // The number used is whatever sendValue holds once the monitor is released. A null
                // there leaves cardNumber null, so a later prompt asks again.
                cardNumber = "";
                listener.onStateChanged(new IntegratorState(backgroundData));
                monitor.threadWait();
                cardNumber = (String) sendValue;
            }

            write(BackgroundData.buildInfo(cardNumber, cardNumber));
            backgroundData = read();
        }

        return backgroundData;
    }

    private BackgroundData roundTripDate(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        // The gateway's mask serves as the SimpleDateFormat pattern for the transaction date, so
        // the answer follows the layout the prompt asks for. A mask that is not a valid pattern
        // throws IllegalArgumentException.
        write(BackgroundData.buildInfo(new SimpleDateFormat(backgroundData.getAutomacaoColetaMascara()).format(transaction.getDate())));
        return read();
    }

    private BackgroundData roundTripFinish(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {

        if (backgroundData.getIntegratorState() == IntegratorStateEnum.AUTHORIZING || backgroundData.getIntegratorState() == IntegratorStateEnum.REMOVE_CARD) {
            listener.onStateChanged(new IntegratorState(backgroundData));
            write(BackgroundData.buildConfirm());
            backgroundData = read();
        }

        return backgroundData;
    }

    private BackgroundData roundTripNsu(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        // Answers with the document number unconditionally, as the user, password and date steps
        // do, so these four rely on the prompts arriving in that order.
        write(BackgroundData.buildInfo(transaction.getDocNumber()));
        return read();
    }

    private BackgroundData roundTripProduct(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        String product = transaction.getCardNetwork().getProduct(IntegratorEnum.VSPAGUE, transaction.getAcquirer(), transaction.getTest());

        // A product missing from the offered options aborts with RESULT_INVALID_CARD_NETWORK
        // instead of being sent.
        if (!backgroundData.getOptions().contains(product))
            throw new IntegratorException(IntegratorResultEnum.RESULT_INVALID_CARD_NETWORK.toString(), OperationStatusEnum.ABORTED);

        write(BackgroundData.buildInfo(product));
        return read();
    }

    private BackgroundData roundTripValue(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        // Answers only the two value messages. Any other frame passes through, so this step can
        // sit at three points in the chain.
        if (MessageEnum.TRANSACTION_VALUE_ON_CANCEL.equals(backgroundData.getMessageValue())
                || MessageEnum.TRANSACTION_VALUE_TO_CANCEL.equals(backgroundData.getMessageValue())) {
            write(BackgroundData.buildInfo(transaction.getValue().toString()));
            backgroundData = read();
        }

        return backgroundData;
    }

    private BackgroundData roundTripVsPaguePassword(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        // Logged as ***** instead of the password; the user step below does the same.
        write(BackgroundData.buildInfo(transaction.getVspaguePassword(), "*****"));
        return read();
    }

    private BackgroundData roundTripVsPagueUser(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {
        write(BackgroundData.buildInfo(transaction.getVspagueUser(), "*****"));
        return read();
    }

    private BackgroundData roundTripYesOrNo(BackgroundData backgroundData) throws IntegratorException, VSPagueRelayException, IOException {

        if (backgroundData.getIntegratorState() == IntegratorStateEnum.AWAITING_CANCEL_OPTION) {
            listener.onStateChanged(new IntegratorState(backgroundData));
            monitor.threadWait();
            // sendValue must be a ConfirmationEnum; its description is the answer.
            write(BackgroundData.buildInfo(((ConfirmationEnum) sendValue).getDescription()));
            backgroundData = read();
        }

        return backgroundData;
    }

    @Override
    public void executeWorkflow(Socket socket) throws IntegratorException, VSPagueRelayException, IOException {
        this.socket = socket;

        configureSocket(socket);

        roundTripFinish(
                roundTripYesOrNo(
                        roundTripValue(
                                roundTripCardNumber(
                                        roundTripYesOrNo(
                                                roundTripValue(
                                                        roundTripBegin(
                                                                roundTripValue(
                                                                        roundTripNsu(
                                                                                roundTripDate(
                                                                                        roundTripVsPaguePassword(
                                                                                                roundTripVsPagueUser(
                                                                                                        read()
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
        // The frame returned by the last step, whatever its state, gets a plain confirm.
        write(BackgroundData.buildConfirm());
    }

    @Override
    public Socket getSocket() {
        // Null until executeWorkflow has been called.
        return socket;
    }
}
