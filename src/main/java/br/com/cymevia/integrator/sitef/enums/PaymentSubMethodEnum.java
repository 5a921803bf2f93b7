/*
 * Lists payment sub-methods, each with a numeric id and a display description. The ids are 0 and
 * 2, there is no constant for 1, and there is no reverse lookup.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum PaymentSubMethodEnum {

    IMEDIATE(0, "À vista"),
    FINANCED(2, "Parcelado");

    private final Integer id;
    private final String description;

    PaymentSubMethodEnum(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

}
