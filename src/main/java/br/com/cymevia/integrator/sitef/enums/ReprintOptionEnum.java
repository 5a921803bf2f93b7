/*
 * Reprint choices numbered 1 to 3, with the numbers read through getOption.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum ReprintOptionEnum {

    MERCHANT(1), CUSTOMER(2), FULL(3);

    private int option;

    ReprintOptionEnum(int option) {
        this.option = option;
    }

    public int getOption() {
        return option;
    }
}
