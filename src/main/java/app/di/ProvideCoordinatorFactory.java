/*
 * Wraps DataModule.provideCoordinator as a Dagger Factory: get draws one value from each of its
 * three providers and passes them, with the module, to the static proxy that guards against null.
 * The ApiService input is the type both ProvideApiFactory and ProvideServiceFactory produce, and
 * SchedulerProvider is what ProvideSettingsFactory supplies.
 */
package app.di;

import br.com.cylafen.CylaFen;

import app.network.ApiService;
import app.repository.MerchantRepository;
import app.result.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MerchantRepository via DataModule.provideCoordinator, from the app object, ApiService
 * and SchedulerProvider.
 */
public final class ProvideCoordinatorFactory implements Factory<MerchantRepository> {
  public final DataModule module;

  public final Provider<CylaFen> cashProvider;

  public final Provider<ApiService> apiProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public ProvideCoordinatorFactory(DataModule module, Provider<CylaFen> cashProvider,
      Provider<ApiService> apiProvider, Provider<SchedulerProvider> prefsProvider) {
    this.module = module;
    this.cashProvider = cashProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MerchantRepository get() {
    // Providers are queried in argument order, CylaFen first, then ApiService, then
    // SchedulerProvider; an exception from one stops the rest.
    return proxyProvideCoordinator(module, cashProvider.get(), apiProvider.get(), prefsProvider.get());
  }

  public static ProvideCoordinatorFactory create(DataModule module, Provider<CylaFen> cashProvider,
      Provider<ApiService> apiProvider, Provider<SchedulerProvider> prefsProvider) {
    return new ProvideCoordinatorFactory(module, cashProvider, apiProvider, prefsProvider);
  }

  /**
   * Throws NullPointerException on a null result.
   */
  public static MerchantRepository proxyProvideCoordinator(DataModule instance, CylaFen cash,
      ApiService api, SchedulerProvider prefs) {
    return Preconditions.checkNotNull(instance.provideCoordinator(cash, api, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
