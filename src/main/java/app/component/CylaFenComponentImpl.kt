package app.component

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.di.DataModule
import app.di.DomainModule
import app.di.ProvideApiFactory
import app.di.ProvideCacheFactory
import app.di.ProvideConfigRepositoryFactory
import app.di.ProvideControllerFactory
import app.di.ProvideCoordinatorFactory
import app.di.ProvideDatabaseFactory
import app.di.ProvideFunctionDaoFactory
import app.di.ProvideMapperFactory
import app.di.ProvideMerchantFeatureDaoFactory
import app.di.ProvideMoshiFactory
import app.di.ProvideNetworkClientFactory
import app.di.ProvidePreferencesFactory
import app.di.ProvideRepositoryFactory
import app.di.ProvideSecurityFactory
import app.di.ProvideSessionManagerFactory
import app.di.ProvideSettingsFactory
import app.di.ProvideSyncerFactory
import app.di.ProvideTokenStoreFactory
import app.di.ProvideUseCaseFactory
import app.di.UtilModule
import app.di2.ViewModelFactory
import app.http.RetrofitInstance
import app.network.PaymentLinkApi
import app.network.SalesApi
import app.payments2.UserPermissionsUseCase
import br.com.cylafen.CylaFen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.android.AndroidInjector
import dagger.internal.DoubleCheck
import splash.SplashViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * The hand-written component (no annotation processor): it holds the modules and the providers
 * of the app's graph, builds the view-model factory over every view model, and injects the
 * screens' @Inject view-model factory fields.
 */
class CylaFenComponentImpl private constructor(private val app: CylaFen) : CylaFenComponent {

    class Builder : CylaFenComponent.Builder {
        private var cylaFen: CylaFen? = null

        override fun setCylaFen(cylaFen: CylaFen): CylaFenComponent.Builder = apply { this.cylaFen = cylaFen }

        override fun build(): CylaFenComponent = CylaFenComponentImpl(checkNotNull(cylaFen) { "CylaFen must be set" })
    }

    private val dataModule = DataModule()
    private val domainModule = DomainModule()
    private val utilModule = UtilModule()

    // One of each for the app: settings, JSON, Retrofit and its APIs, database, repositories.
    private val cylaFen = Provider { app }
    private val settings = DoubleCheck.provider(ProvideSettingsFactory.create(utilModule))
    private val moshi = DoubleCheck.provider(ProvideMoshiFactory.create(utilModule))
    private val retrofit = DoubleCheck.provider(Provider { RetrofitInstance(app, moshi.get()) })
    private val apiService = DoubleCheck.provider(ProvideApiFactory.create(dataModule, retrofit))
    private val salesApi = DoubleCheck.provider(Provider { retrofit.get().create(SalesApi::class.java) })
    private val paymentLinkApi = DoubleCheck.provider(Provider { retrofit.get().create(PaymentLinkApi::class.java) })
    private val database = DoubleCheck.provider(ProvideDatabaseFactory.create(dataModule, cylaFen))
    private val productDao = Provider { database.get().productDao() }
    private val functionDao = ProvideFunctionDaoFactory.create(dataModule, database)
    private val merchantFeatureDao = ProvideMerchantFeatureDaoFactory.create(dataModule, database)
    private val remoteConfig = Provider { FirebaseRemoteConfig.getInstance() }
    private val userRepository = DoubleCheck.provider(
        ProvideConfigRepositoryFactory.create(dataModule, cylaFen, apiService, productDao, functionDao, merchantFeatureDao, settings, remoteConfig)
    )
    private val transactionRepository = DoubleCheck.provider(
        ProvideRepositoryFactory.create(dataModule, cylaFen, salesApi, paymentLinkApi, settings, productDao)
    )
    private val merchantRepository = DoubleCheck.provider(ProvideCoordinatorFactory.create(dataModule, cylaFen, apiService, settings))
    private val featureValidator = ProvideMapperFactory.create(dataModule, userRepository)
    private val userPermissions = Provider { UserPermissionsUseCase(app, userRepository.get()) }

    // Use cases.
    private val transactionFetcher = ProvideCacheFactory.create(domainModule, transactionRepository)
    private val fetchSuppliers = ProvideControllerFactory.create(domainModule, merchantRepository)
    private val cancellationTypeResolver = ProvideNetworkClientFactory.create(domainModule)
    private val cancellationReasons = ProvidePreferencesFactory.create(domainModule)
    private val brandFeesSplitter = ProvideSecurityFactory.create(domainModule)
    private val cancellationDeadlineChecker = ProvideSessionManagerFactory.create(domainModule)
    private val transactionSyncer = ProvideSyncerFactory.create(domainModule, transactionRepository)
    private val installmentFeeCalculator = ProvideTokenStoreFactory.create(domainModule)
    private val allProductsBrandFees = ProvideUseCaseFactory.create(domainModule, transactionRepository)

    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to Provider { SplashViewModel(app, userRepository.get(), userPermissions.get()) },
        AuthViewModel::class.java to Provider { AuthViewModel(app, userRepository.get()) },
    )

    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(viewModels)

    /** Sets the view-model factory into each @Inject field of that type, up the screen's class chain. */
    private val screenInjector = AndroidInjector<Any> { screen ->
        var type: Class<*>? = screen.javaClass
        while (type != null) {
            type.declaredFields
                .filter { it.isAnnotationPresent(Inject::class.java) && it.type == ViewModelProvider.Factory::class.java }
                .forEach { it.isAccessible = true; it.set(screen, viewModelFactory) }
            type = type.superclass
        }
    }

    override fun getScreenBuilder() = object : ScreenProvider.Builder {
        override fun build() = object : ScreenProvider {
            override fun getFragment(): AndroidInjector<Fragment> = AndroidInjector { screenInjector.inject(it) }
            override fun getActivity(): AndroidInjector<Activity> = AndroidInjector { screenInjector.inject(it) }
        }
    }

    override fun inject(cylaFen: CylaFen) {
        cylaFen.screenInjector = screenInjector
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
