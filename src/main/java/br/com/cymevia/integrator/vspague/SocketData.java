/*
 * Base for messages exchanged over the socket; subclasses supply setSequential. The two fields
 * marked ParamIgnore hold integrator-side state that formatOutgoing skips when serialising.
 * updateIntegratorData maps a message text to a MessageEnum through getByPattern, falling back to
 * NONE when nothing matches, and derives the integrator state from that value. getMessageValue
 * also yields NONE while unset.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;

public abstract class SocketData {

	@ParamIgnore
	private IntegratorStateEnum integratorState;
	
	@ParamIgnore
	private MessageEnum messageValue;
	
	public IntegratorStateEnum getIntegratorState() {
		return integratorState;
	}
	
	public MessageEnum getMessageValue() {
		if(messageValue == null)
			messageValue = MessageEnum.NONE;
		return messageValue;
	}
	
	public abstract void setSequential(Integer sequential);
	
	public void setIntegratorState(IntegratorStateEnum integratorState) {
		this.integratorState = integratorState;
	}
	
	public void setMessageValue(MessageEnum messageValue) {
		this.messageValue = messageValue;
	}
	
	public void updateIntegratorData(String mensagem) {
		MessageEnum messageValue = MessageEnum.NONE;
		MessageEnum messageEnum = MessageEnum.getByPattern(mensagem);
		if(messageEnum != null)
			messageValue = messageEnum;
		this.messageValue = messageValue;
		integratorState = this.messageValue.getIntegratorState();
	}
	
}
