/*
 * Holds a simulated installment total and whether tax applies, defaulting to no tax.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable
import java.math.BigDecimal

data class SimulatorInstallmentResultDTO(
    val totalValue: BigDecimal,
    val hasTax: Boolean = false
) : Serializable
