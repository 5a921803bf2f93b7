/*
 * Serializable data class of nine mutable nullable strings: login credentials plus device and app
 * version details.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable

data class AuthenticateParamsDTO(

    var login: String?,
    var password: String?,
    var osID: String?,
    var serialNumber: String?,
    var model: String?,
    var versionCode: String?,
    var versionName: String?,
    var osVersion: String?,
    var operatingSystem: String?,

) : Serializable
