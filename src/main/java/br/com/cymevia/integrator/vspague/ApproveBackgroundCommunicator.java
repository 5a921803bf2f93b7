/*
 * Drives one approval conversation with the VSPague relay over a socket, answering each prompt
 * from the transaction data or, where a person must decide, from a listener. executeWorkflow reads
 * the first message and passes it through a fixed chain of roundTrip steps. Each step checks the
 * current state, writes an answer and reads the next message, or returns the message untouched
 * when the state is not its own. When a step needs user input, it notifies the listener, blocks on
 * monitor.threadWait and then takes the answer from sendValue. Along the way it records whether
 * the card was read by chip, by magnetic stripe or typed in.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.ApproveListener;
import br.com.cymevia.integrator.IntegratorEnum;
import br.com.cymevia.integrator.IntegratorState;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.enums.TransactionMethodEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;
import br.com.cymevia.integrator.core.helper.DateHelper;
import br.com.cymevia.integrator.core.helper.PaymentMeanDTO;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;

public class ApproveBackgroundCommunicator extends BackgroundCommunicator {

    private Socket socket;
    /**
     * Starts as CHIP and changes to TYPED or MAG_STRIPE only in response to the prompts the relay
     * sends; read it through getTransactionMethod once the workflow ends.
     */
    private TransactionMethodEnum transactionMethod = TransactionMethodEnum.CHIP;
    private TransactionData transaction;
    private ApproveListener listener;

    /**
     * Copied from the transaction in the constructor, so later prompts can replace them here
     * without writing back to the transaction.
     */
    private String cardNumber;
    private Date expireDate;
    private String securityCode;
    private String lastFour;

    public ApproveBackgroundCommunicator(TransactionData transaction, ApproveListener listener) {
        this.transaction = transaction;
        this.listener = listener;

        cardNumber = transaction.getCardNumber();
        expireDate = transaction.getExpireDate();
        securityCode = transaction.getSecurityCode();
        lastFour = transaction.getLastFour();
    }

    private BackgroundData roundTripBegin(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        // Keeps looping while the relay is in a card-handling or abort state; any other state ends
        // the loop, and that message is handed to the card number step.
        while (data.getIntegratorState() == IntegratorStateEnum.INSERT_CARD ||
                data.getIntegratorState() == IntegratorStateEnum.CARD_ERROR ||
                data.getIntegratorState() == IntegratorStateEnum.REMOVE_CARD ||
                data.getIntegratorState() == IntegratorStateEnum.AWAITING_ABORT_OPTION ||
                data.getIntegratorState() == IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION ) {
            if (listener != null) {
                listener.onStateChanged(new IntegratorState(data));
            }

            // A card error is shown to the listener, then held for one second before it is
            // confirmed; an interrupt only cuts the pause short.
            if (data.getIntegratorState() == IntegratorStateEnum.CARD_ERROR) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Abort prompts need a real answer instead of a plain confirm; with a listener, the
            // thread blocks until the answer is placed in sendValue.
            if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_ABORT_OPTION ||
                    data.getIntegratorState() == IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION){
                AbortOptionEnum abortOption;
                if (listener != null) {
                    monitor.threadWait();
                } else {
                    // Without a listener nobody can answer, so the abort is accepted
                    sendValue = AbortOptionEnum.YES;
                }
                // sendValue must hold an AbortOptionEnum at this point, otherwise the cast throws
                // ClassCastException, and a null answer would fail at getDescription.
                abortOption = (AbortOptionEnum) sendValue;
                // Choosing TYPE records typed entry right away, even before any card number is
                // asked for.
                if(abortOption == AbortOptionEnum.TYPE){
                    this.transactionMethod = TransactionMethodEnum.TYPED;
                }
                write(BackgroundData.buildInfo(abortOption.getDescription()));
            } else {
                write(BackgroundData.buildConfirm());
            }

            // Each pass reads the relay's next message, and the loop condition tests that
            // message's state again.
            data = read();
        }

        return data;
    }

    private BackgroundData roundTripBoardingFee(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_BOARDING_FEE) {
            // Boarding fee, service tax and withdrawal are always answered with zero, without
            // asking the listener.
            write(BackgroundData.buildInfo("0"));
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripCardNumber(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_CARD_NUMBER) {
            this.transactionMethod = TransactionMethodEnum.TYPED;

            // A missing card number is sent as an empty string instead of null.
            if (cardNumber == null) {
                cardNumber = "";
            }

            write(BackgroundData.buildInfo(cardNumber, cardNumber));
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripExpireDate(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_EXPIRE_DATE) {
            // With a listener, the date is always asked for and replaces the transaction's date
            // even when one was set; without a listener, the transaction's date is sent, formatted
            // with the mask the relay supplied, or null if it is absent.
            if (listener != null) {
                listener.onStateChanged(new IntegratorState(data));

                monitor.threadWait();
                expireDate = (Date) sendValue ;
            }

            write(BackgroundData.buildInfo(expireDate != null ? DateHelper.formatDate(expireDate, data.getAutomacaoColetaMascara()) : null));
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripFinish(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        // Confirms each authorizing or remove-card message until the relay moves to another state;
        // executeWorkflow then answers that state with one last confirm.
        while (data.getIntegratorState() == IntegratorStateEnum.AUTHORIZING ||
                data.getIntegratorState() == IntegratorStateEnum.REMOVE_CARD ) {
            if (listener != null) {
                listener.onStateChanged(new IntegratorState(data));
            }

            write(BackgroundData.buildConfirm());
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripLastFour(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        // Only a plain request for the last four digits takes an answer; an invalid-last-four
        // notice is shown and confirmed, and the loop goes on while either state comes back.
        while (data.getIntegratorState() == IntegratorStateEnum.AWAITING_LAST_FOUR ||
                data.getIntegratorState() == IntegratorStateEnum.INVALID_LAST_FOUR) {

            if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_LAST_FOUR) {
                // The method becomes MAG_STRIPE here unless it was already set to TYPED, by the
                // card number prompt or by the TYPE abort option.
                if (transactionMethod != TransactionMethodEnum.TYPED) {
                    transactionMethod = TransactionMethodEnum.MAG_STRIPE;
                }
                if (listener != null) {
                    listener.onStateChanged(new IntegratorState(data));
                    monitor.threadWait();
                    // With no listener, the last four digits from the transaction are sent as they
                    // are.
                    lastFour = (String) sendValue ;
                }

                write(BackgroundData.buildInfo(lastFour));
            } else {
                if (listener != null) {
                    listener.onStateChanged(new IntegratorState(data));
                }
                write(BackgroundData.buildConfirm());
            }
            data = read();
        }

        return data;
    }

    private BackgroundData roundTripPassword(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_PASSWORD || data.getIntegratorState() == IntegratorStateEnum.AWAITING_PASSWORD_NON_ABORTABLE) {
            if (listener != null) {
                listener.onStateChanged(new IntegratorState(data));
            }
            write(BackgroundData.buildConfirm());
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripPaymentMean(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        // Unlike most steps, this one never checks the state and always writes, so the relay must
        // be offering a payment-mean choice at this point.
        PaymentMeanDTO paymentMean = transaction.getAcquirer().getVsPaguePaymentMean();

        // More than one installment selects the financed answer, otherwise immediate payment; with
        // 3 installments, it sends the financed text, then the financed option if one is set, then
        // "3".
        String answer = transaction.getInstallments() > 1 ? paymentMean.getFinanced() : paymentMean.getImmediatePayment();

        // An answer missing from the relay's options ends the workflow with
        // RESULT_INVALID_PAYMENT_MEAN and ERROR status.
        if (!data.getOptions().contains(answer)) {
            throw new IntegratorException(IntegratorResultEnum.RESULT_INVALID_PAYMENT_MEAN.toString(), OperationStatusEnum.ERROR);
        }

        write(BackgroundData.buildInfo(answer));
        data = read();

        if (transaction.getInstallments() > 1) {

            if (paymentMean.getFinancedOption() != null) {
                write(BackgroundData.buildInfo(paymentMean.getFinancedOption()));
                // The reply to the financed option is read only to keep the exchange in step; the
                // reply to the installment count is the one returned.
                read();
            }

            write(BackgroundData.buildInfo(transaction.getInstallments().toString()));
            data = read();
        }

        return data;
    }

    private BackgroundData roundTripProduct(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        String answer = transaction.getCardNetwork().getProduct(IntegratorEnum.VSPAGUE, transaction.getAcquirer(), transaction.getTest());

        // A product the relay does not offer ends the workflow with RESULT_INVALID_CARD_NETWORK
        // and ABORTED status, whereas the payment-mean check uses ERROR.
        if (!data.getOptions().contains(answer)) {
            throw new IntegratorException(IntegratorResultEnum.RESULT_INVALID_CARD_NETWORK.toString(), OperationStatusEnum.ABORTED);
        }

        write(BackgroundData.buildInfo(answer));
        data = read();

        return data;
    }

    private BackgroundData roundTripSecurityCode(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_SECURITY_CODE) {
            if (listener != null) {
                // The listener is asked only when the transaction brought no security code; an
                // existing code is sent without a prompt, and with no listener a null code is sent
                // as it is.
                if (securityCode == null) {
                    listener.onStateChanged(new IntegratorState(data));
                    monitor.threadWait();
                    securityCode = (String) sendValue;
                }
            }

            write(BackgroundData.buildInfo(securityCode, securityCode));
            data = read();
        }
        return data;
    }

    private BackgroundData roundTripServiceTax(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_SERVICE_TAX) {
            write(BackgroundData.buildInfo("0"));
            data = read();
        }

        return data;
    }

    private BackgroundData roundTripValue(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        // For a BigDecimal, setScale(2) with no rounding mode pads to two decimals, so 10.5 is
        // sent as "10.50", but 10.505 throws ArithmeticException.
        write(BackgroundData.buildInfo(transaction.getValue().setScale(2).toString()));

        data = read();

        return data;
    }

    private BackgroundData roundTripWithDrawValue(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException {
        if (data.getIntegratorState() == IntegratorStateEnum.AWAITING_WITHDRAW) {
            write(BackgroundData.buildInfo("0"));
            data = read();
        }
        return data;
    }

    @Override
    public void executeWorkflow(Socket socket) throws IntegratorException, VSPagueRelayException, IOException {
        // Kept so that getSocket can return it once the workflow has started.
        this.socket = socket;

        configureSocket(socket);

        BackgroundData data = read();

        // Nested calls run from the innermost out: begin, card number, product, expiry, last four,
        // security code, value, payment mean, boarding fee, service tax, withdrawal, password,
        // finish. Product, value and payment mean always write, so the relay has to ask in this
        // order; the other steps are skipped when their state is absent.
        data = roundTripFinish( roundTripPassword( roundTripWithDrawValue( roundTripServiceTax( roundTripBoardingFee( roundTripPaymentMean( roundTripValue(
                roundTripSecurityCode( roundTripLastFour( roundTripExpireDate( roundTripProduct( roundTripCardNumber( roundTripBegin(data) ) ) ) ) ) ) ))))));

        // A final confirm answers the message that ended the finish loop and closes the exchange.
        write(BackgroundData.buildConfirm());
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    public TransactionMethodEnum getTransactionMethod() {
        return transactionMethod;
    }
}
