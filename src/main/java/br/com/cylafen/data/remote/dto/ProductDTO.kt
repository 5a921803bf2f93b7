/*
 * Wraps one product, given as a Long, in a serializable data class.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class ProductDTO(val product: Long) : Serializable
