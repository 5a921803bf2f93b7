package br.com.cylafen.data.enums

/**
 * Merchant features sent by the server; a code this app does not know is read as UNKNOWN_FEATURE.
 */
enum class MerchantFeaturesEnum {
    UNKNOWN_FEATURE
}
