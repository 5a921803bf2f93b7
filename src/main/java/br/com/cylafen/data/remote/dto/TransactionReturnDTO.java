/*
 * Mutable holder for one transaction's fields: amounts, rates, installment data, card and merchant
 * details, statuses and several date texts. It has no constructor, so every field is null until
 * its setter is called. Each getter returns exactly what its setter stored, with no parsing,
 * rounding or cross-field calculation. No method depends on another, so fields can be filled in
 * any order.
 */
package br.com.cylafen.data.remote.dto;

import java.math.BigDecimal;

/**
 * equals and hashCode are not overridden, so two instances with identical field values are unequal
 * and are keyed by identity in sets and maps.
 */
public class TransactionReturnDTO {

    /**
     * Kept as text, unlike the BigDecimal amounts below, so a caller doing arithmetic must parse
     * it first and deal with non-numeric content.
     */
    private String acquirerRetentionFee;

    private String authorizationNumber;

    private String cardBin;

    private String clientDocument;

    private String clientNameFromRecipt;

    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal under equals; compareTo
     * treats them as equal, which matters when comparing this or tax, rate and the value fields.
     */
    private BigDecimal clientTax;

    private String company;

    private String companyDescription;

    private String companyNumber;

    private String consultant;

    private String creditOrDebit;

    private String currency;

    /**
     * date, dateDay, dateTime, timeSale and today are plain strings with no format enforced here,
     * so sorting them gives lexical order, which is chronological only if the text is laid out
     * year-first and zero-padded.
     */
    private String date;

    private String dateDay;

    private String dateTime;

    /**
     * Stored independently of currency; nothing here ties this amount to a currency code.
     */
    private BigDecimal foreingCurrencyValue;

    /**
     * Boxed Long, so an unset id is null and unboxing it into a long throws NullPointerException.
     */
    private Long id;

    /**
     * Also null until set; code such as long n = getInstallmentNumber() fails on a fresh instance.
     */
    private Long installmentNumber;

    /**
     * No relation between installmentValue, installmentNumber, value, interestValue and
     * liquidValue is enforced; setting one never updates another, so callers must keep them
     * consistent themselves.
     */
    private BigDecimal installmentValue;

    private BigDecimal interestValue;

    private BigDecimal liquidValue;

    private String merchant;

    private String merchantCategory;

    private String name;

    private String nsu;

    private String number;

    private String paymentBrand;

    private String pdv;

    private String product;

    private BigDecimal rate;

    /**
     * A String rather than a boolean, so any yes/no test on it is the caller's own string
     * comparison and must handle null.
     */
    private String risky;

    private String statusAdmin;

    private String statusMerchant;

    private BigDecimal tax;

    private String technology;

    private String timeSale;

    private String today;

    private String transactionCategories;

    private BigDecimal value;

    private String visibility;

    /**
     * Every getter returns the stored reference directly; String and BigDecimal are immutable, so
     * callers cannot change a held value through what they receive.
     */
    public String getAcquirerRetentionFee() {
        return acquirerRetentionFee;
    }

    public String getAuthorizationNumber() {
        return authorizationNumber;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getClientDocument() {
        return clientDocument;
    }

    public String getClientNameFromRecipt() {
        return clientNameFromRecipt;
    }

    public BigDecimal getClientTax() {
        return clientTax;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyDescription() {
        return companyDescription;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public String getConsultant() {
        return consultant;
    }

    public String getCreditOrDebit() {
        return creditOrDebit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getDateDay() {
        return dateDay;
    }

    public String getDateTime() {
        return dateTime;
    }

    public BigDecimal getForeingCurrencyValue() {
        return foreingCurrencyValue;
    }

    public Long getId() {
        return id;
    }

    public Long getInstallmentNumber() {
        return installmentNumber;
    }

    public BigDecimal getInstallmentValue() {
        return installmentValue;
    }

    public BigDecimal getInterestValue() {
        return interestValue;
    }

    public BigDecimal getLiquidValue() {
        return liquidValue;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public String getName() {
        return name;
    }

    public String getNsu() {
        return nsu;
    }

    public String getNumber() {
        return number;
    }

    public String getPaymentBrand() {
        return paymentBrand;
    }

    public String getPdv() {
        return pdv;
    }

    public String getProduct() {
        return product;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public String getRisky() {
        return risky;
    }

    public String getStatusAdmin() {
        return statusAdmin;
    }

    public String getStatusMerchant() {
        return statusMerchant;
    }

    public BigDecimal getTax() {
        return tax;
    }

    /**
     * @return the technology
     */
    public String getTechnology() {
        return technology;
    }

    public String getTimeSale() {
        return timeSale;
    }

    public String getToday() {
        return today;
    }

    public String getTransactionCategories() {
        return transactionCategories;
    }

    /**
     * @return the value
     */
    public BigDecimal getValue() {
        // Null until setValue is called, so callers doing arithmetic on the result must check for
        // null first.
        return value;
    }

    public String getVisibility() {
        return visibility;
    }

    /**
     * Setters accept null and any text without validation, and overwrite the previous value.
     */
    public void setAcquirerRetentionFee(String acquirerRetentionFee) {
        this.acquirerRetentionFee = acquirerRetentionFee;
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setClientDocument(String clientDocument) {
        this.clientDocument = clientDocument;
    }

    public void setClientNameFromRecipt(String clientNameFromRecipt) {
        this.clientNameFromRecipt = clientNameFromRecipt;
    }

    public void setClientTax(BigDecimal clientTax) {
        this.clientTax = clientTax;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyDescription(String companyDescription) {
        this.companyDescription = companyDescription;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public void setCreditOrDebit(String creditOrDebit) {
        this.creditOrDebit = creditOrDebit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setForeingCurrencyValue(BigDecimal foreingCurrencyValue) {
        this.foreingCurrencyValue = foreingCurrencyValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Storing a new installment count does not recompute installmentValue or value.
     */
    public void setInstallmentNumber(Long installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    /**
     * Replaces only this amount; value and interestValue keep whatever was set before.
     */
    public void setInstallmentValue(BigDecimal installmentValue) {
        this.installmentValue = installmentValue;
    }

    public void setInterestValue(BigDecimal interestValue) {
        this.interestValue = interestValue;
    }

    public void setLiquidValue(BigDecimal liquidValue) {
        this.liquidValue = liquidValue;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPaymentBrand(String paymentBrand) {
        this.paymentBrand = paymentBrand;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * Any string is accepted, so case and spelling variants are kept exactly as passed.
     */
    public void setRisky(String risky) {
        this.risky = risky;
    }

    public void setStatusAdmin(String statusAdmin) {
        this.statusAdmin = statusAdmin;
    }

    public void setStatusMerchant(String statusMerchant) {
        this.statusMerchant = statusMerchant;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    /**
     * @param technology the technology to set
     */
    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setTimeSale(String timeSale) {
        this.timeSale = timeSale;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTransactionCategories(String transactionCategories) {
        this.transactionCategories = transactionCategories;
    }

    /**
     * @param value the value to set
     */
    public void setValue(BigDecimal value) {
        // Replaces only the reference held here; liquidValue, tax and the other amounts stay as
        // they were.
        this.value = value;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

}
