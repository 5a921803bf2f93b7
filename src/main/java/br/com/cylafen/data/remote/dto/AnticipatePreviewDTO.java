/*
 * Holds a preview built from string totals, a credit date, a list of MerchantBankAccountDTO and a
 * list of BadAnticipationsDTO. Plain getters and setters read and write each field with no
 * conversion, so amounts and dates stay as the strings they were given.
 */
package br.com.cylafen.data.remote.dto;

import java.util.List;

public class AnticipatePreviewDTO {

	private String totalValue;

	private String totalAnticipate;

	private String creditDate;

	private List<MerchantBankAccountDTO> accounts;

	private List<BadAnticipationsDTO> badAnticipations;

	public List<MerchantBankAccountDTO> getAccounts() {
		return accounts;
	}

	public List<BadAnticipationsDTO> getBadAnticipations() {
		return badAnticipations;
	}

	public String getCreditDate() {
		return creditDate;
	}

	public String getTotalAnticipate() {
		return totalAnticipate;
	}

	public String getTotalValue() {
		return totalValue;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getAccounts; the same holds for setBadAnticipations.
	 */
	public void setAccounts(List<MerchantBankAccountDTO> accounts) {
		this.accounts = accounts;
	}

	public void setBadAnticipations(List<BadAnticipationsDTO> badAnticipations) {
		this.badAnticipations = badAnticipations;
	}

	public void setCreditDate(String creditDate) {
		this.creditDate = creditDate;
	}

	public void setTotalAnticipate(String totalAnticipate) {
		this.totalAnticipate = totalAnticipate;
	}

	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

}
