/*
 * One in-time state and three expired states of a cancellation deadline.
 */
package br.com.cylafen.data.enums

enum class CancellationDeadlineTypeEnum {
    WITHIN_TIME_LIMIT,
    STONE_EXPIRED,
    REDE_EXPIRED,
    CIELO_EXPIRED
}
