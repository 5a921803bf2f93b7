/*
 * The four cancellation modes an order can carry, DISABLED among them.
 */
package br.com.cylafen.data.enums

enum class OrderCancellationTypeEnum {
    DISABLED,
    PIPEFY_CANCELLATION,
    PINPAD_CANCELLATION,
    ABORTION
}
