/*
 * Static converters from raw text fields to the integrator's enums, dates and strings. The enum
 * lookups scan values() in declaration order and return the first match, or null when the input is
 * null, empty or unmatched. cardTypeConverter instead falls back to PaymentMethodEnum.OTHER. The
 * date helpers delegate to DateHelper with fixed patterns.
 */
package br.com.cymevia.integrator.sitef;

import br.com.cymevia.integrator.core.enums.AcquirerEnum;
import br.com.cymevia.integrator.core.enums.CardNetworkEnum;
import br.com.cymevia.integrator.core.helper.DateHelper;
import br.com.cymevia.integrator.sitef.enums.PaymentMethodEnum;
import br.com.cymevia.integrator.sitef.enums.SubAcquirerDataEnum;

import java.util.Date;

public class SitefConverters {

    public static AcquirerEnum acquirerConverter(String acquirerCode) {
        if (acquirerCode != null && !acquirerCode.equals("")) {
            // parseInt is not guarded here, so text such as " 12" throws NumberFormatException;
            // "012" parses to 12 and matches code 12 through Integer.equals.
            Integer acquirer = Integer.parseInt(acquirerCode);
            for (AcquirerEnum a : AcquirerEnum.values()) {
                if (a.getSitefAcquirerCode() != null && a.getSitefAcquirerCode().equals(acquirer)) {
                    return a;
                }
            }
        }
        return null;
    }

    public static CardNetworkEnum cardNetworkConverter(String intCode) {
        if (intCode != null && !intCode.equals("")) {
            // Matches on getSitefPaymentBrandCode; non-numeric input throws NumberFormatException,
            // the same as in acquirerConverter.
            Integer acquirer = Integer.parseInt(intCode);
            for (CardNetworkEnum c : CardNetworkEnum.values()) {
                if (c.getSitefPaymentBrandCode() != null && c.getSitefPaymentBrandCode().equals(acquirer)) {
                    return c;
                }
            }
        }
        return null;
    }

    public static PaymentMethodEnum cardTypeConverter(String type) {
        if (type == null) {
            return PaymentMethodEnum.OTHER;
        }
        PaymentMethodEnum cardType;
        // Non-numeric text returns OTHER, and so does a number for which PaymentMethodEnum.get
        // returns null.
        try {
            cardType = PaymentMethodEnum.get(Integer.parseInt(type));
        } catch (NumberFormatException e) {
            return PaymentMethodEnum.OTHER;
        }
        return cardType != null ? cardType : PaymentMethodEnum.OTHER;
    }

    public static Date dateTimeConverter(String dateStr) {
        // Expects compact year-first text in yyyyMMddHHmmss order; text that cannot be parsed
        // yields null through DateHelper.parseDate.
        return DateHelper.parseDate(dateStr, DateHelper.FULL_INVERTED_COMPACT_24H_FORMAT);
    }

    public static String formatDateTimeToDDMMYYYY(Date date) {
        return DateHelper.formatDate(date, DateHelper.SHORT_DATE_COMPACT_FORMAT);
    }

    public static String formatDateTimeToMMYY(Date date) {
        return DateHelper.formatDate(date, DateHelper.SHORT_SHORT_DATE_COMPACT_FORMAT);
    }

    public static String formatSecurityCode(String securityCode) {
        if ("N".equals(securityCode)) {
            securityCode = "0";
        } else if ("I".equals(securityCode)) {
            securityCode = "1";
        }

        return securityCode;
    }

    public static String formatSubAcquirerParam(SubAcquirerDataEnum dataEnum, String value) {
        // A null or empty value produces an empty string rather than an entry with zero length.
        if (value == null || value.length() == 0) {
            return "";
        }
        // The value is cut to the enum's length limit; for example, with a limit of 5, index 3 and
        // value ABCDEFG, len is 5 and the result is 0305ABCDE.
        int len = Math.min(dataEnum.getLength().intValue(), value.length());
        value = value.substring(0, len);
        return String.format(SitefConstants.SUBACQUIRER_DATA_FORMAT, new Object[] { dataEnum.getIndex(), Integer.valueOf(len), value });
    }

    public static CardNetworkEnum institutionNameConverter(String intName) {
        if (intName != null && !intName.equals("")) {
            // The name is trimmed first. For each constant, exact equality with getInstitutionName
            // is tried before getRedeInstitutionName, which is used as a regular expression that
            // String.matches requires to cover the whole name.
            intName = intName.trim();
            for (CardNetworkEnum c : CardNetworkEnum.values()) {
                if (c.getInstitutionName() != null && intName.equals(c.getInstitutionName())) {
                    return c;
                }

                if (c.getRedeInstitutionName() != null && intName.matches(c.getRedeInstitutionName())) {
                    return c;
                }
            }
        }
        return null;
    }
}
