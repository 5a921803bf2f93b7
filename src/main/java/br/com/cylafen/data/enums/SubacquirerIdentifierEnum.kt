/*
 * Holds one identifier string per product flavor and picks the one for the flavor this app was
 * built with.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.BuildConfig
import org.apache.log4j.Logger

enum class SubacquirerIdentifierEnum(val identifierString: String) {

    SAUDESERVICE("SauServ*"),
    EVO("EVO*"),
    FINPET("PET*");

    companion object{
        /**
         * BuildConfig.FLAVOR is fixed at build time, so the result never changes while the app
         * runs, and "cylafen" maps to EVO. An unlisted flavor logs an error through log4j and then
         * throws, so each build flavor needs its own branch here.
         */
        fun identifierByProductFlavor(): String {
            return when {
                BuildConfig.FLAVOR == "cylafen" -> {
                    EVO.identifierString
                }
                BuildConfig.FLAVOR == "saudeservice" -> {
                    SAUDESERVICE.identifierString
                }
                BuildConfig.FLAVOR == "finpet" -> {
                    FINPET.identifierString
                }
                else -> {
                    Logger.getLogger(Companion::class.java).error("Flavor não encontrado")
                    throw Exception("Flavor não encontrado")
                }
            }
        }
    }
}
