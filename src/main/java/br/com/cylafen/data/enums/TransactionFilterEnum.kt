/*
 * Links each transaction filter to an R.id resource and a label string resource, with a lookup
 * from that id.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.R

/**
 * R.id values are generated at build time, so an id saved by one build need not match the same
 * filter in another build.
 */
enum class TransactionFilterEnum(val id: Int, val stringId: Int) {

    DATE(R.id.menu_filter_date, R.string.menu_filter_date),
    STATUS(R.id.menu_filter_status, R.string.menu_filter_status),
    CLIENT_NAME(R.id.menu_filter_name, R.string.menu_filter_name),
    VALUE(R.id.menu_filter_value, R.string.menu_filter_value),
    USER(R.id.menu_filter_user, R.string.menu_filter_user),
    NUMBER(R.id.menu_filter_number, R.string.menu_filter_number),
    CLEAR_FILTERS(R.id.menu_clear_filters, R.string.menu_clear_filters);

    companion object {

        /**
         * Returns null for any id that is not one of the seven resources listed above.
         */
        fun getById(id: Int): TransactionFilterEnum? {
            for (type in TransactionFilterEnum.values()) {
                if (type.id == id) {
                    return type
                }
            }
            return null
        }
    }
}
