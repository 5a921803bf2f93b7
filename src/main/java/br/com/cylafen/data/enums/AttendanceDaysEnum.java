/*
 * Holds weekday constants with the string ids "1" for Monday through "7" for Sunday and their
 * label resources. A static block fills three maps keyed by name, id and resource id, and getById
 * reads the id map.
 */
package br.com.cylafen.data.enums;

import android.annotation.SuppressLint;

import br.com.saudeservice.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AttendanceDaysEnum {
    MONDAY("1", R.string.contact_monday),
    TUESDAY("2", R.string.contact_tuesday),
    WEDNESDAY("3", R.string.contact_wednesday),
    THURSDAY("4", R.string.contact_thursday),
    FRIDAY("5", R.string.contact_friday),
    SATURDAY("6", R.string.contact_saturday),
    SUNDAY("7", R.string.contact_sunday);

    private static final Map<String, AttendanceDaysEnum> lookup = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private static final Map<String, AttendanceDaysEnum> lookupId = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, AttendanceDaysEnum> lookupResId = new HashMap<>();

    static {
        for (AttendanceDaysEnum ade : EnumSet.allOf(AttendanceDaysEnum.class)) {
            // The key is toString(), which for these constants is the constant name, e.g.
            // "MONDAY".
            lookup.put(ade.toString(), ade);
            lookupId.put(ade.id(), ade);
            lookupResId.put(ade.resId(), ade);
        }
    }

    private String id;
    private int resId;

    AttendanceDaysEnum(String id, int resId) {
        this.id = id;
        this.resId = resId;
    }

    public static AttendanceDaysEnum getById(String id) {
        // Looks up the exact string: getById("1") returns MONDAY, while "01", "8" or null return
        // null.
        return lookupId.get(id);
    }

    public String id() {
        return id;
    }

    public int resId() {
        return resId;
    }
}
