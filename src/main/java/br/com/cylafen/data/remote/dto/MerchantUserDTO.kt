/*
 * Holds a merchant user's name, e-mail and status, plus an optional transient callback.
 */
package br.com.cylafen.data.remote.dto

class MerchantUserDTO(
        var name: String,
        var email: String,
        var status: String,
        @Transient var listener:((MerchantUserDTO)->Unit)? = null)
