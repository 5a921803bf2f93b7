/*
 * Two recurrence types are keyed by id, and getById returns null for any id other than 1 or 2.
 */
package br.com.cylafen.data.enums

enum class RecurrenceTypeEnum (val id: Long){

    MONTHLY(1),
    FLEXIBLE(2);

    companion object{
        fun getById(id: Long): RecurrenceTypeEnum? {
            for(rte in values()){
                if(rte.id == id)
                    return rte
            }
            return null
        }
    }
}
