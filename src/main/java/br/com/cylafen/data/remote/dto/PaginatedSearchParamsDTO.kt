/*
 * Carries paging and ordering for a remote search, defaulting to start 0 with a limit of 20,
 * sorted by date in descending order, with dir and sort held as enum strings.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.DirectionEnum
import br.com.cylafen.data.enums.OrderByEnum
import java.io.Serializable

data class PaginatedSearchParamsDTO (
    var limit: Int = DEFAULT_LIMIT,
    var start: Int = DEFAULT_START,
    var dir: String? = DEFAULT_DIRECTION_ENUM.toString(),
    var sort: String? = DEFAULT_ORDER_ENUM.toString(),
) : Serializable {
    /**
     * Resets only the paging values and keeps the current dir and sort.
     */
    fun resetStartLimit(){
        start = DEFAULT_START
        limit = DEFAULT_LIMIT
    }

    companion object {
        const val DEFAULT_LIMIT = 20
        const val DEFAULT_START = 0
        val DEFAULT_DIRECTION_ENUM = DirectionEnum.DESC
        val DEFAULT_ORDER_ENUM = OrderByEnum.date
    }
}
