/*
 * Assembles a UserRepository through DataModule.provideConfigRepository, which needs seven inputs:
 * the CylaFen object, ApiService, three DAOs, a SchedulerProvider and FirebaseRemoteConfig. Each
 * get pulls a fresh value from every provider and forwards them to the static proxy, which refuses
 * a null result. FunctionDao and MerchantFeatureDao are the types that ProvideFunctionDaoFactory
 * and ProvideMerchantFeatureDaoFactory derive from AppDB, and ProvideMapperFactory in turn takes
 * UserRepository to make a FeatureValidator.
 */
package app.di;

import br.com.cylafen.CylaFen;
import br.com.cylafen.data.local.database.daos.FunctionDao;
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao;
import br.com.cylafen.data.local.database.daos.ProductDao;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.network.ApiService;
import app.repository.UserRepository;
import app.result.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideConfigRepositoryFactory implements Factory<UserRepository> {
  public final DataModule module;

  public final Provider<CylaFen> cashProvider;

  public final Provider<ApiService> servicesProvider;

  public final Provider<ProductDao> productDaoProvider;

  public final Provider<FunctionDao> functionDaoProvider;

  public final Provider<MerchantFeatureDao> merchantFeatureDaoProvider;

  /**
   * Supplies the SchedulerProvider argument, which the proxy hands to provideConfigRepository as
   * prefs.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public ProvideConfigRepositoryFactory(DataModule module, Provider<CylaFen> cashProvider,
      Provider<ApiService> servicesProvider, Provider<ProductDao> productDaoProvider,
      Provider<FunctionDao> functionDaoProvider,
      Provider<MerchantFeatureDao> merchantFeatureDaoProvider, Provider<SchedulerProvider> prefsProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.cashProvider = cashProvider;
    this.servicesProvider = servicesProvider;
    this.productDaoProvider = productDaoProvider;
    this.functionDaoProvider = functionDaoProvider;
    this.merchantFeatureDaoProvider = merchantFeatureDaoProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates these arguments left to right, so providers are resolved in field order; if
    // one throws, the later ones are never asked and no repository is built.
    return proxyProvideConfigRepository(module, cashProvider.get(), servicesProvider.get(), productDaoProvider.get(), functionDaoProvider.get(), merchantFeatureDaoProvider.get(), prefsProvider.get(), remoteConfigProvider.get());
  }

  public static ProvideConfigRepositoryFactory create(DataModule module,
      Provider<CylaFen> cashProvider, Provider<ApiService> servicesProvider,
      Provider<ProductDao> productDaoProvider, Provider<FunctionDao> functionDaoProvider,
      Provider<MerchantFeatureDao> merchantFeatureDaoProvider, Provider<SchedulerProvider> prefsProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ProvideConfigRepositoryFactory(module, cashProvider, servicesProvider, productDaoProvider, functionDaoProvider, merchantFeatureDaoProvider, prefsProvider, remoteConfigProvider);
  }

  /**
   * Also callable directly with ready-made arguments, bypassing the providers; a null return from
   * the module raises NullPointerException.
   */
  public static UserRepository proxyProvideConfigRepository(DataModule instance, CylaFen cash,
      ApiService services, ProductDao productDao, FunctionDao functionDao,
      MerchantFeatureDao merchantFeatureDao, SchedulerProvider prefs,
      FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNull(instance.provideConfigRepository(cash, services, productDao, functionDao, merchantFeatureDao, prefs, remoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
