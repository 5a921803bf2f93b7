/*
 * Three bare constants, SHOW, SAVE and HIDE, carrying no data.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum ActionEnum {

    SHOW, SAVE, HIDE;

}
