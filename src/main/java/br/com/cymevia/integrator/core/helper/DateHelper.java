/*
 * Static helpers that format and parse java.util.Date values with SimpleDateFormat, using the
 * pattern constants declared here; both methods use the default locale and time zone.
 */
package br.com.cymevia.integrator.core.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    public static final String FULL_INVERTED_COMPACT_24H_FORMAT = "yyyyMMddHHmmss";
    public static final String FULL_24H_FORMAT = "dd/MM/yyyy HH:mm:ss.SSS";
    public static final String SHORT_TIME_COMPACT_24H_FORMAT = "HHmmss";
    public static final String SHORT_DATE_COMPACT_FORMAT = "ddMMyyyy";
    public static final String SHORT_SHORT_DATE_COMPACT_FORMAT = "MMyy";
    public static final String SHORT_DATE_INVERTED_COMPACT_FORMAT = "yyyyMMdd";

    public static String formatDate(Date date, String format) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe, so
        // these static methods can run concurrently without sharing one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    public static Date parseDate(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

}
