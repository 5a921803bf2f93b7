package br.com.cymevia.integrator.core.enums;

/**
 * Enum com os tipos de resposta para uma confirmação
 */
public enum ConfirmationEnum {

    /**
     * Descriptions are written without accents ("Nao"), like the other texts in these enums.
     */
    YES ("Sim"),
    NO ("Nao");

    private String description;

    private ConfirmationEnum(String value) {
        this.description = value;
    }

    public String getDescription() {
        return description;
    }
}
