/*
 * Three bare constants, DATE, STRING and INTEGER, carrying no data.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum FieldTypeFormatEnum {

    DATE, STRING, INTEGER;

}
