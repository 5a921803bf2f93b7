/*
 * Wraps four ApiService calls: suppliers, the franchisee fee for a terminal serial, terminals, and
 * the anticipated payment profile. Each call is passed to request, which returns its outcome as a
 * Result.
 */
package app.repository

import app.result.Result
import app.result.request
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.RemoteApiTerminalDTO
import br.com.cylafen.data.remote.dto.SupplierDTO
import java.math.BigDecimal
import app.network.ApiService

class MerchantRepository(
    private val apiService: ApiService,
) {

    suspend fun suppliers(): Result<ListDTO<SupplierDTO>> = request { apiService.suppliers() }

    suspend fun franchiseesFee(terminalSn: String): Result<BigDecimal> = request { apiService.franchiseesFee(terminalSn) }

    suspend fun terminals(): Result<List<RemoteApiTerminalDTO>> = request { apiService.terminals() }

    suspend fun anticipatedPaymentProfile(): Result<String> = request { apiService.anticipatedPaymentProfile() }
}
