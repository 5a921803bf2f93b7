package br.com.cylafen.data.enums

/**
 * The terminal's operating system, as the server names it.
 */
enum class OperationalSystemTypeEnum {
    POS,
    WINDOWS_7,
    WINDOWS_8,
    WINDOWS_10,
    WINDOWS_11;

    companion object {
        val windowsOperationalSystems = listOf(WINDOWS_7, WINDOWS_8, WINDOWS_10, WINDOWS_11)
    }
}
