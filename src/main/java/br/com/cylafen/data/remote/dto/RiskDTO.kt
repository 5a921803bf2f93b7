/*
 * Wraps a single risk value carried as plain text.
 */
package br.com.cylafen.data.remote.dto

data class RiskDTO(val risky: String)
