/*
 * Maps the one-letter account code used in data, "P" or "C", to a savings or checking constant and
 * the string resource that describes that account type.
 */
package br.com.cylafen.data.enums;

import br.com.saudeservice.R;

public enum AccountTypeEnum {
    SAVINGS_ACC("P", R.string.savings_account_type),
    CHECKING_ACC("C", R.string.checking_account_type);

    /* value can only be P or C */
    private String value;

    /* the id of the description */
    private int desc;

    AccountTypeEnum(String value, int desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Scans both constants in turn; an unknown code or null matches nothing and returns null, e.g.
     * get("X") returns null.
     */
    public static AccountTypeEnum get(String value) {
        for (AccountTypeEnum ate : AccountTypeEnum.values()) {
            if (ate.getValue().equals(value)) {
                return ate;
            }
        }

        return null;
    }

    public int getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }
}
