package br.com.cylafen.data.enums

/**
 * The ordinal is the adapters' view type.
 */
enum class CellTypeEnum {
    HEADER_CELL,
    BODY_CELL,
    LOADING_CELL
}
