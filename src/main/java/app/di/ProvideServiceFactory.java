/*
 * Each get fetches a RetrofitInstance and calls provideService with it; input and result types
 * match ProvideApiFactory, which calls provideApi instead, so both can supply an ApiService from
 * the same kind of input.
 */
package app.di;

import app.http.RetrofitInstance;
import app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ApiService from DataModule.provideService, fed by the RetrofitInstance provider.
 */
public final class ProvideServiceFactory implements Factory<ApiService> {
  public final DataModule module;

  public final Provider<RetrofitInstance> serviceProvider;

  public ProvideServiceFactory(DataModule module, Provider<RetrofitInstance> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiService get() {
    return proxyProvideService(module, serviceProvider.get());
  }

  public static ProvideServiceFactory create(DataModule module,
      Provider<RetrofitInstance> serviceProvider) {
    return new ProvideServiceFactory(module, serviceProvider);
  }

  /**
   * Rejects a null ApiService with NullPointerException and the fixed message.
   */
  public static ApiService proxyProvideService(DataModule instance,
      RetrofitInstance service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
