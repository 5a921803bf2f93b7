/*
 * Wraps the fee results of a plan as a list with one entry per product.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class PlanFeesReturnDTO(val productBrandFees: List<ProductBrandFeesDTO>) : Serializable
