/*
 * Wraps one CliSiTefI object behind English-named methods, and most of them forward to a single
 * CliSiTefI call and return its result unchanged. startTransaction and finishTransaction pass a
 * 10000 return to FuncoesInternas.processoIterativo as stage 1 or stage 2. That call keeps
 * stepping the transaction on a worker thread and reports to the listener, while
 * continueTransaction and abortTransaction feed user input or an abort into the loop. The fiscal
 * document, date and time from the last start that returned 10000 are kept so the one-argument
 * finishTransaction can reuse them. The most recently constructed object is published through
 * getInstance.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import br.com.jaldazo.sitef.android.modules.IBarcode;
import br.com.jaldazo.sitef.android.modules.IPinPad;

@SuppressWarnings("unused")
public final class CliSiTef {
  private final CliSiTefI clisitefi;
  private final FuncoesInternas funcInternas;
  /**
   * Most recently constructed CliSiTef. It stays null until a constructor has run and is read and
   * written only under the CliSiTef.class monitor.
   */
  private static CliSiTef instance = null;

  /**
   * Stays null until startTransaction supplies a listener.
   */
  private ICliSiTefListener listener = null;
  /**
   * These three are set together, and only when startTransaction got 10000 back. While they are
   * null, finishTransaction(int) throws.
   */
  private String currentFiscalDoc = null;
  private String currentFiscalDate = null;
  private String currentFiscalTime = null;
  
  public final IPinPad pinpad; 
  public final IBarcode barcode;

  /**
   * Returns null if no CliSiTef has been constructed yet. A static synchronized method locks
   * CliSiTef.class, the same monitor the constructor uses to publish.
   */
  public static synchronized CliSiTef getInstance() {
    return instance;
  }

  public CliSiTef(Context context) {
    clisitefi = new CliSiTefI(context);
    // The listener field is still null at this point, so FuncoesInternas starts with no listener
    // until startTransaction calls setListener.
    funcInternas = new FuncoesInternas(clisitefi, listener);
    pinpad = new ModulePinPad(clisitefi);
    barcode = new ModuleBarcode(clisitefi);
    // The instance is published only after all its fields are set.
    synchronized (CliSiTef.class) {
      instance = this;
    }
  }

  /**
   * Returns -1 when no worker thread exists. Otherwise it returns 0 after handing option to the
   * loop as its continue status.
   */
  public synchronized int abortTransaction(int option) {
    return funcInternas.abortTransaction(option);
  }

  public int closePinPad() {
    return clisitefi.fechaPinPad();
  }

  public int configure(String ip, String storeId, String terminalId, String options) {
    return clisitefi.configuraIntSiTefInterativoEx(ip, storeId, terminalId, options);
  }

  /**
   * Returns -1 when no worker thread exists. Otherwise it returns 0 after putting parameter in the
   * buffer and waking the loop.
   */
  public synchronized int continueTransaction(String parameter) {
    return funcInternas.continueTransaction(parameter);
  }

  public int execSendReceiveSiTefDirectly(
      short accountType,
      short internalTypeTransaction,
      short internalTypeParamTable,
      String requestData,
      String host,
      String port,
      String terminalId,
      short secondaryPort) {
    return clisitefi.executaEnviaRecebeSiTefDireto(
        accountType,
        internalTypeTransaction,
        internalTypeParamTable,
        requestData,
        host,
        port,
        terminalId,
        secondaryPort);
  }

  /**
   * A 10000 result starts the stage-2 loop and is returned at once. The final outcome reaches the
   * listener later through onTransactionResult.
   */
  public synchronized int finishTransaction(
      int response,
      String fiscalDoc,
      String fiscalDate,
      String fiscalTime,
      String requestData) {
    int ret;

    // response is narrowed to short, so a value outside -32768..32767 wraps, and 40000 becomes
    // -25536.
    ret = clisitefi.finalizaTransacaoSiTefInterativoEx(
        (short)response,
        fiscalDoc,
        fiscalDate,
        fiscalTime,
        requestData);

    if (ret == 10000) {
      ret = funcInternas.processoIterativo(2, ret);
    }

    return ret;
  }

  public final String getBuffer() {
    return clisitefi.getBuffer();
  }

  public String getCliSiTefIVersion() {
    return clisitefi.getVersaoCliSiTefI();
  }

  public String getCliSiTefVersion() {
    return clisitefi.getVersaoCliSiTef();
  }

  public final int getCommand() {
    return clisitefi.getProximoComando();
  }

  public final int getFieldId() {
    return clisitefi.getTipoCampo();
  }

  public final short getMaxLength() {
    return clisitefi.getTamanhoMaximo();
  }

  public final short getMinLength() {
    return clisitefi.getTamanhoMinimo();
  }

  public int getQttPendingTransactions(String terminalId, String storeId) {
    return clisitefi.obtemQuantidadeTransacoesPendentes(terminalId, storeId);
  }

  public final short getResponseCode() {
    return clisitefi.getCodigoResposta();
  }

  public final byte[] getRxData() {
    return clisitefi.getDadosRx();
  }

  public int getSendReceiveSiTefDirectlyResult(short field) {
    return clisitefi.obtemRetornoExecutaEnviaRecebeSiTefDireto(field);
  }

  public final String getServiceCode() {
    return clisitefi.getCodigoServico();
  }

  public final String getServiceData() {
    return clisitefi.getDadosServico();
  }

  public String getTrack1() {
    return clisitefi.getTrilha1();
  }

  public String getTrack2() {
    return clisitefi.getTrilha2();
  }

  /**
   * obtemVersao is called before the two version getters are read, and a nonzero return is thrown
   * as an Exception. On success the result is the CliSiTef version, a slash, then the CliSiTefI
   * version.
   */
  public String getVersion() throws Exception {
    int ret;

    ret = clisitefi.obtemVersao();
    if (ret != 0) {
      throw new Exception("getVersion returned [" + ret + "].");
    }
    
    return clisitefi.getVersaoCliSiTef() + "/" + clisitefi.getVersaoCliSiTefI(); 
  }

  public int loadTranslationFile(String pathCliSiTef) {
    return clisitefi.carregaArquivosTraducao(pathCliSiTef);
  }

  public int readCardDirectly(final String cardRequest) {
    return clisitefi.leCartaoDireto(cardRequest);
  }

  public int
      sendReceiveSiTefDirectly(
          short accountType,
          short internalTypeTransaction,
          short internalTypeParamTable,
          byte[] outRequestData,
          short finalRequestDataLen,
          short fixedRequestDataLen,
          short fixedResponseDataLen,
          String serverIP,
          String secondServerIP,
          String terminalId,
          String transactionId,
          short counterStoreId) {
    return clisitefi.enviaRecebeSiTefDireto(
            accountType,
            internalTypeTransaction,
            internalTypeParamTable,
            outRequestData,
            finalRequestDataLen,
            fixedRequestDataLen,
            fixedResponseDataLen,
            serverIP,
            secondServerIP,
            terminalId,
            transactionId,
            counterStoreId);
  }

  public void setActivity(Activity activity) {
    clisitefi.setActivity(activity);
  }

  public final void setBuffer(String msg) {
    clisitefi.setBuffer(msg);
  }

  public final void setContinueFlag(int value) {
      clisitefi.setContinuaNavegacao(value);
  }

  public final void setDebug(boolean flag) {
    clisitefi.setDebug(flag);
  }

  public void setMessageHandler(Handler handler) {
    clisitefi.setMessageHandler(handler);
  }

  public int setSendReceiveSiTefDirectlyParameter(
      short parameter,
      String value,
      short parameterLen,
      short optionalParameter) {
    return clisitefi.forneceParametroExecutaEnviaRecebeSiTefDireto(
        parameter,
        value,
        parameterLen,
        optionalParameter);
  }

  /**
   * The listener is installed before the native call, so FuncoesInternas already has it whatever
   * the outcome. Any return other than 10000 is handed back as is, and processoIterativo is not
   * called.
   */
  public synchronized int startTransaction(
      ICliSiTefListener pclisitefListener,
      int takeATk,
      String okmsg,
      String fiscalDoc,
      String fiscalDate,
      String fiscalTime,
      String initCtrl,
      String transId) {
    int ret;

    ret = 0;

    listener = pclisitefListener;
    funcInternas.setListener(listener);

    // A null transId is sent as an empty string, and every other argument is passed unchanged.
    ret =
        clisitefi.iniciaFuncaoSiTefInterativo(
            takeATk,
            okmsg,
            fiscalDoc,
            fiscalDate,
            fiscalTime,
            initCtrl,
            (transId == null ? "" : transId));
    // The fiscal values are saved only on 10000, so a failed start keeps the previous
    // transaction's values for finishTransaction(int).
    if (ret == 10000) {
      currentFiscalDoc = fiscalDoc;
      currentFiscalDate = fiscalDate;
      currentFiscalTime = fiscalTime;
      ret = funcInternas.processoIterativo(1, ret);
    }
    return ret;
  }

  public int stopReadCardDirectly() {
    return clisitefi.interrompeLeCartaoDireto();
  }

  public int submitPendingMessages() {
    return clisitefi.descarregaMensagens();
  }

  /**
   * Same as the one-argument loadTranslationFile, with an explicit language passed through.
   */
  public int loadTranslationFile(String pathCliSiTef, String language) {
	return clisitefi.carregaArquivosTraducao(pathCliSiTef, language);
  }

  /**
   * Event identifiers 1 to 7: begin/end pairs for Bluetooth startup, pinpad connect and pinpad
   * config, plus a Bluetooth pinpad disconnect.
   */
  public static final int EVT_BEGIN_BT_STARTUP = 1;
  public static final int EVT_END_BT_STARTUP   = 2;
  public static final int EVT_BEGIN_PP_CONNECT = 3;
  public static final int EVT_END_PP_CONNECT   = 4;
  public static final int EVT_BEGIN_PP_CONFIG  = 5;
  public static final int EVT_END_PP_CONFIG    = 6;
  public static final int EVT_BT_PP_DISCONNECT = 7;
  
  /**
   * Named configuration result codes, running from CONFIG_OK (0) through 13.
   */
  public static final int CONFIG_OK                            =  0;
  public static final int CONFIG_ERROR_INVALID_SITEF_ADDRESS   =  1;
  public static final int CONFIG_ERROR_INVALID_STORE_ID        =  2;
  public static final int CONFIG_ERROR_INVALID_TERMINAL_ID     =  3;
  public static final int CONFIG_ERROR_MISSING_COLLECT_FUNCTION=  4;
  public static final int CONFIG_ERROR_MISSING_RECEIVE_FUNCTION=  5;
  public static final int CONFIG_ERROR_TCPIP_SETUP             =  6;
  public static final int CONFIG_ERROR_OUT_OF_MEMORY           =  7;
  public static final int CONFIG_ERROR_CLISITEF_LIBRARY_NOT_FOUND=8;
  public static final int CONFIG_ERROR_MAX_SITEF_IP_REACHED    =  9;
  public static final int CONFIG_ERROR_INITIALIZING_FILES      = 10;
  public static final int CONFIG_ERROR_INVALID_FIELD           = 11;
  public static final int CONFIG_ERROR_SECURE_MODE             = 12;
  public static final int CONFIG_ERROR_INVALID_PATH            = 13;

  /**
   * Finishes using the saved fiscal document, date and time with empty requestData, and throws if
   * none was saved. The saved values are not cleared afterwards, so repeated calls reuse them.
   */
  public synchronized int finishTransaction(int response) throws Exception {
    if ((currentFiscalDoc == null) || (currentFiscalDate == null) || (currentFiscalTime == null)) {
      throw new Exception("Last transaction made not found.");
    }
    return finishTransaction(response, currentFiscalDoc, currentFiscalDate, currentFiscalTime, "");
  }

  /**
   * Named command codes, listed out of numeric order (CMD_GET_MASKED_FIELD is 41 but sits before
   * 31), so check by value before adding one.
   */
  public static final int CMD_RESULT_DATA            = 0;
  public static final int CMD_SHOW_MSG_CASHIER       = 1;
  public static final int CMD_SHOW_MSG_CUSTOMER      = 2;
  public static final int CMD_SHOW_MSG_CASHIER_CUSTOMER  = 3;
  public static final int CMD_SHOW_MENU_TITLE        = 4;
  public static final int CMD_CLEAR_MSG_CASHIER      = 11;
  public static final int CMD_CLEAR_MSG_CUSTOMER     = 12;
  public static final int CMD_CLEAR_MSG_CASHIER_CUSTOMER = 13;
  public static final int CMD_CLEAR_MENU_TITLE       = 14;
  public static final int CMD_SHOW_HEADER            = 15;
  public static final int CMD_CLEAR_HEADER           = 16;
  public static final int CMD_CONFIRM_GO_BACK        = 19;
  public static final int CMD_CONFIRMATION           = 20;
  public static final int CMD_GET_FIELD_INTERNAL     = 29;
  public static final int CMD_GET_FIELD              = 30;
  public static final int CMD_GET_MASKED_FIELD       = 41;
  public static final int CMD_GET_FIELD_CHEQUE       = 31;
  public static final int CMD_GET_FIELD_TRACK        = 32;
  public static final int CMD_GET_FIELD_PASSWORD     = 33;
  public static final int CMD_GET_FIELD_CURRENCY     = 34;
  public static final int CMD_GET_FIELD_BARCODE      = 35;
  public static final int CMD_GET_PINPAD_CONFIRMATION= 37;
  public static final int CMD_GET_MENU_OPTION        = 21;
  public static final int CMD_PRESS_ANY_KEY          = 22;
  public static final int CMD_ABORT_REQUEST          = 23;
  public static final int CMD_SHOW_QRCODE_FIELD      = 50;
  public static final int CMD_REMOVE_QRCODE_FIELD    = 51;
  public static final int CMD_MESSAGE_QRCODE         = 52;
}
