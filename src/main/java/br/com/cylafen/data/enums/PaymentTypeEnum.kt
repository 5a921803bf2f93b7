/*
 * Pairs three payment types with the string codes "0", "1" and "2".
 */
package br.com.cylafen.data.enums

enum class PaymentTypeEnum(val type: String) {

    ESTABILISHMENT("0"),
    SUPPLIER("1"),
    PARTNER("2"),

}
