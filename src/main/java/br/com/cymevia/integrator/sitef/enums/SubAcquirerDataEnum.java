/*
 * Gives each sub-acquirer data field a fixed index, running from 0 to 13 with no gaps, and a
 * length limit: for example, 2 for UF and 99 for EMAIL.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum SubAcquirerDataEnum {
    FANTASY_NAME(0, 22),
    ADDRESS(1, 48),
    CITY(2, 13),
    UF(3, 2),
    COUNTRY(4, 3),
    ZIPCODE(5, 10),
    MCC(6, 4),
    DOCUMENT(7, 14),
    PHONE(8, 11),
    SOFTWARE_DESCRIPTOR(9, 22),
    EMAIL(10, 99),
    FULL_MERCHANT_NAME(11, 60),
    TYPE(12, 1),
    MERCHANT_CODE(13, 15);

    private final Integer index;
    private final Integer length;

    SubAcquirerDataEnum(int index, int length) {
        this.index = index;
        this.length = length;
    }

    public Integer getIndex() {
        return index;
    }

    public Integer getLength() {
        return length;
    }
}
