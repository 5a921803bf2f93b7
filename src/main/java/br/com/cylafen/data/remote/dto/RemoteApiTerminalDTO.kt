/*
 * Keeps terminal fields as raw strings and converts status and operating system to enums only when
 * asked.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.OperationalSystemTypeEnum
import br.com.cylafen.data.enums.TerminalStateEnum
import java.io.Serializable

class RemoteApiTerminalDTO(
    val macAddress: String? = null,
    val computerName: String? = null,
    val terminalId: String,
    val terminalStatus: String,
    val operationalSystem: String? = null
    ) :
    Serializable {

    /**
     * Null or blank yields null; any other text must exactly match a constant name, or valueOf
     * throws.
     */
    fun operationalSystemEnum(): OperationalSystemTypeEnum? =
        if (operationalSystem.isNullOrBlank()) null else OperationalSystemTypeEnum.valueOf(operationalSystem)

    /**
     * Unlike the operating system, status has no null guard, so an unmatched name throws here.
     */
    fun terminalStateEnum(): TerminalStateEnum = TerminalStateEnum.valueOf(terminalStatus)
}
