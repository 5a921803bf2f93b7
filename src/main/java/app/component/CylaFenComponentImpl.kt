/*
 * Assembles the app's object graph by hand and serves it to screens. The Builder takes the app and
 * constructs the component, whose fields then initialize from top to bottom. They go in this
 * order: modules, memoized singletons such as Retrofit and the repositories, unscoped use-case
 * providers, the view-model provider map, and the factory over it. Screens are injected through
 * screenInjector, which inject(cylaFen) hands to the app and getScreenBuilder exposes for
 * activities and fragments. It uses a screen's own injector factory when its class is listed.
 * Otherwise it reflectively sets each @Inject ViewModelProvider.Factory field to viewModelFactory.
 */
package app.component

import android.app.Activity
import anticipation.AnticipatePreviewViewModel
import anticipation.AnticipateViewModel
import app.cancel.CancelTransactionClientDataViewModel
import app.cancel.CancelTransactionReasonViewModel
import app.cancel.CancelTransactionViewModel
import app.cancel.CancellationViewModel
import app.cancel.ContactEmailViewModel
import app.cancel.PartialCancellationViewModel
import app.cancel.TransactionCancelSummaryViewModel
import app.dashboard.PinpadViewModel
import app.history.HistoryViewModel
import app.orderdetails.AllOrdersViewModel
import app.orderdetails.ApprovedOrdersViewModel
import app.orderdetails.CanceledOrdersViewModel
import app.orderdetails.FilterViewModel
import app.orderdetails.OrderDetailsViewModel
import app.orderdetails.PendingOrdersViewModel
import app.paging.MerchantSalesDataSource
import app.paging.MerchantSalesDataSourceFactory
import app.paging.OrderDataSource
import app.paging.OrderDataSourceFactory
import app.paging.PaymentDataSource
import app.paging.PaymentDataSourceFactory
import app.payment.ReceiptSharingViewModel
import app.payment.TransactionDetailsViewModel
import app.payment.TransactionDetailsViewModel2
import app.payments.SupplierDetailsViewModel
import app.payments.SupplierListViewModel
import app.payments.SuppliersPaymentsListViewModel
import app.payments2.CreateMerchantOrderUseCase
import app.payments2.InstallmentCalculator
import app.payments2.InstallmentGrouper
import app.payments2.InstallmentOptionsBuilder
import app.payments2.MerchantPaymentViewModel
import app.payments2.MerchantSalesStatusFilter
import app.payments2.OrderListViewModel
import app.payments2.OrderPendingChecker
import app.payments2.PaymentsSummaryBuilder
import app.payments2.RemainingSplitBalanceUseCase
import app.payments2.SplitAmountCalculator
import app.payments2.SplitBundleFactory
import app.payments2.SplitFeeCalculator
import app.payments2.TransactionListViewModel
import app.receivables.SplitViewModel
import app.remotetransaction.RemoteTransactionInstallmentsViewModel
import app.remotetransaction.RemoteTransactionPaymentBrandViewModel
import app.remotetransaction.RemoteTransactionSplitViewModel
import app.remotetransaction.RemoteTransactionSummaryViewModel
import app.remotetransaction.RemoteTransactionTerminalViewModel
import app.remotetransaction.RemoteTransactionViewModel
import app.remotetransaction.RemoteTransactionViewModel2
import app.remotetransaction.SplitCollectViewModel
import app.sales.InstallmentOptionViewModel
import app.sales.PaymentMethodViewModel
import app.sales.PaymentViewModel
import app.settings.PinpadSettingViewModel
import app.simulator.SaleSimulatorViewModel
import app.viewmodel.TokenViewModel
import app.viewmodel.ProfileViewModel
import app.sales.NewSaleViewModel
import app.payment2.SaleViewModel
import app.payment2.TransactionCancelViewModel
import features.receivables.ReceivablesViewModel
import features.recurrentpayment.ButtonProgressViewModel
import features.recurrentpayment.PaymentLinkViewModel
import orders.notification.OrderNotificationHistoryViewModel
import orders.notification.SendOrderNotificationViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.auth.LoginViewModel
import app.auth.PasswordRecoveringBottomSheet
import app.di.DataModule
import app.di.LegacyActivityInjector
import app.di.SplashActivityInjector
import app.di.UserProfileDashboardFragmentInjector
import app.di.ManagementDashboardFragmentInjector
import app.di.GenericFragmentInjector
import app.di.SecondaryFragmentInjector
import app.receivables.ReceivablesByDayFragment
import app.receivables.ReceivablesByTransactionFragment
import app.di.WebChatActivityInjector
import app.di.HistoryFragmentInjector
import app.di.AllOrdersFragmentInjector
import app.di.LegacyFragmentInjector
import app.di.OrderDetailsFragmentInjector
import app.di.OrderInfoFragmentInjector
import app.di.PaymentLinkHistoryFragmentInjector
import app.di.PaymentLinkTypeFragmentInjector
import app.orderdetails.PendingOrdersFragment
import br.com.cylafen.features.recurrentPayment.OrderInfoFragment
import br.com.cylafen.features.recurrentPayment.PaymentLinkTypeFragment
import br.com.cylafen.features.recurrentPayment.manager.AllOrdersFragment
import br.com.cylafen.features.recurrentPayment.manager.OrderDetailsFragment
import br.com.cylafen.features.recurrentPayment.manager.PaymentLinkHistoryFragment
import app.di.TransactionDetailsActivityInjector
import br.com.cylafen.features.history.HistoryFragment
import br.com.cylafen.features.sales.TransactionDetailsActivity
import app.di.TransactionReceiptActivityInjector
import br.com.cylafen.features.sales.TransactionReceiptActivity
import br.com.cylafen.features.contact.WebChatActivity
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
import br.com.cylafen.features.dashboards.UserProfileDashboardFragment
import br.com.cylafen.features.dashboards.ManagementDashboardFragment
import app.dashboard.SalesViewModel
import app.dashboard.ManagementViewModel
import br.com.cylafen.features.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.di.AddSplitFragmentInjector
import app.di.SplitActivityInjector
import app.di.SplitDetailsFragmentInjector
import app.di.SupplierDetailsFragmentInjector
import app.di.SupplierListFragmentInjector
import app.di.SuppliersFragmentInjector
import app.di.SuppliersPaymentsListFragmentInjector
import br.com.cylafen.features.split.AddSplitFragment
import br.com.cylafen.features.split.SplitActivity
import br.com.cylafen.features.split.SplitDetailsFragment
import br.com.cylafen.features.split.SuppliersFragment
import br.com.cylafen.features.split.manage.SupplierDetailsFragment
import br.com.cylafen.features.split.manage.SupplierListFragment
import br.com.cylafen.features.split.manage.SuppliersPaymentsListFragment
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

    /**
     * The component's constructor is private, so build() is the way to get one. Calling build()
     * before setCylaFen makes checkNotNull throw an IllegalStateException reading "CylaFen must be
     * set".
     */
    class Builder : CylaFenComponent.Builder {
        private var cylaFen: CylaFen? = null

        /**
         * Returns this same builder so calls chain. Calling it twice keeps the last app.
         */
        override fun setCylaFen(cylaFen: CylaFen): CylaFenComponent.Builder = apply { this.cylaFen = cylaFen }

        /**
         * Every build() creates a new component, and its DoubleCheck providers memoize per
         * component, not per process.
         */
        override fun build(): CylaFenComponent = CylaFenComponentImpl(checkNotNull(cylaFen) { "CylaFen must be set" })
    }

    /**
     * One instance of each module is shared by all the Provide*Factory.create calls of this
     * component.
     */
    private val dataModule = DataModule()
    private val domainModule = DomainModule()
    private val utilModule = UtilModule()

    // One of each for the app: settings, JSON, Retrofit and its APIs, database, repositories.
    private val cylaFen = Provider { app }
    /**
     * DoubleCheck.provider memoizes. The first get() runs the wrapped provider, and each later
     * get() returns that same object.
     */
    private val settings = DoubleCheck.provider(ProvideSettingsFactory.create(utilModule))
    /**
     * One Moshi per component. Retrofit reads it only inside its lambda, when retrofit is first
     * requested.
     */
    private val moshi = DoubleCheck.provider(ProvideMoshiFactory.create(utilModule))
    /**
     * Built lazily on the first get(), from the app and the memoized Moshi, rather than while the
     * component is constructed.
     */
    private val retrofit = DoubleCheck.provider(Provider { RetrofitInstance(app, moshi.get()) })
    /**
     * ProvideApiFactory.create receives the retrofit field's value right now, so retrofit must
     * stay declared above this line. If it were moved below, it would still be null here. Lambda
     * bodies, by contrast, read fields only when get() runs.
     */
    private val apiService = DoubleCheck.provider(ProvideApiFactory.create(dataModule, retrofit))
    /**
     * Each of the two API interfaces is created from the shared Retrofit once and then reused.
     */
    private val salesApi = DoubleCheck.provider(Provider { retrofit.get().create(SalesApi::class.java) })
    private val paymentLinkApi = DoubleCheck.provider(Provider { retrofit.get().create(PaymentLinkApi::class.java) })
    /**
     * Memoized and built from the app through dataModule. The DAO providers below each call into
     * this one database.
     */
    private val database = DoubleCheck.provider(ProvideDatabaseFactory.create(dataModule, cylaFen))
    /**
     * Not memoized: each get() asks the memoized database for its productDao again.
     */
    private val productDao = Provider { database.get().productDao() }
    /**
     * Unlike database, this provider and the next are not wrapped in DoubleCheck here.
     */
    private val functionDao = ProvideFunctionDaoFactory.create(dataModule, database)
    private val merchantFeatureDao = ProvideMerchantFeatureDaoFactory.create(dataModule, database)
    /**
     * FirebaseRemoteConfig.getInstance() is called on each get(), never during construction.
     */
    private val remoteConfig = Provider { FirebaseRemoteConfig.getInstance() }
    /**
     * Memoized, so every consumer of userRepository.get() in this component shares one repository.
     * The factory is handed providers, not values, for its dependencies.
     */
    private val userRepository = DoubleCheck.provider(
        ProvideConfigRepositoryFactory.create(dataModule, cylaFen, apiService, productDao, functionDao, merchantFeatureDao, settings, remoteConfig)
    )
    /**
     * One transaction repository per component, shared by the paged data sources and the view
     * models that take it.
     */
    private val transactionRepository = DoubleCheck.provider(
        ProvideRepositoryFactory.create(dataModule, cylaFen, salesApi, paymentLinkApi, settings, productDao)
    )
    /**
     * Likewise one per component. It is the merchantRepository given to the terminal and summary
     * remote-transaction view models.
     */
    private val merchantRepository = DoubleCheck.provider(ProvideCoordinatorFactory.create(dataModule, cylaFen, apiService, settings))
    /**
     * Not wrapped in DoubleCheck. It takes the memoized userRepository provider and feeds
     * SalesViewModel, ManagementViewModel, PaymentLinkViewModel and the four order-list view
     * models.
     */
    private val featureValidator = ProvideMapperFactory.create(dataModule, userRepository)
    /**
     * Unscoped: every get() builds a new UserPermissionsUseCase, each over the one memoized
     * userRepository.
     */
    private val userPermissions = Provider { UserPermissionsUseCase(app, userRepository.get()) }

    // Use cases.
    private val transactionFetcher = ProvideCacheFactory.create(domainModule, transactionRepository)
    /**
     * The domainModule providers are used as their factories return them, with no DoubleCheck
     * around them.
     */
    private val fetchSuppliers = ProvideControllerFactory.create(domainModule, merchantRepository)
    /**
     * cancellationTypeResolver, like cancellationDeadlineChecker, is only consumed by
     * TransactionDetailsViewModel2.
     */
    private val cancellationTypeResolver = ProvideNetworkClientFactory.create(domainModule)
    /**
     * Only consumed by CancelTransactionReasonViewModel.
     */
    private val cancellationReasons = ProvidePreferencesFactory.create(domainModule)
    /**
     * Only consumed by RemoteTransactionPaymentBrandViewModel.
     */
    private val brandFeesSplitter = ProvideSecurityFactory.create(domainModule)
    private val cancellationDeadlineChecker = ProvideSessionManagerFactory.create(domainModule)
    private val transactionSyncer = ProvideSyncerFactory.create(domainModule, transactionRepository)
    /**
     * Shared by InstallmentOptionViewModel and RemoteTransactionInstallmentsViewModel.
     */
    private val installmentFeeCalculator = ProvideTokenStoreFactory.create(domainModule)
    /**
     * Consumed by SaleSimulatorViewModel, PaymentLinkViewModel and RemoteTransactionViewModel2.
     */
    private val allProductsBrandFees = ProvideUseCaseFactory.create(domainModule, transactionRepository)
    /**
     * A new builder on each get(), reading userRepository at that moment.
     */
    private val installmentOptionsBuilder = Provider { InstallmentOptionsBuilder(app, userRepository.get()) }
    /**
     * Each get() makes a new use case with its own new SplitFeeCalculator.
     */
    private val remainingSplitBalance = Provider { RemainingSplitBalanceUseCase(SplitFeeCalculator()) }
    /**
     * Each get() also builds a separate RemainingSplitBalanceUseCase through
     * remainingSplitBalance.get(). The calculator therefore never shares it with the use case a
     * view model receives directly.
     */
    private val splitAmountCalculator = Provider { SplitAmountCalculator(remainingSplitBalance.get(), SplitFeeCalculator()) }
    /**
     * New on each get(), over the memoized transaction repository.
     */
    private val createMerchantOrder = Provider { CreateMerchantOrderUseCase(transactionRepository.get()) }

    // Paged lists.
    private val orderList = Provider { OrderListViewModel(OrderDataSourceFactory { OrderDataSource(transactionRepository.get()) }) }
    /**
     * Each get() makes a new view model and data-source factory. The lambda passed in builds a
     * PaymentDataSource over the shared transaction repository each time it is called.
     */
    private val merchantPayments = Provider { MerchantPaymentViewModel(PaymentDataSourceFactory { PaymentDataSource(transactionRepository.get()) }) }
    /**
     * Same shape for merchant sales. SplitViewModel receives a new one each time its own provider
     * runs.
     */
    private val transactionList = Provider {
        TransactionListViewModel(MerchantSalesDataSourceFactory { MerchantSalesDataSource(transactionRepository.get()) })
    }

    /**
     * Keyed by the exact view-model class, and each provider constructs a new view model on every
     * get(). Reuse comes from ViewModelProvider, which keeps the instance in the owner's
     * ViewModelStore and consults the factory only when the store has none for that class. The
     * lambdas reference providers declared above, which are all set by the time any get() can run.
     */
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to Provider { SplashViewModel(app, userRepository.get(), userPermissions.get()) },
        SalesViewModel::class.java to Provider { SalesViewModel(featureValidator.get()) },
        ManagementViewModel::class.java to Provider { ManagementViewModel(app, transactionRepository.get(), userPermissions.get(), featureValidator.get()) },
        AuthViewModel::class.java to Provider { AuthViewModel(app, userRepository.get()) },
        LoginViewModel::class.java to Provider { LoginViewModel(app, userRepository.get(), userPermissions.get()) },
        PinpadViewModel::class.java to Provider { PinpadViewModel(app, userRepository.get()) },
        PinpadSettingViewModel::class.java to Provider { PinpadSettingViewModel(app, userRepository.get()) },
        TokenViewModel::class.java to Provider { TokenViewModel(app, userRepository.get()) },
        ProfileViewModel::class.java to Provider { ProfileViewModel(app, userRepository.get()) },
        NewSaleViewModel::class.java to Provider { NewSaleViewModel(app, transactionRepository.get(), userRepository.get()) },
        SaleViewModel::class.java to Provider { SaleViewModel(app, transactionRepository.get()) },
        TransactionCancelViewModel::class.java to Provider { TransactionCancelViewModel(app, transactionRepository.get()) },
        HistoryViewModel::class.java to Provider { HistoryViewModel(app, transactionRepository.get(), MerchantSalesStatusFilter()) },
        ReceivablesViewModel::class.java to Provider { ReceivablesViewModel(app, transactionRepository.get(), userRepository.get()) },
        AnticipateViewModel::class.java to Provider { AnticipateViewModel(app, transactionRepository.get()) },
        AnticipatePreviewViewModel::class.java to Provider { AnticipatePreviewViewModel(app, transactionRepository.get()) },
        SaleSimulatorViewModel::class.java to Provider { SaleSimulatorViewModel(app, allProductsBrandFees.get(), userRepository.get()) },
        SplitViewModel::class.java to Provider { SplitViewModel(app, fetchSuppliers.get(), transactionList.get(), transactionRepository.get()) },
        PaymentLinkViewModel::class.java to Provider {
            // createMerchantOrder.get() gives this view model its own CreateMerchantOrderUseCase,
            // separate from the one ButtonProgressViewModel receives.
            PaymentLinkViewModel(app, featureValidator.get(), transactionRepository.get(), allProductsBrandFees.get(), createMerchantOrder.get())
        },
        ButtonProgressViewModel::class.java to Provider { ButtonProgressViewModel(app, transactionRepository.get(), createMerchantOrder.get()) },
        PaymentMethodViewModel::class.java to Provider { PaymentMethodViewModel(app) },
        PaymentViewModel::class.java to Provider { PaymentViewModel(app, transactionRepository.get()) },
        TransactionDetailsViewModel::class.java to Provider { TransactionDetailsViewModel(app) },
        TransactionDetailsViewModel2::class.java to Provider {
            // InstallmentGrouper is constructed inline here, and userPermissions.get() adds a new
            // permissions use case for this instance.
            TransactionDetailsViewModel2(
                app, transactionRepository.get(), InstallmentGrouper(), userPermissions.get(), cancellationTypeResolver.get(), cancellationDeadlineChecker.get()
            )
        },
        ReceiptSharingViewModel::class.java to Provider { ReceiptSharingViewModel(app, transactionRepository.get(), userRepository.get()) },
        InstallmentOptionViewModel::class.java to Provider {
            // InstallmentCalculator is created inline, and installmentOptionsBuilder.get() returns
            // a new builder, both per view model.
            InstallmentOptionViewModel(app, installmentFeeCalculator.get(), InstallmentCalculator(), installmentOptionsBuilder.get())
        },
        CancellationViewModel::class.java to Provider { CancellationViewModel(app, transactionRepository.get()) },
        PartialCancellationViewModel::class.java to Provider { PartialCancellationViewModel(app) },
        CancelTransactionReasonViewModel::class.java to Provider { CancelTransactionReasonViewModel(app, cancellationReasons.get()) },
        TransactionCancelSummaryViewModel::class.java to Provider { TransactionCancelSummaryViewModel(app, userRepository.get()) },
        CancelTransactionViewModel::class.java to Provider { CancelTransactionViewModel(app, userRepository.get()) },
        ContactEmailViewModel::class.java to Provider { ContactEmailViewModel(app, userRepository.get()) },
        CancelTransactionClientDataViewModel::class.java to Provider { CancelTransactionClientDataViewModel(app) },
        PendingOrdersViewModel::class.java to Provider { PendingOrdersViewModel(app, transactionFetcher.get(), orderList.get(), featureValidator.get()) },
        ApprovedOrdersViewModel::class.java to Provider { ApprovedOrdersViewModel(app, transactionFetcher.get(), orderList.get(), featureValidator.get()) },
        CanceledOrdersViewModel::class.java to Provider { CanceledOrdersViewModel(app, transactionFetcher.get(), orderList.get(), featureValidator.get()) },
        AllOrdersViewModel::class.java to Provider { AllOrdersViewModel(app, transactionFetcher.get(), orderList.get(), featureValidator.get()) },
        FilterViewModel::class.java to Provider { FilterViewModel() },
        OrderDetailsViewModel::class.java to Provider { OrderDetailsViewModel(app, transactionRepository.get(), OrderPendingChecker(), transactionFetcher.get()) },
        OrderNotificationHistoryViewModel::class.java to Provider { OrderNotificationHistoryViewModel(OrderPendingChecker()) },
        SendOrderNotificationViewModel::class.java to Provider { SendOrderNotificationViewModel(app, transactionRepository.get()) },
        SupplierListViewModel::class.java to Provider { SupplierListViewModel(app, fetchSuppliers.get()) },
        SupplierDetailsViewModel::class.java to Provider {
            // PaymentsSummaryBuilder is constructed inline from the app, one per view model.
            SupplierDetailsViewModel(app, merchantPayments.get(), PaymentsSummaryBuilder(app), transactionRepository.get())
        },
        SuppliersPaymentsListViewModel::class.java to Provider {
            // Takes the same kind of merchantPayments as SupplierDetailsViewModel, but each get()
            // builds a separate MerchantPaymentViewModel, so the two share no instance.
            SuppliersPaymentsListViewModel(app, merchantPayments.get(), fetchSuppliers.get(), PaymentsSummaryBuilder(app), transactionRepository.get())
        },
        RemoteTransactionViewModel2::class.java to Provider { RemoteTransactionViewModel2(app, allProductsBrandFees.get()) },
        RemoteTransactionViewModel::class.java to Provider { RemoteTransactionViewModel() },
        RemoteTransactionTerminalViewModel::class.java to Provider { RemoteTransactionTerminalViewModel(app, merchantRepository.get()) },
        RemoteTransactionPaymentBrandViewModel::class.java to Provider { RemoteTransactionPaymentBrandViewModel(brandFeesSplitter.get()) },
        RemoteTransactionInstallmentsViewModel::class.java to Provider {
            // Takes the same kinds of dependencies as InstallmentOptionViewModel, with its own
            // InstallmentCalculator and options builder.
            RemoteTransactionInstallmentsViewModel(app, installmentFeeCalculator.get(), InstallmentCalculator(), installmentOptionsBuilder.get())
        },
        RemoteTransactionSplitViewModel::class.java to Provider {
            // Worked case: building this view model calls remainingSplitBalance.get() once here
            // and once inside splitAmountCalculator.get(). That gives two
            // RemainingSplitBalanceUseCase objects and three SplitFeeCalculator objects, none of
            // them shared.
            RemoteTransactionSplitViewModel(app, fetchSuppliers.get(), remainingSplitBalance.get(), splitAmountCalculator.get())
        },
        RemoteTransactionSummaryViewModel::class.java to Provider {
            // Here too, the SplitFeeCalculator passed directly differs from the one inside
            // remainingSplitBalance.get(). SplitBundleFactory is also new per view model.
            RemoteTransactionSummaryViewModel(
                app, transactionRepository.get(), merchantRepository.get(), SplitFeeCalculator(), remainingSplitBalance.get(), SplitBundleFactory()
            )
        },
        SplitCollectViewModel::class.java to Provider { SplitCollectViewModel(app) },
    )

    /**
     * Reads the finished map at construction, so it must stay below viewModels. This one factory
     * instance is what membersInjector writes into each screen.
     */
    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(viewModels)

    /** Sets the view-model factory into each @Inject field of that type, up the screen's class chain. */
    private val membersInjector = AndroidInjector<Any> { screen ->
        var type: Class<*>? = screen.javaClass
        // Walks from the screen's runtime class through each superclass until null. A factory
        // field declared in a base class such as BaseViewModelFragment or BaseViewModelActivity is
        // therefore set as well.
        while (type != null) {
            // declaredFields includes private fields, hence isAccessible. Only @Inject fields
            // whose declared type is exactly ViewModelProvider.Factory are set, so any other
            // @Inject field keeps its value.
            type.declaredFields
                .filter { it.isAnnotationPresent(Inject::class.java) && it.type == ViewModelProvider.Factory::class.java }
                .forEach { it.isAccessible = true; it.set(screen, viewModelFactory) }
            type = type.superclass
        }
    }

    /** The screens' own injectors (app/di), each built by its factory for one screen instance. */
    private val screenInjectorFactories: Map<Class<*>, AndroidInjector.Factory<*>> = mapOf(
        SplashActivity::class.java to SplashActivityInjector.SplashActivityInjectorFactory { SplashActivityInjector(membersInjector::inject) },
        PasswordRecoveringBottomSheet::class.java to LegacyActivityInjector.LegacyActivityInjectorFactory { LegacyActivityInjector(membersInjector::inject) },
        UserProfileDashboardFragment::class.java to UserProfileDashboardFragmentInjector.UserProfileDashboardFragmentInjectorFactory {
            UserProfileDashboardFragmentInjector(membersInjector::inject)
        },
        ManagementDashboardFragment::class.java to ManagementDashboardFragmentInjector.ManagementDashboardFragmentInjectorFactory {
            ManagementDashboardFragmentInjector(membersInjector::inject)
        },
        WebChatActivity::class.java to WebChatActivityInjector.WebChatActivityInjectorFactory { WebChatActivityInjector(membersInjector::inject) },
        HistoryFragment::class.java to HistoryFragmentInjector.HistoryFragmentInjectorFactory { HistoryFragmentInjector(membersInjector::inject) },
        TransactionDetailsActivity::class.java to TransactionDetailsActivityInjector.TransactionDetailsActivityInjectorFactory {
            TransactionDetailsActivityInjector(membersInjector::inject)
        },
        TransactionReceiptActivity::class.java to TransactionReceiptActivityInjector.TransactionReceiptActivityInjectorFactory {
            TransactionReceiptActivityInjector(membersInjector::inject)
        },
        PaymentLinkHistoryFragment::class.java to PaymentLinkHistoryFragmentInjector.PaymentLinkHistoryFragmentInjectorFactory {
            PaymentLinkHistoryFragmentInjector(membersInjector::inject)
        },
        AllOrdersFragment::class.java to AllOrdersFragmentInjector.AllOrdersFragmentInjectorFactory { AllOrdersFragmentInjector(membersInjector::inject) },
        PendingOrdersFragment::class.java to LegacyFragmentInjector.LegacyFragmentInjectorFactory { LegacyFragmentInjector(membersInjector::inject) },
        OrderDetailsFragment::class.java to OrderDetailsFragmentInjector.OrderDetailsFragmentInjectorFactory { OrderDetailsFragmentInjector(membersInjector::inject) },
        PaymentLinkTypeFragment::class.java to PaymentLinkTypeFragmentInjector.PaymentLinkTypeFragmentInjectorFactory {
            PaymentLinkTypeFragmentInjector(membersInjector::inject)
        },
        OrderInfoFragment::class.java to OrderInfoFragmentInjector.OrderInfoFragmentInjectorFactory { OrderInfoFragmentInjector(membersInjector::inject) },
        SplitActivity::class.java to SplitActivityInjector.SplitActivityInjectorFactory { SplitActivityInjector(membersInjector::inject) },
        ReceivablesByDayFragment::class.java to GenericFragmentInjector.GenericFragmentInjectorFactory { GenericFragmentInjector(membersInjector::inject) },
        ReceivablesByTransactionFragment::class.java to SecondaryFragmentInjector.SecondaryFragmentInjectorFactory {
            SecondaryFragmentInjector(membersInjector::inject)
        },
        SuppliersFragment::class.java to SuppliersFragmentInjector.SuppliersFragmentInjectorFactory { SuppliersFragmentInjector(membersInjector::inject) },
        AddSplitFragment::class.java to AddSplitFragmentInjector.AddSplitFragmentInjectorFactory { AddSplitFragmentInjector(membersInjector::inject) },
        SplitDetailsFragment::class.java to SplitDetailsFragmentInjector.SplitDetailsFragmentInjectorFactory { SplitDetailsFragmentInjector(membersInjector::inject) },
        SupplierListFragment::class.java to SupplierListFragmentInjector.SupplierListFragmentInjectorFactory { SupplierListFragmentInjector(membersInjector::inject) },
        SupplierDetailsFragment::class.java to SupplierDetailsFragmentInjector.SupplierDetailsFragmentInjectorFactory {
            SupplierDetailsFragmentInjector(membersInjector::inject)
        },
        SuppliersPaymentsListFragment::class.java to SuppliersPaymentsListFragmentInjector.SuppliersPaymentsListFragmentInjectorFactory {
            SuppliersPaymentsListFragmentInjector(membersInjector::inject)
        },
    )

    /** A screen with its own injector goes through it; any other screen gets its members set directly. */
    @Suppress("UNCHECKED_CAST")
    private val screenInjector = AndroidInjector<Any> { screen ->
        (screenInjectorFactories[screen.javaClass] as AndroidInjector.Factory<Any>?)?.create(screen)?.inject(screen)
            ?: membersInjector.inject(screen)
    }

    /**
     * Each build() returns a new ScreenProvider object, but both of its injectors forward to this
     * component's single screenInjector.
     */
    override fun getScreenBuilder() = object : ScreenProvider.Builder {
        override fun build() = object : ScreenProvider {
            // Lookup is by the exact runtime class, so a subclass of a listed screen finds no
            // factory. For example, SplashActivity goes through a SplashActivityInjector made by
            // its factory, while an unlisted screen falls to membersInjector. Since inject returns
            // Unit, the elvis fallback runs only when the map has no factory for the class.
            override fun getFragment(): AndroidInjector<Fragment> = AndroidInjector { screenInjector.inject(it) }
            // Activities take exactly the same route as fragments.
            override fun getActivity(): AndroidInjector<Activity> = AndroidInjector { screenInjector.inject(it) }
        }
    }

    /**
     * Gives the app the same screenInjector that getScreenBuilder exposes.
     */
    override fun inject(cylaFen: CylaFen) {
        cylaFen.screenInjector = screenInjector
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
