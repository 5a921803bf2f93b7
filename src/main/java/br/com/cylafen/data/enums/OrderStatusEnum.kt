/*
 * Ties three order status ids, 1 to 3, to colour resources and resolves ids back to statuses or
 * colours.
 */
package br.com.cylafen.data.enums

import androidx.annotation.ColorRes
import br.com.saudeservice.R

enum class OrderStatusEnum ( val id: Long, @ColorRes val color: Int){

    APPROVED(1, R.color.ev_status_green),
    CANCELED(2, R.color.ev_status_red),
    PENDING(3, R.color.ev_status_orange);

    companion object{
        /**
         * Returns ev_status_gray for a null or unknown id such as 4, so the caller always gets a
         * colour.
         */
        fun getColor(id: Long?): Int {
            for(st in values()){
                if(st.id == id){
                    return st.color
                }
            }
            return R.color.ev_status_gray
        }

        /**
         * Runs the same search as getColor but returns null instead of a fallback.
         */
        fun getStatus(id: Long?): OrderStatusEnum? {
            for(st in values()){
                if(st.id == id){
                    return st
                }
            }
            return null
        }
    }
}
