/*
 * Extends InitData with the per-sale request: the amount, installments, reference, card type and
 * network, card details and a sequential number. All fields are mutable and unchecked.
 * TransactionResult reads the reference number, installments, acquirer and card network from it
 * when building a result. The administration request classes extend it in turn.
 */
package br.com.cymevia.integrator.core.data;

import br.com.cymevia.integrator.core.enums.CardNetworkEnum;
import br.com.cymevia.integrator.core.enums.CardTypeEnum;

import java.math.BigDecimal;
import java.util.Date;

public class TransactionData extends InitData {

    /**
     * Kept as BigDecimal so the amount carries exact decimal digits; nothing here checks sign or
     * scale.
     */
    private BigDecimal value;

    private String referenceNumber;
    private Integer installments;

    /**
     * Defaults to false for each new instance, while every other field here starts as null.
     */
    private Boolean isMenuSale = false;

    /**
     * The card network set here is the one TransactionResult turns into an id. Its card type comes
     * from the response instead, so this cardType is not read there.
     */
    private CardTypeEnum cardType;
    private CardNetworkEnum cardNetwork;

    private String transactionOperator;
    private String docNumber;

    private String cardNumber;
    private String securityCode;
    private String lastFour;
    private Date expireDate;

    private Integer sequential;

    public TransactionData(String host, Integer port) {
        super(host, port);
    }

    public CardNetworkEnum getCardNetwork() {
        return this.cardNetwork;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public CardTypeEnum getCardType() {
        return this.cardType;
    }

    public String getDocNumber() {
        return this.docNumber;
    }

    public Date getExpireDate() {
        return this.expireDate;
    }

    public Integer getInstallments() {
        return this.installments;
    }

    public Boolean getIsMenuSale() {
        return this.isMenuSale;
    }

    /**
     * Delegates to the inherited getTest, so the old and new accessors always see the same value.
     */
    @Deprecated
    public Boolean getIsTest() {
        return getTest();
    }

    public String getLastFour() {
        return this.lastFour;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public String getSecurityCode() {
        return this.securityCode;
    }

    public Integer getSequential() {
        return this.sequential;
    }

    public String getTransactionOperator() {
        return this.transactionOperator;
    }

    public BigDecimal getValue() {
        return this.value;
    }

    public void setCardNetwork(CardNetworkEnum cardNetwork) {
        this.cardNetwork = cardNetwork;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(CardTypeEnum cardType) {
        this.cardType = cardType;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public void setIsMenuSale(Boolean menuSale) {
        this.isMenuSale = menuSale;
    }

    /**
     * Writes through setTest, so a value set here is the one getTest returns.
     */
    @Deprecated
    public void setIsTest(Boolean test) {
        setTest(test);
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setSequential(Integer sequential) {
        this.sequential = sequential;
    }

    public void setTransactionOperator(String transactionOperator) {
        this.transactionOperator = transactionOperator;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
