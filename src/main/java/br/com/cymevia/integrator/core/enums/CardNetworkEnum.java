package br.com.cymevia.integrator.core.enums;

import br.com.cymevia.integrator.IntegratorEnum;
import br.com.cymevia.integrator.core.helper.ProductDTO;

import java.util.Arrays;
import java.util.List;

/**
 * Enum com os codigos das bandeiras
 */
public enum CardNetworkEnum {

    /**
     * The order inside each array matters: getProduct returns the first entry that matches the
     * acquirer. For VISA_CREDITO with CIELO it returns "VISA CREDITO-Cielo" in production and
     * "CREDITO-Cielo" in test.
     */
    VISA_CREDITO (1, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "VISA CREDITO-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard"),
            new ProductDTO(AcquirerEnum.CIELO, "CREDITO-Cielo", true)},
            new ProductDTO[]{new ProductDTO(AcquirerEnum.CIELO, "CREDITO")},
            1, "VISA", "^VISA$"),

    VISA_ELECTRON (2, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "VISA ELECTRON-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Debito-Redecard"),
            new ProductDTO(AcquirerEnum.CIELO, "DEBITO-Cielo", true)},
            new ProductDTO[]{new ProductDTO(AcquirerEnum.CIELO, "VISA ELECTRON")},
            20002, "VISA ELECTRON", "^VISA ELECTRON NA$"),

    MASTERCARD (3, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "MASTERCARD-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard"),
            new ProductDTO(AcquirerEnum.CIELO, "MASTERCARD CREDITO-Cielo", true)},
            2, "MASTERCARD", "^MASTERCARD$"),

    /**
     * The regex accepts either of the two names. The other patterns are anchored to one exact
     * name.
     */
    MAESTRO (4, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "MAESTRO-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Debito-Redecard"),
            new ProductDTO(AcquirerEnum.CIELO, "Debito-Cielo", true)},
            20001, "MAESTRO", "^(MAESTROCP|MASTERCARD DEBIT)$"),

    /**
     * AMEX, DINERS, HIPERCARD and SOROCRED have no institution names and no SITEF product list.
     * Their getters return null.
     */
    AMEX (5, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "AMEX-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard")},
            4, null, null),

    DINERS (6, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "DINERS CREDITO-Cielo")},
            3, null, null),

    HIPERCARD (7, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard")},
            12, null, null),

    SOROCRED (9, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "SOROCRED CREDITO-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard")},
            15, null, null),

    /**
     * Ids are not ordinals (8, 10 and 12 are skipped), so look constants up with getById, never
     * with ordinal().
     */
    ELO (11, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "ELO CREDITO-Cielo"),
            new ProductDTO(AcquirerEnum.REDE, "Credito-Redecard")},
            new ProductDTO[]{new ProductDTO(AcquirerEnum.CIELO, "ELO CREDITO")},
            31, "ELO CREDITO", "^ELO CREDITO$"),

    ELO_DEBITO (13, new ProductDTO[]{
            new ProductDTO(AcquirerEnum.CIELO, "ELO DEBITO-Cielo"),
            new ProductDTO(AcquirerEnum.CIELO, "Debito-Cielo", true),
            new ProductDTO(AcquirerEnum.REDE, "Debito-Redecard")},
            20032, "ELO DEBITO", "^ELO DEBITO$");

    private final Integer id;
    private final List<ProductDTO> vsPagueProducts;
    private final List<ProductDTO> sitefProducts;
    private final Integer sitefPaymentBrandCode;
    private final String institutionName;
    private final String redeInstitutionName;

    /**
     * Constroi a bandeira
     * @param id código da bandeira na base do projeto
     * @param vsPagueDtos lista de meios de pagamento do VSPague para essa bandeira
     * @param sitefPaymentBrandCode código da bandeira no SITEF
     * @param institutionName identificador da instituição
     * @param redeInstitutionName identificador da instituição na rede
     */
    private CardNetworkEnum(int id, ProductDTO[] vsPagueDtos, Integer sitefPaymentBrandCode, String institutionName,
                            String redeInstitutionName) {

        this.id = id;
        // Arrays.asList gives a fixed-size list, so add or remove on the returned list throws
        // UnsupportedOperationException.
        this.vsPagueProducts = Arrays.asList(vsPagueDtos);
        // Networks built with this constructor have no SITEF products. getSitefProducts() returns
        // null, and getProduct returns null for any integrator other than VSPAGUE.
        this.sitefProducts = null;
        this.sitefPaymentBrandCode = sitefPaymentBrandCode;
        this.institutionName = institutionName;
        this.redeInstitutionName = redeInstitutionName;
    }

    /**
     * Constroi a bandeira
     * @param id código da bandeira na base do projeto
     * @param vsPagueDtos lista de meios de pagamento do VSPague para essa bandeira
     * @param sitefDtos lista de meios de pagamento do SITEF para essa bandeira
     * @param sitefPaymentBrandCode código da bandeira no SITEF
     * @param institutionName identificador da instituição
     * @param redeInstitutionName identificador da instituição na rede
     */
    private CardNetworkEnum(int id, ProductDTO[] vsPagueDtos, ProductDTO[] sitefDtos, Integer sitefPaymentBrandCode,
                            String institutionName, String redeInstitutionName) {

        this.id = id;
        this.vsPagueProducts = Arrays.asList(vsPagueDtos);
        this.sitefProducts = Arrays.asList(sitefDtos);
        this.sitefPaymentBrandCode = sitefPaymentBrandCode;
        this.institutionName = institutionName;
        this.redeInstitutionName = redeInstitutionName;
    }

    /**
     * Busca o enum da bandeira baseando-se no código
     * @param id da bandeira
     * @return o enum da bandeira referente ao ID, caso não encontre retorna null
     */
    public static CardNetworkEnum getById(Integer id) {

        // Returns null for an unknown id or a null id.
        for (CardNetworkEnum cne : CardNetworkEnum.values()) {
            if (cne.getId().equals(id)) {
                return cne;
            }
        }
        return null;
    }

    /**
     * Código interno da bandeira na base do projeto
     * @return bandeira
     */
    public Integer getId() {
        return id;
    }

    /**
     * Nome da lógica de instituição
     * @return nome da lógica de instituição
     */
    public String getInstitutionName() {
        return institutionName;
    }

    /**
     * Retorna o produto no software integrado correspondente ao enum de acordo com o integrador passado
     * @param ie de um integrador
     * @param ae de uma adquirente
     * @param isTest se é um ambiente de teste
     * @return produto correspondente
     */
    public String getProduct(IntegratorEnum ie, AcquirerEnum ae, Boolean isTest) {

        // A null isTest means production.
        if (isTest == null) {
            isTest = false;
        }
        List<ProductDTO> prodList;

        // Any integrator other than VSPAGUE, including null, uses the SITEF list.
        if (IntegratorEnum.VSPAGUE.equals(ie)) {
            prodList = getVsPagueProducts();
        } else {
            prodList = getSitefProducts();
        }

        if (prodList != null && !prodList.isEmpty()) {

            for (ProductDTO dto : prodList) {
                // The first pass needs both the acquirer and the test flag to match exactly.
                if (dto.getAcquirer() == ae && dto.getIsTest().equals(isTest)) {
                    return dto.getProduct();
                }
            }

            // Only in test mode, fall back to any product of the acquirer whatever its flag. For
            // example, AMEX with CIELO in test gives "AMEX-Cielo". Production never falls back to
            // test-only entries.
            if (isTest) {
                for (ProductDTO dto : prodList) {
                    if (dto.getAcquirer() == ae) {
                        return dto.getProduct();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Nome da lógica de instituição na rede
     * @return nome da lógica de instituição na rede
     */
    public String getRedeInstitutionName() {
        return redeInstitutionName;
    }

    public Integer getSitefPaymentBrandCode() {
        return sitefPaymentBrandCode;
    }

    /**
     * Retorna a lista de produtos para essa banderia no SITEF
     * @return produtos
     */
    public List<ProductDTO> getSitefProducts() {
        return sitefProducts;
    }

    /**
     * Retorna a lista de produtos para essa banderia no VsPague
     * @return produtos
     */
    public List<ProductDTO> getVsPagueProducts() {
        return vsPagueProducts;
    }
}
