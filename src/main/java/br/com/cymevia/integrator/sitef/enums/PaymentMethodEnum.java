/*
 * Lists payment methods, each with a numeric id and a Portuguese description. get scans values()
 * and returns the constant with the matching id.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum PaymentMethodEnum {

    OTHER(0, "Outro"),
    DEBIT(1, "Debito"),
    CREDIT(2, "Credito");

    private final Integer id;
    private final String description;

    PaymentMethodEnum(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Ids outside 0 to 2 yield null rather than OTHER.
     */
    public static PaymentMethodEnum get(int id) {
        for (PaymentMethodEnum pme : PaymentMethodEnum.values()) {
            if (pme.getId() == id) {
                return pme;
            }
        }

        return null;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

}
