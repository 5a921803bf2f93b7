/*
 * Holds the date period and supplier selection that the payment filter sheet reads and writes.
 */
package app.payments

import br.com.cylafen.data.enums.DatePeriod
import br.com.cylafen.data.enums.DatePeriodEnum
import br.com.cylafen.data.remote.dto.SupplierDTO

interface PaymentFilterViewModel {
    var datePeriod: DatePeriod<DatePeriodEnum>?
    var suppliers: List<SupplierDTO>
    fun clearFilters()
}
