/*
 * Carries one payment entry (amounts, dates, brand, status and related identifiers), all stored as
 * given through plain getters and setters. Amounts and dates are Strings, so callers parse them
 * before any arithmetic, formatting or comparison. An entry can nest a
 * MerchantTransactionDetailsDTO, whose supplierPayments list holds entries of this same type, so
 * the two types can form a tree or, if an instance is reused, a cycle. Instances appear in the
 * paymentList of MerchantPaymentSearchDTO.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;

public class MerchantPaymentReturnDTO implements Serializable {

    /**
     * Fixed version tag for Java serialization; changing it makes data written with the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4323421941499310389L;
    private String anticipateValue;
    private String beneficiary;
    private String beneficiaryValue;
    /**
     * The only Boolean among the flags; as a wrapper it can be null, so unboxing it in a condition
     * such as if (getChecked()) throws NullPointerException when unset.
     */
    private Boolean checked;
    private String clientName;
    private String currency;
    private String dateEstimated;
    private String dateReceived;
    private String installmentNumber;
    /**
     * Serializing an entry also writes this nested object and everything it references, including
     * its supplierPayments entries; Java serialization writes a shared or cyclic reference only
     * once.
     */
    private MerchantTransactionDetailsDTO merchantTransactionDetailsDTO;
    /**
     * Stored as text rather than Boolean, so its meaning as a flag depends on how callers compare
     * the string.
     */
    private String notAnticipatable;
    private String payedValue;
    private String paymentBrand;
    private String processor;
    private String product;
    private String receiptId;
    private String retentionReason;
    private String retentionValue;
    private String separatedPaymentValue;
    private String status;
    private String transactionCategory;
    private String transactionNumber;
    /**
     * value, payedValue, anticipateValue, retentionValue, beneficiaryValue and
     * separatedPaymentValue are independent Strings; nothing here keeps them consistent with each
     * other, so sums or differences are computed by callers.
     */
    private String value;

    public String getAnticipateValue() {
        return anticipateValue;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public String getBeneficiaryValue() {
        return beneficiaryValue;
    }

    public Boolean getChecked() {
        return checked;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateEstimated() {
        return dateEstimated;
    }

    public String getDateReceived() {
        return dateReceived;
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public MerchantTransactionDetailsDTO getMerchantTransactionDetailsDTO() {
        return merchantTransactionDetailsDTO;
    }

    public String getNotAnticipatable() {
        return notAnticipatable;
    }

    public String getPayedValue() {
        return payedValue;
    }

    public String getPaymentBrand() {
        return paymentBrand;
    }

    public String getProcessor() {
        return processor;
    }

    public String getProduct() {
        return product;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getRetentionReason() {
        return retentionReason;
    }

    public String getRetentionValue() {
        return retentionValue;
    }

    public String getSeparatedPaymentValue() {
        return separatedPaymentValue;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionCategory() {
        return transactionCategory;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getValue() {
        return value;
    }

    public void setAnticipateValue(String anticipateValue) {
        this.anticipateValue = anticipateValue;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryValue(String beneficiaryValue) {
        this.beneficiaryValue = beneficiaryValue;
    }

    /**
     * Accepts null, which leaves the flag in its unset state rather than false.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateEstimated(String dateEstimated) {
        this.dateEstimated = dateEstimated;
    }

    public void setDateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's object are seen here
     * as well.
     */
    public void setMerchantTransactionDetailsDTO(MerchantTransactionDetailsDTO merchantTransactionDetailsDTO) {
        this.merchantTransactionDetailsDTO = merchantTransactionDetailsDTO;
    }

    public void setNotAnticipatable(String notAnticipatable) {
        this.notAnticipatable = notAnticipatable;
    }

    public void setPayedValue(String payedValue) {
        this.payedValue = payedValue;
    }

    public void setPaymentBrand(String paymentBrand) {
        this.paymentBrand = paymentBrand;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setRetentionReason(String retentionReason) {
        this.retentionReason = retentionReason;
    }

    public void setRetentionValue(String retentionValue) {
        this.retentionValue = retentionValue;
    }

    public void setSeparatedPaymentValue(String separatedPaymentValue) {
        this.separatedPaymentValue = separatedPaymentValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionCategory(String transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
