/*
 * Lists order expiration choices by day count and gives each a short chip label and a longer
 * description, both as Android string resource ids. A day count held elsewhere is turned back into
 * an entry with getByNumberOfDays, and that entry then supplies its texts.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.R

enum class OrderExpirationDateEnum( val numberOfDays: Int,) {

    ONE_DAY(1),
    TWO_DAYS(2),
    SEVEN_DAYS(7),
    FIFTEEN_DAYS(15),
    /**
     * ETERNAL uses 0 days, so a lookup by 0 yields ETERNAL rather than an order that expires at
     * once.
     */
    ETERNAL(0);

    fun getChipText(): Int {
        return when(this){
            ONE_DAY -> R.string.expiration_chip_days_one
            TWO_DAYS -> R.string.expiration_chip_days_two
            SEVEN_DAYS -> R.string.expiration_chip_days_seven
            FIFTEEN_DAYS -> R.string.expiration_chip_days_fifteen
            ETERNAL -> R.string.expiration_chip_days_eternal
        }
    }

    fun getDescription(): Int {
        return when(this){
            ONE_DAY -> R.string.expiration_days_one
            TWO_DAYS -> R.string.expiration_days_two
            SEVEN_DAYS -> R.string.expiration_days_seven
            FIFTEEN_DAYS -> R.string.expiration_days_fifteen
            ETERNAL -> R.string.expiration_days_eternal
        }
    }

    companion object{
        /**
         * Searches in declaration order. It returns null for null or for any count other than 1,
         * 2, 7, 15 or 0, so 30 gives null.
         */
        fun getByNumberOfDays(numberOfDays: Int?): OrderExpirationDateEnum? {
            for(st in values()){
                if(st.numberOfDays == numberOfDays){
                    return st
                }
            }
            return null
        }
    }
}
