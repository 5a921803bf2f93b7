/*
 * Credit and debit payment methods, each with a one-character code, 'C' or 'D', and the matching
 * card type of the integrator library.
 */
package br.com.cylafen.data.enums;

import br.com.cymevia.integrator.core.enums.CardTypeEnum;

public enum PaymentMethodEnum {
    CREDIT('C', CardTypeEnum.CREDIT),
    DEBIT('D', CardTypeEnum.DEBIT);

    private Character charName;
    private CardTypeEnum cardTypeEnum;

    PaymentMethodEnum(Character charName, CardTypeEnum cardTypeEnum){
        this.charName = charName;
        this.cardTypeEnum = cardTypeEnum;
    }

    public Character charName() {
        return charName;
    }

    public CardTypeEnum getCardTypeEnum() {
        return cardTypeEnum;
    }
}
