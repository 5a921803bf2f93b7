/*
 * Lists receivables periods, each with an index equal to its declaration position from 0 to 8.
 * Entries can be found by index or by constant name.
 */
package br.com.cylafen.data.enums

enum class ReceivablesPeriodEnum (val index: Int){
    TODAY(0),
    YESTERDAY(1),
    TOMORROW(2),
    NEXT7(3),
    LAST7(4),
    NEXT_MONTH(5),
    NEXT30DAYS(6),
    CURRENT_MONTH(7),
    PERIOD(8);

    companion object{
        fun getByIndex(index: Int?): ReceivablesPeriodEnum? {
            for(rpe in values()){
                if(rpe.index==index){
                    return rpe
                }
            }
            return null
        }

        /**
         * Matches the constant name exactly and with case. Unlike valueOf, an unknown or null name
         * such as "today" gives null instead of throwing.
         */
        fun getByName(name: String?): ReceivablesPeriodEnum? {
            for(rpe in values()){
                if(rpe.name==name){
                    return rpe
                }
            }
            return null
        }
    }
}
