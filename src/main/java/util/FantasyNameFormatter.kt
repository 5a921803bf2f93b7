package util

/**
 * The name shown on the cardholder's statement: the sub-acquirer identifier of this build followed
 * by the merchant's fantasy name, e.g. "SauServ*" and "Clinica" give "SauServ*Clinica". The
 * integrator cuts it to the length the acquirer takes.
 */
object FantasyNameFormatter {

    @JvmStatic
    fun format(identifier: String, fantasyName: String?): String = identifier + fantasyName.orEmpty()
}
