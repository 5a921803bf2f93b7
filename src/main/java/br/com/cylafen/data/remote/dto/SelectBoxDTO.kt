/*
 * One selectable option with an id and optional label; new instances start checked.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class SelectBoxDTO(val id: String, val desc: String?, var isChecked: Boolean = true) :
    Serializable
