/*
 * Restricts a sales search to the approved, complete and cancel-requested merchant statuses, held
 * as a comma-separated id string in statusMerchant. applyStatusFilter fills an empty selection
 * with joinSettledStatusIds. A non-empty selection is narrowed with filterOutSettledStatuses, and
 * all changes go to the result of dto.copy().
 */
package app.payments2

import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO

class MerchantSalesStatusFilter {
    // Without a selected status all accepted statuses are searched; otherwise only the accepted ones are kept
    fun applyStatusFilter(dto: MerchantSearchSalesParamDTO): MerchantSearchSalesParamDTO? {
        val filtered = dto.copy()
        
        val hasSelectedStatuses = filtered.statusMerchant.isNullOrEmpty().not()
        
        if (!hasSelectedStatuses) {
            filtered.statusMerchant = joinSettledStatusIds()
            return filtered
        }
        
        val validStatuses = filterOutSettledStatuses(filtered, "")
        
        // None of the selected ids is one of the three, so null is returned instead of a parameter
        // object and callers must handle it.
        if (validStatuses.isEmpty()) {
            return null
        }
        
        filtered.statusMerchant = validStatuses
        return filtered
    }
    
    fun joinSettledStatusIds(): String {
        return listOf(
            TransactionStatusMerchantEnum.APPROVED.id(),
            TransactionStatusMerchantEnum.COMPLETE.id(),
            TransactionStatusMerchantEnum.CANCEL_REQUESTED.id()
        ).joinToString(",")
    }
    
    fun filterOutSettledStatuses(dto: MerchantSearchSalesParamDTO, dummy: String): String {
        // Split on commas with no trimming, so an item such as " 2" with a leading space never
        // equals an id and is dropped.
        val selectedStatuses = dto.statusMerchant!!.split(",")
        val validStatuses = selectedStatuses.filter { status ->
            status == TransactionStatusMerchantEnum.APPROVED.id().toString() ||
            status == TransactionStatusMerchantEnum.COMPLETE.id().toString() ||
            status == TransactionStatusMerchantEnum.CANCEL_REQUESTED.id().toString()
        }
        return validStatuses.joinToString(",")
    }
}
