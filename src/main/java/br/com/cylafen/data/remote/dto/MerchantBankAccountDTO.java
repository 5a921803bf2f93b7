/*
 * Holds a merchant's bank account and registration details as plain String properties, each read
 * and written through a matching getter and setter with no conversion or checking. No constructor
 * is declared, so the implicit no-argument one applies and every field stays null until its setter
 * runs. Unlike several sibling types in this package it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package br.com.cylafen.data.remote.dto;

public class MerchantBankAccountDTO {

    private String account;
    private String accountType;
    private String agency;
    /**
     * Held as a String like every field here, so any numeric use needs parsing by the caller,
     * which must also handle null or malformed text.
     */
    private String anticipableValue;
    private String bank;
    private String bankDesc;
    private String document;
    private String documentType;
    private String merchantType;
    /**
     * Flags such as this one and stateRegistrationExempt are Strings rather than Booleans, so
     * callers compare text and must decide how to treat null.
     */
    private String paymentTransferFeeExempt;
    private String personAccountLimit;
    private String stateRegistrationExempt;
    private String stateRegistrationNumber;
    private String swiftCode;

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAgency() {
        return agency;
    }

    public String getAnticipableValue() {
        return anticipableValue;
    }

    public String getBank() {
        return bank;
    }

    public String getBankDesc() {
        return bankDesc;
    }

    public String getDocument() {
        return document;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getPaymentTransferFeeExempt() {
        return paymentTransferFeeExempt;
    }

    public String getPersonAccountLimit() {
        return personAccountLimit;
    }

    public String getStateRegistrationExempt() {
        return stateRegistrationExempt;
    }

    public String getStateRegistrationNumber() {
        return stateRegistrationNumber;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    /**
     * Setters assign without trimming or validation, so empty strings and nulls are stored exactly
     * as passed.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAnticipableValue(String anticipableValue) {
        this.anticipableValue = anticipableValue;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankDesc(String bankDesc) {
        this.bankDesc = bankDesc;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPaymentTransferFeeExempt(String paymentTransferFeeExempt) {
        this.paymentTransferFeeExempt = paymentTransferFeeExempt;
    }

    public void setPersonAccountLimit(String personAccountLimit) {
        this.personAccountLimit = personAccountLimit;
    }

    public void setStateRegistrationExempt(String stateRegistrationExempt) {
        this.stateRegistrationExempt = stateRegistrationExempt;
    }

    public void setStateRegistrationNumber(String stateRegistrationNumber) {
        this.stateRegistrationNumber = stateRegistrationNumber;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }
}
