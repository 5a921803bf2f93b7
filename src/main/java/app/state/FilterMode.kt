package app.state

import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import java.util.Date

/**
 * [FilterMode] represents a filter that can be based on a date or on a transaction.
 * Each mode is named by its [filterMode] string.
 */

sealed class FilterMode {
    abstract val filterMode: String
    /**
     * These are plain classes, not data classes, so two modes with the same day or transaction are
     * not equal.
     */
    class ByDay(val day: Date) : FilterMode() {
        override val filterMode: String
            get() = "ByDay"
    }

    class ByTransaction(val transaction: MerchantTransactionDetailsDTO) : FilterMode() {
        override val filterMode: String
            get() = "ByTransaction"

    }

}
