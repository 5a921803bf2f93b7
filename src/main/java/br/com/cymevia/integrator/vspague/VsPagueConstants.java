/*
 * Shared constants; CLIENT_VERSION goes into the ForegroundData request the resolve-pendency
 * workflow writes.
 */
package br.com.cymevia.integrator.vspague;

public class VsPagueConstants {

	public static final String APPLICATION_NAME = "CymeVia";
	public static final String CLIENT_VERSION = "3.1";
	public static final int VALUE_SCALE = 2;
	
}
