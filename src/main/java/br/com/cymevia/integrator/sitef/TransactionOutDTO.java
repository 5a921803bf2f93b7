/*
 * Mutable carrier for the outcome of one transaction: amounts, identifiers and receipt texts as
 * raw strings, plus acquirer, card network, payment method and date held as typed values. Every
 * field starts null and is filled only through its setter. Nothing is validated or derived inside
 * the class, so each getter returns exactly what was last set. The typed fields match the return
 * types of the SitefConverters lookups, several of which return null on unmatched input, so any of
 * these fields can be null.
 */
package br.com.cymevia.integrator.sitef;

import br.com.cymevia.integrator.core.enums.AcquirerEnum;
import br.com.cymevia.integrator.core.enums.CardNetworkEnum;
import br.com.cymevia.integrator.sitef.enums.PaymentMethodEnum;

import java.util.Date;

public class TransactionOutDTO {

    private AcquirerEnum acquirer;
    /**
     * The amount is kept as text; no numeric format, scale or sign is enforced here.
     */
    private String ammount;
    private String authorizationNumber;
    private String cardBIN;
    /**
     * cardNetwork and institutionName both hold CardNetworkEnum values and are set independently,
     * so the two can differ or one can be null.
     */
    private CardNetworkEnum cardNetwork;
    /**
     * The type matches cardTypeConverter's result, which is never null, but the field itself is
     * still null until setCardType runs.
     */
    private PaymentMethodEnum cardType;
    /**
     * setDate and getDate pass the same Date instance through, so mutating that object after
     * setting it changes what this DTO returns.
     */
    private Date date;
    private String docNumber;
    private CardNetworkEnum institutionName;
    private String merchantCode;
    private String message;
    private String nsuSitef;
    /**
     * Customer and merchant receipt texts are separate fields; either one may be null when only
     * the other was set.
     */
    private String receiptCustomer;
    private String receiptMerchant;
    private String storeNumber;
    private String terminalNumber;

    public AcquirerEnum getAcquirer() {
        return this.acquirer;
    }

    public String getAmmount() {
        return this.ammount;
    }

    public String getAuthorizationNumber() {
        return this.authorizationNumber;
    }

    public String getCardBIN() {
        return this.cardBIN;
    }

    public CardNetworkEnum getCardNetwork() {
        return this.cardNetwork;
    }

    public PaymentMethodEnum getCardType() {
        return this.cardType;
    }

    public Date getDate() {
        return this.date;
    }

    public String getDocNumber() {
        return this.docNumber;
    }

    public CardNetworkEnum getInstitutionName() {
        return this.institutionName;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getNsuSitef() {
        return this.nsuSitef;
    }

    public String getReceiptCustomer() {
        return this.receiptCustomer;
    }

    public String getReceiptMerchant() {
        return this.receiptMerchant;
    }

    public String getStoreNumber() {
        return this.storeNumber;
    }

    public String getTerminalNumber() {
        return this.terminalNumber;
    }

    public void setAcquirer(AcquirerEnum acquirer) {
        this.acquirer = acquirer;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }

    public void setCardBIN(String cardBIN) {
        this.cardBIN = cardBIN;
    }

    public void setCardNetwork(CardNetworkEnum cardNetwork) {
        this.cardNetwork = cardNetwork;
    }

    public void setCardType(PaymentMethodEnum cardType) {
        this.cardType = cardType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setInstitutionName(CardNetworkEnum institutionName) {
        this.institutionName = institutionName;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNsuSitef(String nsuSitef) {
        this.nsuSitef = nsuSitef;
    }

    public void setReceiptCustomer(String receiptCustomer) {
        this.receiptCustomer = receiptCustomer;
    }

    public void setReceiptMerchant(String receiptMerchant) {
        this.receiptMerchant = receiptMerchant;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }
}
