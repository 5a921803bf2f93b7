/*
 * Holds notification kinds, each tying a numeric id to a short message resource, a longer message
 * resource and an intent action string.
 */
package br.com.cylafen.data.enums;

import br.com.saudeservice.R;

public enum NotificationEnum {
    /**
     * The first three kinds share the short sales-summary message and the same action, and they
     * take their long message from plural resources, so a caller must choose the form by a
     * quantity. The other kinds use plain strings.
     */
    DAILY(0, R.string.small_sales_summary, R.plurals.notify_daily, "br.com.cylafen.INTENT_HISTORY_SELECTED"),
    WEEKLY(1, R.string.small_sales_summary, R.plurals.notify_weekly, "br.com.cylafen.INTENT_HISTORY_SELECTED"),
    MONTHLY(2, R.string.small_sales_summary, R.plurals.notify_monthly, "br.com.cylafen.INTENT_HISTORY_SELECTED"),
    NO_TRANSACTIONS(3, R.string.small_no_transactions, R.string.notify_no_transactions, "br.com.cylafen.INTENT_NEW_SALE_SELECTED"),
    ANTICIPATE(4, R.string.small_anticipate, R.string.notify_anticipate, "br.com.cylafen.INTENT_RECEIVABLE_SELECTED"),
    EXEMPT(5, R.string.small_exempt, R.string.notify_exempt, "br.com.cylafen.INTENT_NEW_SALE_SELECTED");

    private int id;
    private int message;
    private int bigMessage;
    private String intent;

    NotificationEnum(int id, int message, int bigMessage, String intent) {
        this.id = id;
        this.message = message;
        this.bigMessage = bigMessage;
        this.intent = intent;
    }

    public int getBigMessage() {
        return bigMessage;
    }

    public int getId() {
        return id;
    }

    public String getIntent() {
        return intent;
    }

    public int getMessage() {
        return message;
    }
}
