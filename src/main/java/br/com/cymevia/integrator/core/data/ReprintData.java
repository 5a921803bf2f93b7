/*
 * Adds to AdministrationData a single reprint option from ReprintOptionEnum, which stays null
 * until setReprintOptionEnum is called.
 */
package br.com.cymevia.integrator.core.data;

import br.com.cymevia.integrator.sitef.enums.ReprintOptionEnum;

public class ReprintData extends AdministrationData {

    private ReprintOptionEnum reprintOptionEnum;

    public ReprintData(String host, Integer port) {
        super(host, port);
    }

    public ReprintOptionEnum getReprintOptionEnum() {
        return this.reprintOptionEnum;
    }

    public void setReprintOptionEnum(ReprintOptionEnum reprintOptionEnum) {
        this.reprintOptionEnum = reprintOptionEnum;
    }
}
