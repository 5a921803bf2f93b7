/*
 * Moshi adapter that writes each String with every newline replaced by %0A.
 */
package br.com.cylafen.data.remote.adapters

import com.squareup.moshi.ToJson

class EncodeAdapter {
    @ToJson fun toJson(param: String) = param.replace("\n", "%0A")
}
