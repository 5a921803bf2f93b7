package app.http

import android.content.Context
import app.di.UtilModule
import app.extensions.getStringPreference
import br.com.cylafen.data.remote.dto.ResponseDTO
import com.squareup.moshi.Moshi
import config.ApiUrls
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException

/**
 * The one Retrofit of the app: base URL ApiUrls.URL_BASE, the stored session token as the "token"
 * header of every request, bare String answers read as text, everything else through the app's
 * Moshi, Rx2 Singles for the calls that return them. A refused call fails with the server's
 * message key (ResponseDTO.error, a ServerMessagesEnum name) as its message, which ErrorMapper
 * translates.
 */
class RetrofitInstance(
    private val context: Context,
    private val moshi: Moshi = UtilModule().provideMoshi()
) {

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = context.getStringPreference("br.com.cylafen.PREFERENCE_TOKEN")
            val request = chain.request()
            val response = chain.proceed(if (token == null) request else request.newBuilder().header("token", token).build())
            if (response.isSuccessful) response else throw serverError(response)
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiUrls.URL_BASE)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    private fun serverError(response: Response): IOException {
        val message = response.body?.string()
            ?.let { runCatching { moshi.adapter(ResponseDTO::class.java).fromJson(it)?.message }.getOrNull() }
        response.close()
        return IOException(message ?: "HTTP ${response.code}")
    }
}
