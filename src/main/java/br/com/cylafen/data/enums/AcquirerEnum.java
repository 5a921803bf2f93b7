/*
 * Maps numeric acquirer ids to local constants, each paired with the integrator library's acquirer
 * constant. Several local acquirers share the integrator's CIELO entry, so the mapping into the
 * integrator is many-to-one and cannot be reversed uniquely.
 */
package br.com.cylafen.data.enums;

public enum AcquirerEnum {
    CIELO(1L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    REDECARD(2L, br.com.cymevia.integrator.core.enums.AcquirerEnum.REDE),
    GETNET(3L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    DIRECAO(4L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    HIPERCARD(5L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    AURA(6L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    SOROCRED(7L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    BANRISUL(8L, br.com.cymevia.integrator.core.enums.AcquirerEnum.BANRISUL),
    AMEX(9L, br.com.cymevia.integrator.core.enums.AcquirerEnum.CIELO),
    /**
     * The ids are not contiguous: no constant has id 10, so get(10L) returns null.
     */
    STONE(11L, br.com.cymevia.integrator.core.enums.AcquirerEnum.STONE);


    private Long id;
    private br.com.cymevia.integrator.core.enums.AcquirerEnum integratorAcquirer;

    AcquirerEnum(Long id, br.com.cymevia.integrator.core.enums.AcquirerEnum integratorAcquirer) {
        this.id = id;
        this.integratorAcquirer = integratorAcquirer;
    }

    public static AcquirerEnum get(Long id) {
        for (AcquirerEnum ae : AcquirerEnum.values()) {
            // Calls equals on the constant's id, so a null argument or an id with no constant
            // gives null rather than an exception.
            if (ae.id().equals(id)) {
                return ae;
            }
        }

        return null;
    }

    public br.com.cymevia.integrator.core.enums.AcquirerEnum getIntegratorAcquirer() {
        return integratorAcquirer;
    }

    public Long id() {
        return id;
    }
}
