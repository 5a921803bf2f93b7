/*
 * Robolectric tests that run card sales, cancellations and pending-sale resolution through
 * integrators taken from IntegratorManager. The SITEF integrator is fetched after a CliSiTefI is
 * built on the test application, and the VSPAGUE integrator is pointed at a local VsPaguePeer.
 * Each test first calls startSitef or startVsPague, which stores the integrator in a field and
 * asserts that initialize succeeded. The answer lambdas of a Screen then call notify on that field
 * when their state comes up. Screen records the IntegratorResult, and its await() idles the main
 * looper until a result arrives or 30 seconds pass. The last test checks MessageEnum pattern
 * matching alone.
 */
package br.com.cymevia.integrator;

import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.AWAITING_CANCEL_OPTION;
import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK;
import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.AWAITING_EXPIRE_DATE;
import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION;
import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.AWAITING_SECURITY_CODE;
import static br.com.cymevia.integrator.core.enums.IntegratorStateEnum.TYPED_OR_CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.integrator.AdapterCancelListener;
import app.integrator.ApproveListener2;
import app.integrator.IntegratorAdapter;
import br.com.cymevia.integrator.core.data.CancelTransactionData;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.AcquirerEnum;
import br.com.cymevia.integrator.core.enums.CardNetworkEnum;
import br.com.cymevia.integrator.core.enums.CardTypeEnum;
import br.com.cymevia.integrator.core.enums.ConfirmationEnum;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum;
import br.com.jaldazo.sitef.android.CliSiTefI;
import integration.IntegratorCallback;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import vspague.VsPaguePeer;

/**
 * Sales, cancellation and pendency through the integrators as the app gets them from
 * IntegratorManager, against the SiTef client stand-in and the VsPague peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegratorsTest {

    /**
     * Set by startSitef or startVsPague. The Screen lambdas read it only when a state arrives, so
     * they may be built before a sale starts.
     */
    private Integrator integrator;
    /**
     * Only startVsPague creates it, so it stays null in the SITEF tests, which is why tearDown
     * checks for null.
     */
    private VsPaguePeer peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    @Test
    public void sitefCreditSaleInInstallmentsIsApprovedWithTheStandInNsuAndReceipts() {
        startSitef();
        // Typed entry: the card number, an expiry three years from now so it lies in the future,
        // the security code and the print confirmation. Screen ignores any state not listed here.
        Screen screen = new Screen()
            .on(TYPED_OR_CARD, state -> integrator.notify(CreditCardTypeEnum.TYPED))
            .on(AWAITING_CARD_NUMBER_ALLOW_BACK, state -> integrator.notify("5555555555554444"))
            .on(AWAITING_EXPIRE_DATE, state -> integrator.notify(inYears(3)))
            .on(AWAITING_SECURITY_CODE, state -> integrator.notify("123"))
            .on(AWAITING_PRINT_CONFIRMATION, state -> integrator.notifyConfirmation(true));
        // A null host and port 0, matching the address-free InitData of startSitef. The sale is
        // 10.00 in 3 installments, which the installment number asserted below must echo.
        new IntegratorAdapter(integrator).execute(sale(null, 0, "10.00", 3), screen);

        IntegratorResult result = screen.await();
        assertEquals(OperationStatusEnum.SUCCESS, result.getOperationStatus());
        TransactionResult transaction = result.getTransaction();
        // The document and authorization numbers are checked only for six digits, not for a value.
        assertTrue(transaction.getDocNumber().matches("\\d{6}"));
        assertTrue(transaction.getAuthorizationNumber().matches("\\d{6}"));
        assertEquals(Integer.valueOf(3), transaction.getInstallmentNumber());
        assertEquals(CardNetworkEnum.MASTERCARD, transaction.getFlowCardNetwork());
        assertEquals(AcquirerEnum.CIELO, transaction.getFlowAcquirer());
        assertEquals("D", transaction.getTransactionMethod());
        // The customer receipt shows only the last four digits, and the merchant receipt the first
        // six and the last four. The customer receipt also carries the formatted value and the
        // same NSU that getDocNumber returns.
        assertTrue(transaction.getReceiptCustomer().contains("MASTERCARD CREDITO PARCELADO LOJA 3X\n************4444"));
        assertTrue(transaction.getReceiptCustomer().contains("VALOR: R$ 10,00\nNSU: " + transaction.getDocNumber()));
        assertTrue(transaction.getReceiptMerchant().contains("555555******4444"));
    }

    @Test
    public void sitefCancellationUndoesAConfirmedSaleOnlyOnce() {
        startSitef();
        // A chip sale needs no typed fields, only the entry mode and the print confirmation.
        Screen sale = new Screen()
            .on(TYPED_OR_CARD, state -> integrator.notify(CreditCardTypeEnum.MAGNETIC_CHIP))
            .on(AWAITING_PRINT_CONFIRMATION, state -> integrator.notifyConfirmation(true));
        new IntegratorAdapter(integrator).execute(sale(null, 0, "25.50", 1), sale);
        // This NSU is what both cancel calls below name.
        String nsu = sale.await().getTransaction().getDocNumber();

        IntegratorResult cancelled = cancel(nsu);
        assertEquals(OperationStatusEnum.SUCCESS, cancelled.getOperationStatus());
        assertTrue(cancelled.getTransaction().getReceiptCustomer().contains("VISA CANCELAMENTO"));
        // Cancelling the same NSU again must fail, with RESULT_TRANSACTION_NOT_FOUND as the
        // message, so a sale is undone only once.
        IntegratorResult again = cancel(nsu);
        assertEquals(OperationStatusEnum.ERROR, again.getOperationStatus());
        assertEquals(IntegratorResultEnum.RESULT_TRANSACTION_NOT_FOUND.name(), again.getMessage());
    }

    @Test
    public void sitefSaleAbortedAtTheCardNumberEndsAborted() {
        startSitef();
        Screen screen = new Screen()
            .on(TYPED_OR_CARD, state -> integrator.notify(CreditCardTypeEnum.TYPED))
            .on(AWAITING_CARD_NUMBER_ALLOW_BACK, state -> integrator.notifyAbort());
        // The operator aborts at the card number prompt, so the whole sale must end ABORTED with
        // RESULT_ABORTED_BY_OPERATOR.
        new IntegratorAdapter(integrator).execute(sale(null, 0, "10.00", 1), screen);

        IntegratorResult result = screen.await();
        assertEquals(OperationStatusEnum.ABORTED, result.getOperationStatus());
        assertEquals(IntegratorResultEnum.RESULT_ABORTED_BY_OPERATOR.name(), result.getMessage());
    }

    @Test
    public void vsPagueSaleIsApprovedWithThePeerNsuAndReceipts() throws Exception {
        startVsPague();
        // Only the print step is answered. The card digits that the receipt assertions expect are
        // not given by the test.
        Screen screen = new Screen().on(AWAITING_PRINT_CONFIRMATION, state -> integrator.notifyConfirmation(true));
        // The host and port are those of the local peer started in startVsPague, and the sale is
        // 10.00 in 2 installments.
        new IntegratorAdapter(integrator).execute(sale("127.0.0.1", peer.getPort(), "10.00", 2), screen);

        IntegratorResult result = screen.await();
        assertEquals(OperationStatusEnum.SUCCESS, result.getOperationStatus());
        TransactionResult transaction = result.getTransaction();
        assertTrue(transaction.getDocNumber().matches("\\d{6}"));
        assertTrue(transaction.getReceiptCustomer().contains("VISA CREDITO-Cielo PARCELADO LOJA 2X\n************1111"));
        assertTrue(transaction.getReceiptMerchant().contains("VALOR: R$ 10,00\nNSU: " + transaction.getDocNumber()));
    }

    @Test
    public void vsPagueSaleLeftUnconfirmedIsResolvedAsPending() throws Exception {
        startVsPague();
        // A one-element array so the lambda can hand the NSU out, since Java lambdas capture only
        // effectively final locals.
        String[] nsu = new String[1];
        // The app stops before it confirms the sale (here its listener fails at the print step).
        IntegratorResult interrupted = integrator.approveTransaction(sale("127.0.0.1", peer.getPort(), "30.00", 1), state -> {
            if (state.getState() == AWAITING_PRINT_CONFIRMATION) {
                nsu[0] = state.getTransaction().getDocNumber();
                // Throwing at the print step stops the sale before it is confirmed. The integrator
                // must turn this into an ERROR result, since an escaping exception would fail the
                // test here.
                throw new IllegalStateException("stopped");
            }
        });
        assertEquals(OperationStatusEnum.ERROR, interrupted.getOperationStatus());

        // The password goes to the peer; the debug log shows it masked.
        StringWriter log = new StringWriter();
        // The appender on the root logger captures whatever is logged while the pending sale is
        // resolved. It is removed right after, so later logging does not reach this buffer.
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getRootLogger().addAppender(appender);
        assertEquals(OperationStatusEnum.SUCCESS, resolvePending(nsu[0]).getOperationStatus());
        Logger.getRootLogger().removeAppender(appender);
        // The password field must appear only as asterisks, and the raw password set in
        // resolvePending must not appear quoted anywhere in the log.
        assertTrue(log.toString().contains("automacao_coleta_informacao=\"*****\""));
        assertFalse(log.toString().contains("=\"senha\""));
        // The first resolution cleared the pending sale, so resolving the same NSU again finds
        // nothing.
        IntegratorResult nothingLeft = resolvePending(nsu[0]);
        assertEquals(IntegratorResultEnum.RESULT_TRANSACTION_NOT_FOUND.name(), nothingLeft.getMessage());
    }

    @Test
    public void aDenialThatAsksForTheChipIsToldApartFromOtherDenials() {
        // The same denial line, with or without an extra first line before it, gives two
        // constants. So that first line alone decides between DENIED_USE_CHIP and DENIED.
        assertEquals(MessageEnum.DENIED_USE_CHIP, MessageEnum.getByPattern("INSIRA CHIP\nTransacao negada pela rede."));
        assertEquals(MessageEnum.DENIED, MessageEnum.getByPattern("Transacao negada pela rede."));
    }

    private void startSitef() {
        // The instance is not stored. It is built on the test application before the SITEF
        // integrator is fetched.
        new CliSiTefI(RuntimeEnvironment.getApplication());
        integrator = IntegratorManager.getIntegrator(IntegratorEnum.SITEF);
        // The SITEF setup has no address (null host and port). It has a store id, a terminal id
        // and a pinpad message, with test mode off.
        InitData init = new InitData(null, null);
        init.setTest(false);
        init.setStoredId("00000001");
        init.setTerminalId("TE000001");
        init.setPinPadMessage("PayTerminal");
        assertEquals(OperationStatusEnum.SUCCESS, initialize(init).getOperationStatus());
    }

    private void startVsPague() throws Exception {
        // The peer is created with 0 and afterwards addressed only through getPort, both in
        // InitData and in every sale and pending request.
        peer = new VsPaguePeer(0);
        peer.start();
        integrator = IntegratorManager.getIntegrator(IntegratorEnum.VSPAGUE);
        assertEquals(OperationStatusEnum.SUCCESS, initialize(new InitData("127.0.0.1", peer.getPort())).getOperationStatus());
    }

    private IntegratorResult initialize(InitData init) {
        Screen screen = new Screen();
        // initialize reports through an IntegratorCallback whose onResult forwards to a Screen, so
        // its result is awaited the same way as a sale's.
        new IntegratorCallback(integrator) {
            @Override
            public void onResult(IntegratorResult integratorResult) {
                screen.onResult(integratorResult);
            }
        }.initialize(init);
        return screen.await();
    }

    private IntegratorResult cancel(String nsu) {
        // The value, card type, network and acquirer repeat those of the 25.50 chip sale made by
        // sale(), with today's date and that sale's NSU.
        CancelTransactionData cancel = new CancelTransactionData(null, null);
        cancel.setValue(new BigDecimal("25.50"));
        cancel.setDate(new Date());
        cancel.setDocNumber(nsu);
        cancel.setCardType(CardTypeEnum.CREDIT);
        cancel.setCardNetwork(CardNetworkEnum.VISA_CREDITO);
        cancel.setAcquirer(AcquirerEnum.CIELO);
        // The "cancel-" prefix keeps this reference apart from the sale's own, which sale() takes
        // from System.nanoTime().
        cancel.setReferenceNumber("cancel-" + nsu);
        // Answers the entry mode, confirms the cancel option with YES, and confirms printing.
        Screen screen = new Screen()
            .on(TYPED_OR_CARD, state -> integrator.notify(CreditCardTypeEnum.MAGNETIC_CHIP))
            .on(AWAITING_CANCEL_OPTION, state -> integrator.notify(ConfirmationEnum.YES))
            .on(AWAITING_PRINT_CONFIRMATION, state -> integrator.notifyConfirmation(true));
        // cancelTransaction reports to an AdapterCancelListener, which is why Screen implements
        // that interface as well as ApproveListener2.
        new IntegratorAdapter(integrator).cancelTransaction(cancel, screen);
        return screen.await();
    }

    private IntegratorResult resolvePending(String nsu) {
        // The peer's address, a fixed reference and the merchant user and password. resolvePendecy
        // returns its result directly, with no Screen.
        PendingTransactionData pending = new PendingTransactionData("127.0.0.1", peer.getPort());
        pending.setDocNumber(nsu);
        pending.setDate(new Date());
        pending.setReferenceNumber("4001");
        pending.setVspagueUser("lojista");
        pending.setVspaguePassword("senha");
        return integrator.resolvePendecy(pending);
    }

    /**
     * Every sale is a credit sale on the same network and acquirer. The reference comes from
     * System.nanoTime(), so it changes from call to call.
     */
    private static TransactionData sale(String host, int port, String value, int installments) {
        TransactionData sale = new TransactionData(host, port);
        sale.setValue(new BigDecimal(value));
        sale.setInstallments(installments);
        sale.setCardType(CardTypeEnum.CREDIT);
        sale.setCardNetwork(CardNetworkEnum.VISA_CREDITO);
        sale.setAcquirer(AcquirerEnum.CIELO);
        sale.setReferenceNumber(String.valueOf(System.nanoTime()));
        sale.setTest(false);
        return sale;
    }

    /**
     * Now plus the given number of years, with the time of day kept, used as a card expiry that
     * lies ahead.
     */
    private static Date inYears(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }

    /**
     * The app's side of a sale or cancellation: answers the states it is given, on the main
     * thread, and keeps the result.
     */
    private static final class Screen implements ApproveListener2, AdapterCancelListener {
        /**
         * An EnumMap keyed by state. A later on() for the same state replaces the earlier answer.
         */
        private final Map<IntegratorStateEnum, Consumer<IntegratorState>> answers = new EnumMap<>(IntegratorStateEnum.class);
        private IntegratorResult result;

        Screen on(IntegratorStateEnum state, Consumer<IntegratorState> answer) {
            answers.put(state, answer);
            return this;
        }

        @Override
        public void onStateChanged(IntegratorState state) {
            // A state with no registered answer is ignored, so a flow stuck at an unanswered
            // prompt ends only through await's timeout.
            Consumer<IntegratorState> answer = answers.get(state.getState());
            if (answer != null) {
                answer.accept(state);
            }
        }

        @Override
        public void onResult(IntegratorResult result) {
            // Only the latest result is kept. await returns as soon as this field is non-null.
            this.result = result;
        }

        IntegratorResult await() {
            // A 30-second limit on the wall clock. fail throws, so an overdue wait ends as a test
            // failure.
            long deadline = System.currentTimeMillis() + 30000;
            while (result == null) {
                // Idling runs whatever has been posted to the main looper, so states and results
                // delivered there reach this Screen while await loops.
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > deadline) {
                    fail("no result");
                }
                try {
                    // A 5 ms pause between idles keeps the loop from spinning.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return result;
        }
    }
}
