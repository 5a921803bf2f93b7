package app.di

import app.result.SchedulerProvider
import br.com.cylafen.data.enums.MerchantFeaturesEnum
import br.com.cylafen.data.remote.adapters.BaseParamAdapter
import br.com.cylafen.data.remote.adapters.BigDecimalAdapter
import br.com.cylafen.data.remote.adapters.CylaFenAdapterFactory
import br.com.cylafen.data.remote.adapters.DateAdapter
import br.com.cylafen.data.remote.adapters.EncodeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

class UtilModule {

    /**
     * The app's JSON: params DTOs as their toHttpParams text (BaseParamAdapter must come before
     * the factory that hands every subtype to it), BigDecimal as text, the server's dates, line
     * feeds as %0A, unknown merchant features as UNKNOWN_FEATURE, Kotlin classes by reflection.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(BaseParamAdapter())
        .add(CylaFenAdapterFactory())
        .add(BigDecimalAdapter)
        .add(Date::class.java, DateAdapter())
        .add(EncodeAdapter())
        .add(
            MerchantFeaturesEnum::class.java,
            EnumJsonAdapter.create(MerchantFeaturesEnum::class.java).withUnknownFallback(MerchantFeaturesEnum.UNKNOWN_FEATURE)
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    fun provideSettings(): SchedulerProvider = SchedulerProvider()
}
