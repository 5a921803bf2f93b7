/*
 * Names four terminal states; the enum has no fields or lookup methods.
 */
package br.com.cylafen.data.enums

enum class TerminalStateEnum {
    ONLINE,
    ONLINE_DIFFERENT_ACCOUNT,
    OFFLINE,
    UNKNOWN
}
