/*
 * Names how card data was captured, each with a one-letter code returned by getDescription.
 */
package br.com.cymevia.integrator.core.enums;

public enum TransactionMethodEnum {
	CHIP("I"),
	TYPED("D"),
	MAG_STRIPE("M");

	private String description;

	TransactionMethodEnum(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
}
