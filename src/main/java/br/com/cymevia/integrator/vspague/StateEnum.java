/*
 * Single-bit flags with ids 1, 2, 4 and 8; getById returns the constant whose id matches, or null
 * for any other value.
 */
package br.com.cymevia.integrator.vspague;

public enum StateEnum {

	CONNECTED(0x01),
	CONFIGURED_WITH_PINPAD(0x02),
	PIN_PAD_FOUND(0x04),
	NEW_SETTINGS_RECEIVED(0x08);
	
	private Integer id;
	
	private StateEnum(Integer id) {
		this.id = id;
	}
	
	public static StateEnum getById(Integer id) {
		for(StateEnum state : StateEnum.values())
			if(state.getId() == id)
				return state;
		return null;
	}
	
	public Integer getId() {
		return id;
	}
	
}
