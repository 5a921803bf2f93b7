/*
 * Options for paging and acting on pending transactions. Each description is the text that
 * ResolvePendencyBackgroundCommunicator writes and looks for among the offered options.
 */
package br.com.cymevia.integrator.vspague;

public enum PendencyOptionEnum {

	FIRST("Primeira"),
	LAST("Ultima"),
	NEXT("Proxima"),
	PREVIOUS("Anterior"),
	CONFIRM("Confirmar"),
	UNDO("Desfazer"),
	CLOSE("Fechar");
	
	private String description;
	
	private PendencyOptionEnum(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
