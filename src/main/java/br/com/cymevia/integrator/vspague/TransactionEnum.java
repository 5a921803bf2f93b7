/*
 * Transaction kinds, each tied to a Portuguese description; the resolve-pendency workflow requests
 * ADM_PENDENCY.
 */
package br.com.cymevia.integrator.vspague;

public enum TransactionEnum{
	
	CARD_SALE("Cartao Vender"),		ADM_CANCEL("Administracao Cancelar"),
	ADM_PENDENCY("Administracao Pendente"), ADM_REPRINT("Administracao Reimprimir");
	
	private String description;
	
	private TransactionEnum(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
