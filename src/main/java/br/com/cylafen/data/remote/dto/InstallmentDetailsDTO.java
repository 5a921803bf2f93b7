/*
 * Describes one installment with string amounts, dates, identifiers and status, plus a Long
 * installment count. It implements Serializable with a fixed serialVersionUID so instances written
 * by Java serialization can be read back as long as the class stays compatible. Each getter and
 * setter reads or writes its field directly, with no parsing or validation.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;

public class InstallmentDetailsDTO implements Serializable {

	/**
	 * Keep this value fixed; changing it makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7112872322913889027L;

	private String anticipateValue;

	private String date;

	private String dateMerchantPayment;

	private String installmentId;

	/**
	 * A String, distinct from the Long installmentsNumber below; the two fields are never
	 * synchronized.
	 */
	private String installmentNumber;

	private Long installmentsNumber;

	private String invoice;

	private String lendValue;

	private String merchantValue;

	/**
	 * Kept as text rather than a boolean, so any string is stored unchecked.
	 */
	private String notAnticipatable;

	private String separatedPaymentValue;

	private String status;

	public String getAnticipateValue() {
		return anticipateValue;
	}

	public String getDate() {
		return date;
	}

	public String getDateMerchantPayment() {
		return dateMerchantPayment;
	}

	public String getInstallmentId() {
		return installmentId;
	}

	public String getInstallmentNumber() {
		return installmentNumber;
	}

	public Long getInstallmentsNumber() {
		return installmentsNumber;
	}

	public String getInvoice() {
		return invoice;
	}

	public String getLendValue() {
		return lendValue;
	}

	public String getMerchantValue() {
		return merchantValue;
	}

	public String getNotAnticipatable() {
		return notAnticipatable;
	}

	public String getSeparatedPaymentValue() {
		return separatedPaymentValue;
	}

	public String getStatus() {
		return status;
	}

	public void setAnticipateValue(String anticipateValue) {
		this.anticipateValue = anticipateValue;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateMerchantPayment(String dateMerchantPayment) {
		this.dateMerchantPayment = dateMerchantPayment;
	}

	public void setInstallmentId(String installmentId) {
		this.installmentId = installmentId;
	}

	public void setInstallmentNumber(String installmentNumber) {
		this.installmentNumber = installmentNumber;
	}

	public void setInstallmentsNumber(Long installmentsNumber) {
		this.installmentsNumber = installmentsNumber;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setLendValue(String lendValue) {
		this.lendValue = lendValue;
	}

	public void setMerchantValue(String merchantValue) {
		this.merchantValue = merchantValue;
	}

	public void setNotAnticipatable(String notAnticipatable) {
		this.notAnticipatable = notAnticipatable;
	}

	/**
	 * Delegates to setInstallmentsNumber, so both setter names write the same installmentsNumber
	 * field and whichever runs last wins; for example, setInstallmentsNumber(3L) then this with 6L
	 * leaves 6.
	 */
	public void setNumberOfInstaments(Long numberOfInstallments) {
		this.setInstallmentsNumber(numberOfInstallments);
	}

	public void setSeparatedPaymentValue(String separatedPaymentValue) {
		this.separatedPaymentValue = separatedPaymentValue;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
