/*
 * Two constants holding a short code: CONFIRM is 1 and REVERSE is 0.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum FinalizeEnum {

    CONFIRM(1),
    REVERSE(0);

    private final short id;

    FinalizeEnum(int id) {
        this.id = (short) id;
    }

    public short getId() {
        return id;
    }

}
