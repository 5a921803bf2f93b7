/*
 * Maps product ids to string resources describing each product, with a lookup from id back to
 * entry.
 */
package br.com.cylafen.data.enums

import br.com.saudeservice.R

enum class ProductEnum (val id: Long, val description: Int){

    PINPAD_PC(1L, R.string.pinpad_pc_description),
    ECOMMERCE_WEB(2L, R.string.ecommerce_web_description),
    INVITE(3L, R.string.invite_description),
    PINPAD_MOBILE(5L, R.string.pinpad_mobile_description),
    ECOMMERCE_MOBILE(6L, R.string.ecommerce_mobile_description),
    POS(7L, R.string.pos_description);

    companion object{
        /**
         * The ids skip 4, so getById(4), getById(null) and any id above 7 all return null.
         */
        fun getById(id: Long?): ProductEnum? {
            for(st in values()){
                if(st.id == id){
                    return st
                }
            }
            return null
        }
    }
}
