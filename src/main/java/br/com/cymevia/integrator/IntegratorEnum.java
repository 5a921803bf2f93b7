/*
 * Numeric ids for the two integrators. get scans the constants and returns null for an unknown or
 * null id, since no stored id equals null.
 */
package br.com.cymevia.integrator;

/**
 * Enum com os integradores disponíveis para acesso na classe.
 *
 */
public enum IntegratorEnum {

    VSPAGUE(1L), SITEF(5L);

    private Long id;

    IntegratorEnum(Long id) {
        this.id = id;
    }

    public static IntegratorEnum get(Long id) {

        for (IntegratorEnum integratorEnum : IntegratorEnum.values()) {
            if (integratorEnum.id().equals(id)) {
                return integratorEnum;
            }
        }

        return null;
    }

    public Long id() {
        return this.id;
    }
}
