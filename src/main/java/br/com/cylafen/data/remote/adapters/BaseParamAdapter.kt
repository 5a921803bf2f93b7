/*
 * Moshi adapter that writes a BaseParamsDTO as the string its toHttpParams returns.
 */
package br.com.cylafen.data.remote.adapters

import br.com.cylafen.data.remote.dto.BaseParamsDTO
import com.squareup.moshi.ToJson

class BaseParamAdapter {
    @ToJson
    fun toJson(param: BaseParamsDTO) = param.toHttpParams()
}
