/*
 * Holds the full details of one transaction: acquirer, authorization and NSU codes, installments,
 * cancellation and reprint flags, receipt text and the supplier payments tied to it. Every scalar
 * is stored as given, with amounts, counts and dates kept as Strings for callers to parse. Nested
 * lists of InstallmentDetailsDTO and MerchantPaymentReturnDTO are kept as the caller's own List
 * objects, and since MerchantPaymentReturnDTO can point back to a details object, graphs of the
 * two types can nest.
 */
package br.com.cylafen.data.remote.dto;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class MerchantTransactionDetailsDTO implements Serializable {

    /**
     * Pins the version of the serialized form; data written under another value is rejected on
     * read, so change it only when previously serialized instances need not load.
     */
    private static final long serialVersionUID = 7313763443251082431L;
    private String acquirer;
    private String acquirerTecnologyType;
    private String autorizationCode;
    private String cancellationRequestProtocol;
    /**
     * Only a String; the class does not check that it holds four characters, or digits at all.
     */
    private String cardLastFourDigits;
    private String clientName;
    private String headquartersSubsidiary;
    private String innerTechnology;
    /**
     * The list object is stored by reference; adding to or clearing the caller's list after
     * setInstallmentDetailsDTOs changes what getInstallmentDetailsDTOs returns, and a null list
     * stays null.
     */
    private List<InstallmentDetailsDTO> installmentDetailsDTOs;
    private String installmentValue;
    /**
     * installmentsNumber, installmentValue and interestValue are separate Strings; nothing here
     * derives one from the others or checks them against installmentDetailsDTOs.
     */
    private String installmentsNumber;
    private String interestValue;
    /**
     * isCancelable and isReprintable are Boolean wrappers that may be null; their getters are
     * named getIsCancelable and getIsReprintable, so bean tools that derive property names from
     * getters see properties called isCancelable and isReprintable.
     */
    private Boolean isCancelable;
    private Boolean isReprintable;
    private String nsu;
    @Nullable private String paymentBrand;
    private String returnCode;
    private String returnMessage;
    private String saleProcessedBy;
    private String seller;
    private String status;
    /**
     * Each entry is a MerchantPaymentReturnDTO, which may itself hold a details object;
     * serializing this instance walks those nested objects, writing any shared one once.
     */
    private List<MerchantPaymentReturnDTO> supplierPayments;
    private String transactionCategory;
    private String transactionCategoryOption;
    private String transactionDate;
    private String transactionNumber;
    private String transactionPlanType;
    private String transactionReceipt;
    private String transactionType;
    private String value;
    /**
     * Kept as a String rather than Boolean, so whether a voucher exists is read by comparing text.
     */
    private String voucherExists;

        /**
         * Equality is decided by identity alone. hashCode below keeps Object's identity hash, so
         * two separately built instances with the same field values are not equal, and collections
         * match entries by instance.
         */
        @Override
        public boolean equals(Object obj) {
            return obj == this;
        }

    public String getAcquirer() {
        return acquirer;
    }

    public String getAcquirerTecnologyType() {
        return acquirerTecnologyType;
    }

    public String getAutorizationCode() {
        return autorizationCode;
    }

    public String getCancellationRequestProtocol() {
        return cancellationRequestProtocol;
    }

    public String getCardLastFourDigits() {
        return cardLastFourDigits;
    }

    public String getClientName() {
        return clientName;
    }

    public String getHeadquartersSubsidiary() {
        return headquartersSubsidiary;
    }

    public String getInnerTechnology() {
        return innerTechnology;
    }

    public List<InstallmentDetailsDTO> getInstallmentDetailsDTOs() {
        return installmentDetailsDTOs;
    }

    public String getInstallmentValue() {
        return installmentValue;
    }

    public String getInstallmentsNumber() {
        return installmentsNumber;
    }

    public String getInterestValue() {
        return interestValue;
    }

    /**
     * Returns the wrapper; unboxing a null result in a condition throws NullPointerException.
     */
    public Boolean getIsCancelable() {
        return isCancelable;
    }

    public Boolean getIsReprintable() {
        return isReprintable;
    }

    public String getNsu() {
        return nsu;
    }

    @Nullable
    public String getPaymentBrand() {
        return paymentBrand;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getSaleProcessedBy() {
        return saleProcessedBy;
    }

    public String getSeller() {
        return seller;
    }

    public String getStatus() {
        return status;
    }

    public List<MerchantPaymentReturnDTO> getSupplierPayments() {
        return supplierPayments;
    }

    public String getTransactionCategory() {
        return transactionCategory;
    }

    public String getTransactionCategoryOption() {
        return transactionCategoryOption;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getTransactionPlanType() {
        return transactionPlanType;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getValue() {
        return value;
    }

    public String getVoucherExists() {
        return voucherExists;
    }

        /**
         * Kept as Object's identity hash because equals above compares identity. Changing either
         * method alone changes what counts as equal.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setAcquirerTecnologyType(String acquirerTecnologyType) {
        this.acquirerTecnologyType = acquirerTecnologyType;
    }

    public void setAutorizationCode(String autorizationCode) {
        this.autorizationCode = autorizationCode;
    }

    public void setCancellationRequestProtocol(String cancellationRequestProtocol) {
        this.cancellationRequestProtocol = cancellationRequestProtocol;
    }

    public void setCardLastFourDigits(String cardLastFourDigits) {
        this.cardLastFourDigits = cardLastFourDigits;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setHeadquartersSubsidiary(String headquartersSubsidiary) {
        this.headquartersSubsidiary = headquartersSubsidiary;
    }

    public void setInnerTechnology(String innerTechnology) {
        this.innerTechnology = innerTechnology;
    }

    /**
     * Stores the passed list itself without copying, so caller and this object share one mutable
     * list.
     */
    public void setInstallmentDetailsDTOs(List<InstallmentDetailsDTO> installmentDetailsDTOs) {
        this.installmentDetailsDTOs = installmentDetailsDTOs;
    }

    public void setInstallmentValue(String installmentValue) {
        this.installmentValue = installmentValue;
    }

    public void setInstallmentsNumber(String installmentsNumber) {
        this.installmentsNumber = installmentsNumber;
    }

    public void setInterestValue(String interestValue) {
        this.interestValue = interestValue;
    }

    public void setIsCancelable(Boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public void setIsReprintable(Boolean isReprintable) {
        this.isReprintable = isReprintable;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public void setPaymentBrand(String paymentBrand) {
        this.paymentBrand = paymentBrand;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setSaleProcessedBy(String saleProcessedBy) {
        this.saleProcessedBy = saleProcessedBy;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Like setInstallmentDetailsDTOs, keeps the caller's list instance, so later edits to it show
     * through getSupplierPayments.
     */
    public void setSupplierPayments(List<MerchantPaymentReturnDTO> supplierPayments) {
        this.supplierPayments = supplierPayments;
    }

    public void setTransactionCategory(String transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public void setTransactionCategoryOption(String transactionCategoryOption) {
        this.transactionCategoryOption = transactionCategoryOption;
    }

    /**
     * The date is stored as the text given; any parsing and time-zone handling happen outside this
     * class.
     */
    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setTransactionPlanType(String transactionPlanType) {
        this.transactionPlanType = transactionPlanType;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVoucherExists(String voucherExists) {
        this.voucherExists = voucherExists;
    }
}
