/*
 * Plain factory methods with no caching: those that call a constructor give a new instance on each
 * call, so a caller that wants one shared instance must keep the result. The AppDB from
 * provideDatabase is the source of the two DAO providers, and the UserRepository from
 * provideConfigRepository feeds provideFeatureValidator, so those are built first. Both ApiService
 * providers ask the given RetrofitInstance to create the service, which gives it that instance's
 * base URL, token header and converters.
 */
package app.di

import analytics.AnalyticsTracker
import app.http.RetrofitInstance
import app.network.ApiService
import app.network.PaymentLinkApi
import app.network.SalesApi
import app.repository.MerchantRepository
import app.repository.TransactionRepository
import app.repository.UserRepository
import app.result.SchedulerProvider
import app.validation.FeatureValidator
import br.com.cylafen.CylaFen
import br.com.cylafen.data.local.database.AppDB
import br.com.cylafen.data.local.database.daos.FunctionDao
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao
import br.com.cylafen.data.local.database.daos.ProductDao
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Data-layer providers: the database and its DAOs, the API services, the repositories.
 */
class DataModule {

    fun provideAnalytics(cash: CylaFen): AnalyticsTracker = AnalyticsTracker

    fun provideApi(service: RetrofitInstance): ApiService = service.create(ApiService::class.java)

    /**
     * Gives the same kind of service as provideApi; Retrofit builds the proxy from the interface's
     * annotations.
     */
    fun provideService(service: RetrofitInstance): ApiService = service.create(ApiService::class.java)

    /**
     * The UserRepository combines the API with the product, function and merchant-feature DAOs,
     * the SchedulerProvider and Firebase Remote Config.
     */
    fun provideConfigRepository(
        cash: CylaFen,
        services: ApiService,
        productDao: ProductDao,
        functionDao: FunctionDao,
        merchantFeatureDao: MerchantFeatureDao,
        prefs: SchedulerProvider,
        remoteConfig: FirebaseRemoteConfig
    ) = UserRepository(cash, services, productDao, functionDao, merchantFeatureDao, prefs, remoteConfig)

    fun provideCoordinator(cash: CylaFen, api: ApiService, prefs: SchedulerProvider) = MerchantRepository(api)

    fun provideDatabase(cash: CylaFen): AppDB = AppDB.getDatabase(cash)

    /**
     * Both DAOs come from the AppDB that provideDatabase returns.
     */
    fun provideFunctionDao(db: AppDB): FunctionDao = db.functionDao()

    fun provideMerchantFeatureDao(db: AppDB): MerchantFeatureDao = db.merchantFeatureDao()

    fun provideFeatureValidator(repository: UserRepository) = FeatureValidator(repository)

    /**
     * TransactionRepository talks to the sales and payment-link interfaces rather than ApiService,
     * along with the product DAO.
     */
    fun provideRepository(cash: CylaFen, auth: SalesApi, sync: PaymentLinkApi, prefs: SchedulerProvider, productDao: ProductDao) =
        TransactionRepository(cash, auth, sync, prefs, productDao)
}
