/*
 * Holds the merchant plan types keyed by numeric id 0 or 1, with a static map built once for
 * lookup by id.
 */
package br.com.cylafen.data.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum MerchantPlanTypeEnum {
    STANDARD(0L),
    PAGSERVICE(1L);

    private static final Map<Long, MerchantPlanTypeEnum> lookup = new HashMap<>();
    static {
        for (MerchantPlanTypeEnum mpte : EnumSet.allOf(MerchantPlanTypeEnum.class)) {
            lookup.put(mpte.id(), mpte);
        }
    }

    private Long id;

    MerchantPlanTypeEnum(Long id) {
        this.id = id;
    }

    public static MerchantPlanTypeEnum get(Long id) {
        // Returns null for null or for any id without a constant, e.g. 2L.
        return lookup.get(id);
    }

    public String getDescription() {
        // The description is just the constant name, e.g. "STANDARD".
        return toString();
    }

    public Long getId() {
        return id();
    }

    public Long id() {
        return id;
    }
}
