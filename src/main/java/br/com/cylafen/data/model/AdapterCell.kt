/*
 * Pairs any content value with an optional, reassignable cell type.
 */
package br.com.cylafen.data.model

import br.com.cylafen.data.enums.CellTypeEnum

class AdapterCell<T>(var content: T, var type: CellTypeEnum? = null)
