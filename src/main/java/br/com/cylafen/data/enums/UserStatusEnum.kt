/*
 * Lists user account states, each with a numeric id and a string resource for its label.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.R

enum class UserStatusEnum(var id:Long, var description: Int) {
    UNBLOCKED(1, R.string.UNBLOCKED),
    BLOCKED(2, R.string.BLOCKED),
    REMOVED(3, R.string.REMOVED);

    companion object {
        /**
         * Compares against the constant's name, not its id or label, and is case-sensitive. For
         * example, "BLOCKED" returns BLOCKED, while "blocked" returns null.
         */
        fun getEnum(status: String): UserStatusEnum?{
            UserStatusEnum.values().forEach {
                if (it.name == status){
                    return it
                }
            }
            return null
        }
    }
}
