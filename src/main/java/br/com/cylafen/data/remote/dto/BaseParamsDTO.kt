/*
 * Serializable interface whose default methods render an implementer as HTTP parameters, either as
 * text or as a map.
 */
package br.com.cylafen.data.remote.dto

import java.io.Serializable
import util.HttpParamsUtils

interface BaseParamsDTO : Serializable {
    var parameterName: String?

    fun toHttpParams(): String = HttpParamsUtils.objectToHttpParams(parameterName, this)

    /**
     * For example, "a=1&b=x%20y" maps to {a=1, b=x y}. A pair without = throws.
     */
    fun toMapParams(): Map<String, String> = toHttpParams().replace("%20", " ").replace("%2B", "+").split("&").associate {
        val data = it.split("=")
        data[0] to data[1]
    }
}
