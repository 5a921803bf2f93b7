/*
 * Describes one listed transaction by its number, value and installment count, all kept as strings
 * behind plain accessors.
 */
package br.com.cylafen.data.remote.dto;

public class BadAnticipationsDTO {

	/**
	 * Installment count is a String here, while InstallmentDetailsDTO keeps its count as a Long.
	 */
	private String installmentsNumber;

	private String transactionNumber;

	private String transactionValue;

	public String getInstallmentsNumber() {
		return installmentsNumber;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public String getTransactionValue() {
		return transactionValue;
	}

	public void setInstallmentsNumber(String installmentsNumber) {
		this.installmentsNumber = installmentsNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public void setTransactionValue(String transactionValue) {
		this.transactionValue = transactionValue;
	}

}
