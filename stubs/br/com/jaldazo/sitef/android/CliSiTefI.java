package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import br.com.jaldazo.sitef.JCliSiTefI;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.SynchronousQueue;

/**
 * Stand-in for CliSiTefI, the native core of the SiTef Android client library (not available
 * here), together with the SiTef server and the pinpad behind it. It plays, in process, the
 * interactive functions the integrators start: 2 debit and 3 credit sale, 200 cancellation, 113
 * receipt reprint, 111 communication test and 775 pinpad information, step by step through
 * iniciaFuncao/continuaFuncao (return 10000, then getProximoComando, getTipoCampo, sizes and
 * buffer), and finalizaTransacao to confirm or undo what a function left pending. It keeps a log
 * of its sales, builds NSU, authorisation code and receipts from the value, installments and card
 * it was given, and finds a sale again by NSU, value and date to cancel or reprint it. The pinpad
 * holds one inserted card (CHIP_CARD); a typed card is checked by its digits and expiry.
 */
public class CliSiTefI extends JCliSiTefI {

  private static final int CONTINUE = 10000;
  private static final String CHIP_CARD = "4111111111111111";
  private static CliSiTefI instance;

  private String storeId;
  private String terminalId;
  private boolean pinPadConnected;
  private String permanentMessage;
  private int proximoComando;
  private int tipoCampo;
  private short tamanhoMinimo;
  private short tamanhoMaximo;
  private Conversation conversation;
  // The host's numbering and log of sales outlive each client object the app builds.
  private static int lastNsu = (int) (System.currentTimeMillis() / 1000 % 800000) + 100000;
  private static final List<Sale> log = new ArrayList<>();

  public CliSiTefI(Context context) {
    instance = this;
  }

  public static synchronized CliSiTefI getInstance() {
    return instance;
  }

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }

  public static void logStackTrace(Throwable throwable) {
    Log.e("CliSiTefI", throwable.getMessage(), throwable);
  }

  /**
   * Returns 1, 2 or 3 for a missing server address, store or terminal; otherwise 0. The pinpad is
   * the one named by TipoPinPad in the parameters.
   */
  public int configuraIntSiTefInterativoEx(String serverIp, String storeId, String terminalId, String params) {
    if (serverIp == null || serverIp.trim().isEmpty()) {
      return 1;
    }
    if (storeId == null || !storeId.matches("\\d{1,8}")) {
      return 2;
    }
    if (terminalId == null || terminalId.trim().isEmpty()) {
      return 3;
    }
    this.storeId = storeId;
    this.terminalId = terminalId;
    pinPadConnected = params != null && (params.contains("TipoPinPad=ANDROID_USB;") || params.matches(".*TipoPinPad=ANDROID_BT;PinPad\\.MAC=[^;]+;.*"));
    return 0;
  }

  public int obtemVersao() {
    return 0;
  }

  /**
   * This getter and getVersaoCliSiTefI return a fixed text in this stub, unlike the SiTef client
   * library, which reports its own version there.
   */
  public String getVersaoCliSiTef() {
    return "stand-in";
  }

  public String getVersaoCliSiTefI() {
    return "stand-in";
  }

  public int verificaPresencaPinPad() {
    return pinPadConnected ? 1 : 0;
  }

  public int escreveMensagemPermanentePinPad(String message) {
    if (!pinPadConnected) {
      return -43;
    }
    permanentMessage = message;
    return 0;
  }

  public int fechaPinPad() {
    return 0;
  }

  public int leSimNaoPinPad(String message) {
    return -43;
  }

  public int getProximoComando() {
    return proximoComando;
  }

  public int getTipoCampo() {
    return tipoCampo;
  }

  public short getTamanhoMinimo() {
    return tamanhoMinimo;
  }

  public short getTamanhoMaximo() {
    return tamanhoMaximo;
  }

  /**
   * -1 before configure, -20 for a value that is not an amount, -3 for a function not played
   * here; otherwise 10000, and the first continue call brings the first step.
   */
  public int iniciaFuncaoSiTefInterativo(int function, String value, String fiscalDoc, String date, String time, String operator, String restrictions) {
    if (storeId == null) {
      return -1;
    }
    BigDecimal amount;
    try {
      amount = new BigDecimal(value.replace(',', '.'));
    } catch (RuntimeException e) {
      return -20;
    }
    if (function != 2 && function != 3 && function != 200 && function != 113 && function != 111 && function != 775) {
      return -3;
    }
    if (conversation != null) {
      conversation.interrupt();
    }
    conversation = new Conversation(function, amount, fiscalDoc);
    conversation.start();
    setBuffer("");
    return CONTINUE;
  }

  public int continuaFuncaoSiTefInterativo() {
    return continuaFuncaoSiTefInterativo(getBuffer(), getContinuaNavegacao());
  }

  /**
   * Hands the answer to the step shown last (continua 0 goes on, -1 aborts) and returns 10000 with
   * the next step, or the function's final code.
   */
  public int continuaFuncaoSiTefInterativo(String buffer, int continua) {
    Conversation current = conversation;
    if (current == null) {
      return -9;
    }
    try {
      if (current.awaitingAnswer) {
        current.answers.put(new Answer(buffer, continua));
      }
      Step step = current.steps.take();
      current.awaitingAnswer = step.result == CONTINUE;
      if (!current.awaitingAnswer) {
        conversation = null;
      }
      proximoComando = step.command;
      tipoCampo = step.field;
      tamanhoMinimo = (short) step.min;
      tamanhoMaximo = (short) step.max;
      setBuffer(step.text);
      return step.result;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return -100;
    }
  }

  /**
   * Confirm 1 makes the sale (or cancellation) left by fiscalDoc final; 0 undoes it.
   */
  public synchronized int finalizaTransacaoSiTefInterativoEx(short confirm, String fiscalDoc, String date, String time, String params) {
    if (storeId == null) {
      return -1;
    }
    for (Sale sale : new ArrayList<>(log)) {
      if (sale.pending && sale.fiscalDoc != null && sale.fiscalDoc.equals(fiscalDoc)) {
        sale.pending = false;
        if (confirm == 0) {
          log.remove(sale);
        } else if (sale.cancelled != null) {
          sale.cancelled.cancelledBy = sale;
        }
      }
    }
    return 0;
  }

  public void setActivity(Activity activity) {
  }

  public void setDebug(boolean debug) {
  }

  public void setMessageHandler(Handler handler) {
  }

  // The direct SiTef, barcode and card-reading services are not played by this stand-in: they
  // answer -3 (invalid function) or nothing.

  public int executaEnviaRecebeSiTefDireto(short accountType, short internalType, short paramTable, String requestData, String host, String port, String terminalId, short secondaryPort) {
    return -3;
  }

  public int enviaRecebeSiTefDireto(short accountType, short internalType, short paramTable, byte[] requestData, short finalLength, short fixedLength, short responseLength, String serverIp, String secondServerIp, String terminalId, String transactionId, short counterStoreId) {
    return -3;
  }

  public int obtemRetornoExecutaEnviaRecebeSiTefDireto(short field) {
    return -3;
  }

  public int forneceParametroExecutaEnviaRecebeSiTefDireto(short parameter, String value, short length, short optional) {
    return -3;
  }

  public synchronized int obtemQuantidadeTransacoesPendentes(String terminalId, String storeId) {
    int pending = 0;
    for (Sale sale : log) {
      pending += sale.pending ? 1 : 0;
    }
    return pending;
  }

  public int leCartaoDireto(String message) {
    return -3;
  }

  public int interrompeLeCartaoDireto() {
    return -3;
  }

  public int descarregaMensagens() {
    return 0;
  }

  public int carregaArquivosTraducao(String path) {
    return -3;
  }

  public int carregaArquivosTraducao(String path, String language) {
    return -3;
  }

  public int getTipoCodigoEmBarras() {
    return -3;
  }

  public int validaCampoCodigoEmBarras(String barcode) {
    return -3;
  }

  public short getCodigoResposta() {
    return -3;
  }

  public byte[] getDadosRx() {
    return new byte[0];
  }

  public String getCodigoServico() {
    return null;
  }

  public String getDadosServico() {
    return null;
  }

  public String getTrilha1() {
    return null;
  }

  public String getTrilha2() {
    return null;
  }

  private static final class Step {
    final int command, field, min, max, result;
    final String text;

    Step(int command, int field, int min, int max, String text, int result) {
      this.command = command;
      this.field = field;
      this.min = min;
      this.max = max;
      this.text = text;
      this.result = result;
    }
  }

  private static final class Answer {
    final String buffer;
    final int continua;

    Answer(String buffer, int continua) {
      this.buffer = buffer == null ? "" : buffer;
      this.continua = continua;
    }
  }

  private static final class Aborted extends RuntimeException {
  }

  private static final class Sale {
    String fiscalDoc, nsu, hostNsu, authorization, card;
    boolean credit, typed, pending = true;
    BigDecimal value;
    int installments = 1;
    Date date;
    Sale cancelled, cancelledBy;
  }

  /**
   * One function, played on its own thread: each step waits for the automation's answer.
   */
  private final class Conversation extends Thread {
    final SynchronousQueue<Step> steps = new SynchronousQueue<>();
    final SynchronousQueue<Answer> answers = new SynchronousQueue<>();
    volatile boolean awaitingAnswer;
    private final int function;
    private final BigDecimal value;
    private final String fiscalDoc;

    Conversation(int function, BigDecimal value, String fiscalDoc) {
      super("CliSiTefI-" + function);
      setDaemon(true);
      this.function = function;
      this.value = value;
      this.fiscalDoc = fiscalDoc;
    }

    @Override
    public void run() {
      int result;
      try {
        try {
          result = play();
        } catch (Aborted e) {
          result = -2;
        }
        steps.put(new Step(0, -1, 0, 0, "", result));
      } catch (InterruptedException e) {
        // replaced by a newer function
      }
    }

    private String ask(int command, int field, int min, int max, String text) {
      try {
        steps.put(new Step(command, field, min, max, text, CONTINUE));
        Answer answer = answers.take();
        if (answer.continua == -1) {
          throw new Aborted();
        }
        return answer.buffer.trim();
      } catch (InterruptedException e) {
        throw new Aborted();
      }
    }

    private String ask(int command, String text) {
      return ask(command, -1, 0, 0, text);
    }

    private String askMenu(String title, String options) {
      ask(4, title);
      return ask(21, -1, 1, 2, options);
    }

    private int play() {
      switch (function) {
        case 111:
          ask(3, "Conectando Servidor");
          if (!"0".equals(ask(20, "Confirma o teste de comunicacao com o Servidor?"))) {
            return -2;
          }
          ask(22, "Servidor Ativo");
          return 0;
        case 775:
          if (!pinPadConnected) {
            return -43;
          }
          ask(3, "PINPAD CONECTADO " + (permanentMessage == null ? "" : permanentMessage));
          return 0;
        case 2:
        case 3:
          return sell(function == 3);
        case 200:
          return cancel();
        default:
          return reprint();
      }
    }

    private int sell(boolean credit) {
      Sale sale = new Sale();
      sale.credit = credit;
      sale.value = value;
      sale.fiscalDoc = fiscalDoc;
      ask(3, "Conectando Servidor");
      if (credit && !"1".equals(askMenu("SELECIONE A FORMA DE PAGAMENTO", "1:A Vista;2:Financ. Loja;3:Parcelado pelo Estabelecimento;"))) {
        sale.installments = Integer.parseInt(ask(30, 505, 1, 2, "FORNECA O NUMERO DE PARCELAS"));
        if (sale.installments < 2 || sale.installments > 12) {
          ask(22, "NUMERO DE PARCELAS INVALIDO");
          return -41;
        }
      }
      ask(3, "INSIRA OU PASSE O CARTAO NA LEITORA");
      if (credit && "2".equals(ask(21, -1, 1, 1, "1:MAGNETICO/CHIP;2:DIGITADO;"))) {
        sale.typed = true;
        sale.card = askTypedCard();
        if (sale.card == null) {
          return 54;
        }
      } else {
        sale.card = CHIP_CARD;
        ask(3, "DIGITE A SENHA");
      }
      ask(3, "AGUARDE, EM PROCESSAMENTO");
      authorize(sale);
      sendResult(sale, null);
      if (!sale.typed) {
        ask(3, "RETIRE O CARTAO DA LEITORA");
      }
      return 0;
    }

    /**
     * Card number (checked by its digits), expiry MMAA and security code; null for an expired card.
     */
    private String askTypedCard() {
      String card = ask(30, 512, 13, 19, "FORNECA O NUMERO DO CARTAO");
      while (!luhn(card)) {
        ask(22, "CARTAO INVALIDO");
        card = ask(30, 512, 13, 19, "FORNECA O NUMERO DO CARTAO");
      }
      String expiry = ask(30, 513, 4, 4, "FORNECA A DATA DE VENCIMENTO DO CARTAO (MMAA)");
      while (!expiry.matches("(0[1-9]|1[0-2])\\d\\d")) {
        ask(22, "DATA DE VENCIMENTO INVALIDA");
        expiry = ask(30, 513, 4, 4, "FORNECA A DATA DE VENCIMENTO DO CARTAO (MMAA)");
      }
      if (new SimpleDateFormat("yyMM", Locale.US).format(new Date()).compareTo(expiry.substring(2) + expiry.substring(0, 2)) > 0) {
        ask(22, "CARTAO VENCIDO");
        return null;
      }
      String securityCode = ask(30, 514, 3, 4, "CODIGO DE SEGURANCA DO CARTAO");
      while (!securityCode.matches("\\d{3,4}")) {
        ask(22, "CODIGO SEGURANCA INVALIDO");
        securityCode = ask(30, 514, 3, 4, "CODIGO DE SEGURANCA DO CARTAO");
      }
      return card;
    }

    private int cancel() {
      ask(3, "Conectando Servidor");
      boolean credit = "2".equals(askMenu("SELECIONE O TIPO DE CANCELAMENTO", "1:Cancelamento de Cartao de Debito;2:Cancelamento de Cartao de Credito;"));
      if (ask(30, -1, 1, 8, "FORNECA O CODIGO DO SUPERVISOR").isEmpty()) {
        return -41;
      }
      String amount = ask(34, -1, 1, 12, "FORNECA O VALOR DA TRANSACAO A SER CANCELADA");
      String date = ask(30, -1, 8, 8, "DATA DA TRANSACAO (DDMMAAAA)");
      String doc = ask(30, -1, 1, 20, "FORNECA O NUMERO DO DOCUMENTO A SER CANCELADO");
      Sale original = find(doc, date);
      if (original == null || original.credit != credit || original.cancelledBy != null || original.value.compareTo(new BigDecimal(amount)) != 0) {
        ask(22, "Transacao nao encontrada na log");
        return -40;
      }
      ask(3, "INSIRA OU PASSE O CARTAO NA LEITORA");
      String card = CHIP_CARD;
      if (credit && "2".equals(ask(21, -1, 1, 1, "1:MAGNETICO/CHIP;2:DIGITADO;"))) {
        card = askTypedCard();
      } else {
        ask(3, "DIGITE A SENHA");
      }
      if (!original.card.equals(card)) {
        ask(22, "CARTAO DIFERENTE COMPRA ORIGINAL");
        return -40;
      }
      if (!"0".equals(ask(20, "CONFIRMA CANCELAMENTO?"))) {
        return -2;
      }
      ask(3, "AGUARDE, EM PROCESSAMENTO");
      Sale cancellation = new Sale();
      cancellation.fiscalDoc = fiscalDoc;
      cancellation.credit = credit;
      cancellation.value = original.value;
      cancellation.card = card;
      cancellation.cancelled = original;
      authorize(cancellation);
      sendResult(cancellation, null);
      if (CHIP_CARD.equals(card)) {
        ask(3, "RETIRE O CARTAO DA LEITORA");
      }
      return 0;
    }

    private int reprint() {
      if (!"2".equals(askMenu("SELECIONE A OPCAO DESEJADA", "1:TESTE DE COMUNICACAO;2:REIMPRESSAO DE COMPROVANTE;"))) {
        return -2;
      }
      Sale sale;
      if ("1".equals(askMenu("TIPO DO COMPROVANTE A SER RE-IMPRESSO", "1:ULTIMO;2:CIELO;3:ESPECIFICA;"))) {
        synchronized (CliSiTefI.this) {
          sale = log.isEmpty() ? null : log.get(log.size() - 1);
        }
      } else {
        String doc = ask(30, -1, 1, 20, "FORNECA O DOCUMENTO A SER RE-IMPRESSO");
        sale = find(doc, ask(30, -1, 8, 8, "DATA DA TRANSACAO (DDMMAAAA)"));
      }
      if (sale == null) {
        ask(22, "Transacao nao encontrada na log");
        return -40;
      }
      String copies = ask(21, -1, 1, 1, "1:VIA LOJISTA;2:VIA PORTADOR;3:TODOS;");
      sendResult(sale, copies);
      return 0;
    }

    /**
     * A sale of the log by its NSU (or host NSU, or their last digits) and its date ddMMyyyy.
     */
    private Sale find(String doc, String date) {
      synchronized (CliSiTefI.this) {
        for (Sale sale : log) {
          if (sale.cancelled == null && !sale.pending && !doc.isEmpty() && (sale.nsu.endsWith(doc) || sale.hostNsu.equals(doc))
            && new SimpleDateFormat("ddMMyyyy", Locale.US).format(sale.date).equals(date)) {
            return sale;
          }
        }
      }
      return null;
    }

    private void authorize(Sale sale) {
      synchronized (CliSiTefI.this) {
        sale.date = new Date();
        sale.nsu = String.format(Locale.US, "%06d", ++lastNsu % 1000000);
        sale.hostNsu = new SimpleDateFormat("MMdd", Locale.US).format(sale.date) + sale.nsu;
        sale.authorization = String.format(Locale.US, "%06d", Math.abs((sale.card + sale.value + sale.nsu).hashCode()) % 1000000);
        log.add(sale);
      }
    }

    /**
     * The result fields of a sale or cancellation; copies "1", "2" or "3" picks the receipts of a
     * reprint (merchant, customer, both), null sends both.
     */
    private void sendResult(Sale sale, String copies) {
      String[] brand = brand(sale.card, sale.credit);
      ask(0, 100, 0, 0, sale.credit ? "2" : "1");
      ask(0, 105, 0, 0, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(sale.date));
      ask(0, 131, 0, 0, "125");
      ask(0, 132, 0, 0, brand[0]);
      ask(0, 133, 0, 0, sale.nsu);
      ask(0, 134, 0, 0, sale.hostNsu);
      ask(0, 135, 0, 0, sale.authorization);
      ask(0, 136, 0, 0, sale.card.substring(0, 6));
      ask(0, 156, 0, 0, brand[1]);
      ask(0, 157, 0, 0, storeId);
      if (copies == null || !"1".equals(copies)) {
        ask(0, 121, 0, 0, receipt(sale, brand[1], true));
      }
      if (copies == null || !"2".equals(copies)) {
        ask(0, 122, 0, 0, receipt(sale, brand[1], false));
      }
      if (copies == null) {
        ask(3, "TRANSACAO OK");
      }
    }

    private String receipt(Sale sale, String brand, boolean customer) {
      String card = sale.card;
      String kind = sale.cancelled != null ? "CANCELAMENTO" : !sale.credit ? "DEBITO A VISTA"
        : sale.installments > 1 ? "CREDITO PARCELADO LOJA " + sale.installments + "X" : "CREDITO A VISTA";
      return (customer ? "VIA CLIENTE" : "VIA ESTABELECIMENTO") + "\n"
        + "LOJA " + storeId + " TERMINAL " + terminalId + "\n"
        + brand + " " + kind + "\n"
        + (customer ? card.replaceAll("\\d(?=\\d{4})", "*") : card.substring(0, 6) + card.substring(6, card.length() - 4).replaceAll("\\d", "*") + card.substring(card.length() - 4)) + "\n"
        + new SimpleDateFormat("dd/MM/yy HH:mm", Locale.US).format(sale.date) + "\n"
        + "VALOR: R$ " + sale.value.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',') + "\n"
        + "NSU: " + sale.nsu + " AUT: " + sale.authorization
        + (customer || sale.cancelled != null ? "" : "\nRECONHECO E PAGAREI A IMPORTANCIA ACIMA");
    }
  }

  /**
   * SiTef brand code and institution name of a card by its first digits.
   */
  private static String[] brand(String card, boolean credit) {
    if (card.matches("(636368|438935|504175|451416|636297|5067|4576|4011).*")) {
      return credit ? new String[]{"31", "ELO CREDITO"} : new String[]{"20032", "ELO DEBITO"};
    }
    if (card.startsWith("4")) {
      return credit ? new String[]{"1", "VISA"} : new String[]{"20002", "VISA ELECTRON"};
    }
    if (card.matches("(5[1-5]|2[2-7]).*")) {
      return credit ? new String[]{"2", "MASTERCARD"} : new String[]{"20001", "MAESTRO"};
    }
    if (card.matches("3[47].*")) {
      return new String[]{"4", "AMEX"};
    }
    if (card.startsWith("606282")) {
      return new String[]{"12", "HIPERCARD"};
    }
    return new String[]{"0", "OUTROS"};
  }

  private static boolean luhn(String card) {
    if (!card.matches("\\d{13,19}")) {
      return false;
    }
    int sum = 0;
    for (int i = 0; i < card.length(); i++) {
      int digit = card.charAt(card.length() - 1 - i) - '0';
      sum += (i % 2 == 0) ? digit : (digit * 2 > 9 ? digit * 2 - 9 : digit * 2);
    }
    return sum % 10 == 0;
  }
}
