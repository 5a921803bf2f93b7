package br.com.cymevia.integrator.sitef.enums;

/**
 * How the card is read; the id is the answer to the menu "1:MAGNETICO/CHIP;2:DIGITADO;".
 */
public enum CreditCardTypeEnum {

    MAGNETIC_CHIP(1), TYPED(2);

    private Integer id;

    CreditCardTypeEnum(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
