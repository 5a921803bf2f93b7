/*
 * Moshi factory that sends every BaseParamsDTO subtype to the adapter Moshi resolves for the
 * BaseParamsDTO interface itself.
 */
package br.com.cylafen.data.remote.adapters

import br.com.cylafen.data.remote.dto.BaseParamsDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class CylaFenAdapterFactory : JsonAdapter.Factory {
    /**
     * Any other type yields null, so Moshi moves on to its next factory or built-in adapter.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi) = Types
        .getRawType(type)
        .takeIf(BaseParamsDTO::class.java::isAssignableFrom)
        ?.let<Class<*>, JsonAdapter<BaseParamsDTO>> {
            moshi.adapter(BaseParamsDTO::class.java)
        }
}
