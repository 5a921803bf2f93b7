/*
 * Checked exception carrying only a message, declared by the socket read and validate methods.
 */
package br.com.cymevia.integrator.vspague;

public class VSPagueRelayException extends Exception {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = -600844853058098863L;

	public VSPagueRelayException(String message) {
		super(message);
	}

}
