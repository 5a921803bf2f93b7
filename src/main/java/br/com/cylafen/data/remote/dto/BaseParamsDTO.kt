package br.com.cylafen.data.remote.dto

import java.io.Serializable
import util.HttpParamsUtils

interface BaseParamsDTO : Serializable {
    fun getParameterName(): String
    fun setParameterName(value: String)

    fun toHttpParams(): String = HttpParamsUtils.objectToHttpParams(getParameterName(), this)

    /**
     * Only %20 and %2B are decoded: "a=x%20y&b=1" gives a="x y", b="1".
     */
    fun toMapParams(): Map<String, String> = toHttpParams().replace("%20", " ").replace("%2B", "+").split("&").associate {
        val data = it.split("=")
        data[0] to data[1]
    }
}
