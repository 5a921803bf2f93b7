/*
 * Lists service operations, such as the EXECUTE sent by the resolve-pendency workflow, each with a
 * Portuguese description.
 */
package br.com.cymevia.integrator.vspague;

public enum ServiceEnum {

	START("iniciar"),
	FINISH("finalizar"),
	CONSULT("consultar"),
	EXECUTE("executar"),
	ASK("perguntar");
	
	private String description;
	
	private ServiceEnum(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
