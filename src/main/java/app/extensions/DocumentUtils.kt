package app.extensions

import org.apache.log4j.Logger

/**
 * --------------------------------------------------------------------------
 * Remove máscara de textos
 * --------------------------------------------------------------------------
 */
internal fun String.removeFormatting() = this.replace(".", "").replace("-", "")
    .replace("(", "")
    .replace(")", "")
    .replace("/", "")
    .replace(" ", "")
    .replace("*", "")

/**
 * --------------------------------------------------------------------------
 * Formata texto em formato de cpf ou cnpj
 * --------------------------------------------------------------------------
 */
internal fun String?.formatCpfOrCnpj(): String = this?.let {
    when {
        // Only dots and dashes are ignored when counting. Eleven characters or fewer get the CPF
        // mask, anything longer gets the CNPJ mask. Null input gives "".
        it.replace(".", "").replace("-", "").length <= 11 -> it.applyMask("###.###.###-##")
        else -> it.applyMask("##.###.###/####-##")
    }
}.orEmpty()

/**
 * --------------------------------------------------------------------------
 * Aplica uma máscara a uma String. Se o texto acabar antes da máscara,
 * retorna o que já foi formatado.
 * --------------------------------------------------------------------------
 */
internal fun String.applyMask(mask: String): String {
    // Only dots and dashes are removed. Any other character fills a '#' slot as if it were a
    // digit.
    val text = this.replace(".", "").replace("-", "")
    var index = 0
    var result = ""
    for (c in mask.toCharArray()) {
        try {
            result = if (c != '#') result + c else result + text[index++]
        } catch (ex: Exception) {
            Logger.getLogger("DocumentExtension").error(ex.message)
            break
        }
    }
    return result
}

/**
 * --------------------------------------------------------------------------
 * Formata um texto em formato de telefone
 * --------------------------------------------------------------------------
 */
internal fun String.formatPhone(): String = this.applyMask("(##) #####-####")
