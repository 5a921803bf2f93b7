package br.com.cylafen.data.enums

/**
 * Who pays the transfer of a separated payment (SeparatedPaymentDTO.docPayer).
 */
enum class DocPayerEnum(val id: Long) {
    CYMEVIA(1L)
}
