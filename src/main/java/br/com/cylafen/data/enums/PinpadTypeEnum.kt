package br.com.cylafen.data.enums

/**
 * Stored by ordinal in PREFERENCE_PINPAD_CONNECTION. BLUETOOTH comes first: the pinpad card and
 * the pinpad setting screen drop entry 0 on a device without Bluetooth.
 */
enum class PinpadTypeEnum {
    BLUETOOTH,
    USB
}
