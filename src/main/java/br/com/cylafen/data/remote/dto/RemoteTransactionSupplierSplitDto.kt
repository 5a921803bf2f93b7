/*
 * One supplier's share of a transaction split, with the amount held as BigDecimal.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable
import java.math.BigDecimal

data class RemoteTransactionSupplierSplitDto(
    var supplierId: String,
    var supplierName: String?,
    var splitValue: BigDecimal?,
    // not required
    var applyChargeFee: Boolean? = false,
) : Serializable
