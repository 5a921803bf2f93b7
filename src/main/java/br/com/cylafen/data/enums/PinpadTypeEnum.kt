package br.com.cylafen.data.enums

/**
 * Stored by ordinal in PREFERENCE_PINPAD_CONNECTION, so USB stays 0 and BLUETOOTH 1.
 */
enum class PinpadTypeEnum {
    USB,
    BLUETOOTH
}
