/*
 * Wraps a single code string in a Serializable value object.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class FunctionDTO (val code: String): Serializable {
}
