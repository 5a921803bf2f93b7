/*
 * Holds the status states of a card-payment client, each pairing a message string resource with an
 * animated drawable and a flag telling whether that animation should loop. getByName turns a
 * status name received as text back into a constant, and the getters supply the message, drawable
 * and looping flag to whatever displays the status.
 */
package br.com.cylafen.data.enums;

import br.com.saudeservice.R;

public enum ClientStatusEnum {
    /**
     * Most states, CONNECTED and CONNECTING included, use the processing drawable; the distinct
     * drawables mark the error, card insertion, password and card removal states.
     */
    CONNECTED(R.string.message_client_connected, R.drawable.avd_processing, true),
    NOT_CONNECTED(R.string.message_client_not_connected, R.drawable.avd_error, false),
    CONNECTING(R.string.message_connecting, R.drawable.avd_processing, true),
    AWAITING_CARD(R.string.message_awaiting_card, R.drawable.avd_insert_card, true),
    AWAITING_CARD_NUMBER(R.string.message_awaiting_card_number, R.drawable.avd_processing, true),
    AWAITING_LAST_FOUR(R.string.message_awaiting_last_four, R.drawable.avd_processing, true),
    /**
     * Shares its message and drawable with AWAITING_LAST_FOUR, so only the constant itself tells a
     * retry apart from the first prompt.
     */
    AWAITING_LAST_FOUR_TRY_AGAIN(R.string.message_awaiting_last_four, R.drawable.avd_processing, true),
    AWAITING_SECURITY_CODE(R.string.message_awaiting_security_code, R.drawable.avd_processing, true),
    /**
     * This is one of only two states whose animation does not repeat; the other is NOT_CONNECTED.
     */
    AWAITING_PASSWORD(R.string.message_awaiting_password, R.drawable.avd_password, false),
    COMMUNICATING_WITH_ACQUIRER(R.string.message_communicating_acquirer, R.drawable.avd_processing, true),
    REQUESTING_AUTHORIZATION(R.string.message_requesting_authorization, R.drawable.avd_processing, true),
    REMOVE_CARD(R.string.message_remove_card, R.drawable.avd_remove_card, true),
    AWAITING_CONFIRMATION(R.string.message_awaiting_confirmation, R.drawable.avd_processing, true);

    private int resId;
    private int drawableId;
    private boolean repeatAnimation;

    ClientStatusEnum(int resId, int drawableId, boolean repeatAnimation) {
        this.resId = resId;
        this.drawableId = drawableId;
        this.repeatAnimation = repeatAnimation;
    }

    /* **************************************************************************************************** */
    /*                                                  Statics                                             */
    /* **************************************************************************************************** */
        public static ClientStatusEnum getByName(String name) {
        // Compares the exact, case-sensitive constant name, e.g. "REMOVE_CARD"; "remove_card", an
        // unknown name or null gives null.
        for (ClientStatusEnum cse : ClientStatusEnum.values()) {
            if (cse.name().equals(name)) {
                return cse;
            }
        }

        return null;
    }

    /* **************************************************************************************************** */
    /*                                                 Getters                                              */
    /* **************************************************************************************************** */
    public int drawableId() {
        return drawableId;
    }

    public boolean repeatAnimation() {
        return repeatAnimation;
    }

    public int resId() {
        return resId;
    }
}
