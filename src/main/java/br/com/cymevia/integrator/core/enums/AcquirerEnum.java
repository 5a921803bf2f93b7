package br.com.cymevia.integrator.core.enums;

import br.com.cymevia.integrator.core.helper.PaymentMeanDTO;

/**
 * Enum com os códigos das adquirentes (SITEF)
 */
public enum AcquirerEnum {

    CIELO (1, "Cielo", new PaymentMeanDTO("1-A vista", "3-Financ.Loja"),
            new PaymentMeanDTO("A VISTA", "FINANC. LOJA"), 125),

    REDE (2, "Redecard", new PaymentMeanDTO("A vista", "Parcelado", "Estabelecimento"),
            new PaymentMeanDTO("A VISTA", "PARCELADO PELO ESTABELECIMENTO"), 5),

    /**
     * BANRISUL and STONE have no VsPague payment mean, so getVsPaguePaymentMean() returns null for
     * them and callers must handle that.
     */
    BANRISUL (8, "Banrisul", null, new PaymentMeanDTO("A Vista", "Parcelado pelo Estabelecimento"), 21),

    STONE (11, "Stone", null, new PaymentMeanDTO("A Vista", "Parcelado pelo Estabelecimento"), 265);

    private final Integer id;
    private final String description;
    private final PaymentMeanDTO vsPaguePaymentMean;
    private final PaymentMeanDTO sitefPaymentMean;
    private final Integer sitefAcquirerCode;

    /**
     * @param id código da adquirente no VSPAGUE
     */
    private AcquirerEnum(int id, String description, PaymentMeanDTO vsPaguePaymentMean,
                         PaymentMeanDTO sitefPaymentMean, Integer sitefAcquirerCode) {
        // The int id is boxed here, so getId() is never null and getById can call equals on it
        // without a null check.
        this.id = id;
        this.description = description;
        this.vsPaguePaymentMean = vsPaguePaymentMean;
        this.sitefPaymentMean = sitefPaymentMean;
        this.sitefAcquirerCode = sitefAcquirerCode;
    }

    /**
     * Busca a adquirente a partir do código
     * @param id de uma adquirente
     * @return a adquirente
     */
    public static AcquirerEnum getById(Integer id) {

        // Linear scan over all constants. It returns null when no id matches, including when id is
        // null.
        for (AcquirerEnum ae : AcquirerEnum.values()) {
            if (ae.getId().equals(id)) {
                return ae;
            }
        }
        return null;
    }

    /**
     * Retorna a descrição da adquirente
     * @return descrição
     */
    public String getDescription() {
        return description;
    }

    /**
     * Retorna o código atribuído à adquirente
     * @return código
     */
    public Integer getId() {
        return id;
    }

    public Integer getSitefAcquirerCode() {
        return sitefAcquirerCode;
    }

    public PaymentMeanDTO getSitefPaymentMean() {
        return sitefPaymentMean;
    }

    /**
     * Retorna o DTO de meio de pagamento para essa adquirente no VsPague
     * @return dto para o VsPague
     */
    public PaymentMeanDTO getVsPaguePaymentMean() {
        return vsPaguePaymentMean;
    }
}
