package br.com.cylafen.data.enums

import java.math.BigDecimal

/**
 * The merchant's anticipated payment profile. multiplier is the share of the transaction value
 * that splits may reach; a profile without anticipation has none.
 */
enum class AnticipatedPaymentProfileEnum(val multiplier: BigDecimal?) {
    NONE(null),
    ANTICIPATED(BigDecimal("1.1"));

    companion object {
        /**
         * An unknown name gives NONE.
         */
        fun byType(name: String): AnticipatedPaymentProfileEnum = values().firstOrNull { it.name == name } ?: NONE
    }
}
