package br.com.cymevia.integrator.core.enums;

import br.com.cymevia.integrator.sitef.enums.SitefIntegratorFunctionEnum;

/**
 * Enum com os tipos de cartão
 */
public enum CardTypeEnum {

    /**
     * getFromDescription matches on description and returns the first match, so descriptions must
     * stay distinct when case is ignored.
     */
    CREDIT(1, "Credito", "Cartao de Credito", "CANCELAMENTO DE CARTAO DE CREDITO",
            SitefIntegratorFunctionEnum.CREDIT),

    DEBIT (2, "Debito", "Cartao de Debito", "CANCELAMENTO DE CARTAO DE DEBITO",
            SitefIntegratorFunctionEnum.DEBIT);

    private final Integer id;
    private final String description;
    private final String sitefPaymentMean;
    private final String sitefCancellationType;
    private final SitefIntegratorFunctionEnum sitefFunction;

    /**
     * Construtor do Enum
     * @param id código do tipo de cartão
     * @param description resumo do produto
     * @param sitefPaymentMean mensagem apresentada no SITEF
     * @param sitefCancellationType mensagem para de cancelamento do pagamento no SITEF
     * @param sitefFunction função correspondente no SITEF
     */
    private CardTypeEnum(Integer id, String description, String sitefPaymentMean, String sitefCancellationType,
                         SitefIntegratorFunctionEnum sitefFunction) {

        this.id = id;
        this.description = description;
        this.sitefPaymentMean = sitefPaymentMean;
        this.sitefCancellationType = sitefCancellationType;
        this.sitefFunction = sitefFunction;
    }

    /**
     * Com base na descrição do tipo de cartão, encontra o enum
     * @param description do produto
     * @return enum do produto, caso encontre
     */
    public static CardTypeEnum getFromDescription (String description) {

        // Case-insensitive, so "credito" and "CREDITO" both give CREDIT. Returns null for a null
        // or unknown description, because equalsIgnoreCase(null) is false.
        for (CardTypeEnum cte : CardTypeEnum.values()) {
            if (cte.getDescription().equalsIgnoreCase(description)) {
                return cte;
            }
        }
        return null;
    }

    /**
     * Retorna a descrição do tipo de cartão
     * @return descrição
     */
    public String getDescription () {
        return description;
    }

    /**
     * Retorna o código do tipo de cartão
     * @return código
     */
    public Integer getId() {
        return id;
    }

    /**
     * Mensagem apresentada no TEF para cancelar um tipo de pagamento
     * @return mensagem
     */
    public String getSitefCancellationType() {
        return sitefCancellationType;
    }

    /**
     * Função correspondente a operação no TEF
     * @return função da operação
     */
    public SitefIntegratorFunctionEnum getSitefFunction() {
        return sitefFunction;
    }

    /**
     * Mensagem apresentada no TEF para a tela de pagamento
     * @return mensagem
     */
    public String getSitefPaymentMean() {
        return sitefPaymentMean;
    }
}
