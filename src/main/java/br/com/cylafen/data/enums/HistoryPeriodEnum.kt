/*
 * Two lookups turn a list position or a stored name back into a period, giving null for null or
 * unknown input; for example, getByIndex(7) is null.
 */
package br.com.cylafen.data.enums

/**
 * index is the position in R.array.date_filter_options.
 */
enum class HistoryPeriodEnum(val index: Int) {
    TODAY(0),
    YESTERDAY(1),
    LAST7(2),
    CURRENT_MONTH(3),
    LAST_MONTH(4),
    LAST30DAYS(5),
    PERIOD(6);

    companion object {
        fun getByIndex(index: Int?): HistoryPeriodEnum? = values().firstOrNull { it.index == index }

        fun getByName(name: String?): HistoryPeriodEnum? = values().firstOrNull { it.name == name }
    }
}
