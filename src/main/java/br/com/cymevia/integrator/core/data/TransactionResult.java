/*
 * Gathers a transaction's outcome into one set of fields, filled from either of two response
 * types. One constructor builds it from a ForegroundData payload plus the original
 * TransactionData, another from a TransactionOutDTO plus that request, and a third holds only a
 * reference number. The no-argument constructor and the setters allow filling it by hand.
 * Acquirer, card network and card type are stored as Integer ids taken from the enums, while
 * flowAcquirer and flowCardNetwork keep the enums reported by the transaction itself.
 */
package br.com.cymevia.integrator.core.data;

import br.com.cymevia.integrator.core.enums.AcquirerEnum;
import br.com.cymevia.integrator.core.enums.CardNetworkEnum;
import br.com.cymevia.integrator.core.enums.CardTypeEnum;
import br.com.cymevia.integrator.sitef.TransactionOutDTO;
import br.com.cymevia.integrator.sitef.enums.PaymentMethodEnum;
import br.com.cymevia.integrator.vspague.ForegroundData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TransactionResult {

    private String transactionMethod;
    private String referenceNumber;
    private BigDecimal transactionValue;
    private String authorizationNumber;
    private String docNumber;
    /**
     * These three hold ids obtained through the enums' getId, not the enums themselves.
     */
    private Integer acquirer;
    private Integer cardNetwork;
    private Integer cardType;
    private String receiptMerchant;
    private String receiptCustomer;
    private Date date;
    private String merchantCode;
    private String terminalNumber;
    private String storeNumber;
    private Integer installmentNumber;
    private String cardBIN;

    /**
     * Only the TransactionOutDTO constructor fills these. They reflect what the transaction
     * reported, whereas acquirer and cardNetwork above come from the request data.
     */
    private AcquirerEnum flowAcquirer;
    private CardNetworkEnum flowCardNetwork;

    /**
     * Only the ForegroundData constructor sets this, from the payload.
     */
    private String vespagueCode;

    public TransactionResult() {
    }

    /**
     * Parses day/month/year followed by hours, minutes, seconds and milliseconds. If the text is
     * null (SimpleDateFormat.parse throws NullPointerException) or cannot be parsed, the stack
     * trace is printed and the current time is returned instead, so the result is never null.
     */
    private Date tryParseDate(String text) {
        Date result;
        try {
            // The format is lenient by default, so out-of-range fields roll over; for example, a
            // month of 13 becomes January of the following year. Parse also reads from the start
            // of the text without requiring all of it to be consumed.
            result = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            result = null;
        }

        if (result == null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            result = calendar.getTime();
        }

        return result;
    }

    public Integer getAcquirer() {
        return this.acquirer;
    }

    public String getAuthorizationNumber() {
        return this.authorizationNumber;
    }

    public String getCardBIN() {
        return this.cardBIN;
    }

    public Integer getCardNetwork() {
        return this.cardNetwork;
    }

    public Integer getCardType() {
        return this.cardType;
    }

    public Date getDate() {
        return this.date;
    }

    public String getDocNumber() {
        return this.docNumber;
    }

    public AcquirerEnum getFlowAcquirer() {
        return this.flowAcquirer;
    }

    public CardNetworkEnum getFlowCardNetwork() {
        return this.flowCardNetwork;
    }

    public Integer getInstallmentNumber() {
        return this.installmentNumber;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public String getReceiptCustomer() {
        return this.receiptCustomer;
    }

    public String getReceiptMerchant() {
        return this.receiptMerchant;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public String getStoreNumber() {
        return this.storeNumber;
    }

    public String getTerminalNumber() {
        return this.terminalNumber;
    }

    public String getTransactionMethod() {
        return this.transactionMethod;
    }

    public BigDecimal getTransactionValue() {
        return this.transactionValue;
    }

    public String getVespagueCode() {
        return this.vespagueCode;
    }

    public void setAcquirer(Integer acquirer) {
        this.acquirer = acquirer;
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }

    public void setCardBIN(String cardBIN) {
        this.cardBIN = cardBIN;
    }

    public void setCardNetwork(Integer cardNetwork) {
        this.cardNetwork = cardNetwork;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setFlowAcquirer(AcquirerEnum flowAcquirer) {
        this.flowAcquirer = flowAcquirer;
    }

    public void setFlowCardNetwork(CardNetworkEnum flowCardNetwork) {
        this.flowCardNetwork = flowCardNetwork;
    }

    public void setInstallmentNumber(Integer installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setReceiptCustomer(String receiptCustomer) {
        this.receiptCustomer = receiptCustomer;
    }

    public void setReceiptMerchant(String receiptMerchant) {
        this.receiptMerchant = receiptMerchant;
    }

    public void setReferenceNumber(String reference) {
        this.referenceNumber = reference;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public void setTransactionMethod(String transactionMethod) {
        this.transactionMethod = transactionMethod;
    }

    public void setTransactionValue(BigDecimal transactionValue) {
        this.transactionValue = transactionValue;
    }

    public void setVespagueCode(String vespagueCode) {
        this.vespagueCode = vespagueCode;
    }

    /**
     * The date falls back to now when the payload date is missing or unreadable. Acquirer and card
     * network come from the request data, whose getId calls have no null check, so both must be
     * set. Card type is looked up from the payload's description text.
     */
    public TransactionResult(ForegroundData payload, TransactionData data) {
        this.date = tryParseDate(payload.getTransacaoData());
        this.referenceNumber = data.getReferenceNumber();
        // The payload value is handed to the BigDecimal constructor, so it must be in a form that
        // constructor accepts.
        this.transactionValue = new BigDecimal(payload.getTransacaoValor());
        this.docNumber = payload.getTransacaoNsu();
        this.vespagueCode = payload.getTransacaoCodigoVespague();
        this.authorizationNumber = payload.getTransacaoAutorizacao();
        this.acquirer = data.getAcquirer().getId();
        this.cardNetwork = data.getCardNetwork().getId();
        this.cardType = CardTypeEnum.getFromDescription(payload.getTransacaoTipoCartao()).getId();
        // The merchant receipt is taken from getTransacaoComprovante2Via and the customer receipt
        // from getTransacaoComprovante1Via.
        this.receiptMerchant = payload.getTransacaoComprovante2Via();
        this.receiptCustomer = payload.getTransacaoComprovante1Via();
        this.merchantCode = payload.getEstabelecimentoCodigo();
        this.terminalNumber = payload.getTerminal();
        this.storeNumber = payload.getLoja();
        this.installmentNumber = data.getInstallments();
    }

    /**
     * Sets only the reference number; every other field stays null.
     */
    public TransactionResult(String reference) {
        this.referenceNumber = reference;
    }

    /**
     * Unlike the ForegroundData path, each optional request input is guarded. The date is copied
     * as is with no fallback, so it may be null.
     */
    public TransactionResult(TransactionOutDTO transaction, TransactionData data) {
        this.referenceNumber = data.getReferenceNumber();
        // A null amount leaves transactionValue null rather than failing.
        if (transaction.getAmmount() != null) {
            this.transactionValue = new BigDecimal(transaction.getAmmount());
        }
        this.authorizationNumber = transaction.getAuthorizationNumber();
        // Starts from getNsuSitef. The REDE branch below replaces it with the transaction's doc
        // number, so this assignment must come first.
        this.docNumber = transaction.getNsuSitef();
        if (data.getAcquirer() != null) {
            this.acquirer = data.getAcquirer().getId();

            if (AcquirerEnum.REDE.equals(data.getAcquirer())) {
                this.docNumber = transaction.getDocNumber();
            }
        }
        if (data.getCardNetwork() != null) {
            this.cardNetwork = data.getCardNetwork().getId();
        }
        // Only PaymentMethodEnum.DEBIT maps to debit; any other value, null included, is recorded
        // as credit.
        this.cardType = (PaymentMethodEnum.DEBIT.equals(transaction.getCardType())
                ? CardTypeEnum.DEBIT
                : CardTypeEnum.CREDIT).getId();
        this.receiptMerchant = transaction.getReceiptMerchant();
        this.receiptCustomer = transaction.getReceiptCustomer();
        this.date = transaction.getDate();
        this.merchantCode = transaction.getMerchantCode();
        this.terminalNumber = transaction.getTerminalNumber();
        this.storeNumber = transaction.getStoreNumber();
        this.installmentNumber = data.getInstallments();
        this.cardBIN = transaction.getCardBIN();
        this.flowAcquirer = transaction.getAcquirer();
        this.flowCardNetwork = transaction.getCardNetwork();

        // Reads flowAcquirer, so it must follow the assignment above. For a STONE flow, or when
        // the institution name equals ELO, the reported network is replaced by the institution
        // name, which in the ELO case makes it ELO.
        if (AcquirerEnum.STONE.equals(this.flowAcquirer) || CardNetworkEnum.ELO.equals(transaction.getInstitutionName())) {
            this.flowCardNetwork = transaction.getInstitutionName();
        }
    }
}
