/*
 * Lists the outcome classes of an operation, each paired with a numeric id.
 */
package br.com.cymevia.integrator.core.enums;

public enum OperationStatusEnum {
	SUCCESS(0),
	ABORTED(2),
	ERROR(3),
	FAILED(4),
	NONE(5);

	private Integer id;

	OperationStatusEnum(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}
}
