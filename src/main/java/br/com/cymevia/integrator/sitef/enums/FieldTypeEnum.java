/*
 * Maps numeric field identifiers to constants, and a constant may also carry three optional names:
 * a converter, a target property and a formatter. A static map gives lookup by identifier, so get
 * resolves a raw field number and the getters then expose those names. All three names are null
 * whenever the one-argument constructor was used.
 */
package br.com.cymevia.integrator.sitef.enums;

import java.util.HashMap;
import java.util.Map;

public enum FieldTypeEnum {

    GENERIC_RESPONSE(-1),
    TRANSACTION_DATA(1),
    /**
     * Field 100 carries both a converter name and a target name. Entries such as 121 carry only a
     * target name, and 513 carries only a format name.
     */
    TRANSACTION_CARD_TYPE(100, "cardTypeConverter", "cardType", null),
    TRANSACTION_DATE_TIME(105, "dateTimeConverter", "date", null),
    TRANSATION_VOUCHER_FIRST_COPY(121, null, "receiptCustomer", null),
    TRANSATION_VOUCHER_SECOND_COPY(122, null, "receiptMerchant", null),
    CHANGE_VALUE(130),
    ACQUIRER_CODE(131, "acquirerConverter", "acquirer", null),
    CARD_TYPE(132, "cardNetworkConverter", "cardNetwork", null),
    NSU_SITEF(133, null, "nsuSitef", null),
    TRANSATION_NSU(134, null, "docNumber", null),
    TRANSATION_AUTHORIZATION(135, null, "authorizationNumber", null),
    TRANSATION_CARD_BIN(136, null, "cardBIN", null),
    INSTITUTION_NAME(156, "institutionNameConverter", "institutionName", null),
    TRANSACTION_MERCHANT_CODE(157, null, "merchantCode", null),
    SERVICE_TAX(504),
    TRANSACTION_INSTALLMENTS_NUMBER(505),
    CDCTRANSACTION_INSTALLMENTS_NUMBER(511),
    CARD_EXPIRATION_DATE(513, null, null, "formatDateTimeToMMYY"),
    EXTERNAL_CONNECTION_CERTIFICATE_PASSWORD(2428),
    CANCEL_CONFIRMATION(5013),
    GSURF_OTP(4090);

    private final Integer field;
    private final String convert;
    private final String save;
    private final String format;
    /**
     * Keyed by field number, so declaration order does not matter here and 4090 may follow 5013. A
     * repeated number would leave only the later constant reachable.
     */
    private static final Map<Integer, FieldTypeEnum> lookupField = new HashMap<>();

    FieldTypeEnum(int id) {
        this.field = id;
        this.convert = null;
        this.save = null;
        this.format = null;
    }

    FieldTypeEnum(int id, String convert, String save, String format) {
        this.field = id;
        this.convert = convert;
        this.save = save;
        this.format = format;
    }

    static {
        for (FieldTypeEnum fte : FieldTypeEnum.values()) {
            lookupField.put(fte.getField(), fte);
        }
    }

    /**
     * Unknown numbers, for example 2 or 999, return null.
     */
    public static FieldTypeEnum get(Integer id) {
        return lookupField.get(id);
    }

    public String getConvert() {
        return convert;
    }

    public Integer getField() {
        return field;
    }

    public String getFormat() {
        return format;
    }

    public String getSave() {
        return save;
    }
}
