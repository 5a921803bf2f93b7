/*
 * Holds a split template's code, its value as text, and a fee-charging flag.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

class SplitTemplateDTO(val code: String, val value: String, val chargeFees: Boolean) : Serializable
