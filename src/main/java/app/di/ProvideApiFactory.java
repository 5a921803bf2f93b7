/*
 * Builds an ApiService by passing a RetrofitInstance, fetched from its provider on each get, to
 * DataModule.provideApi; ProvideServiceFactory yields the same type from the same input through
 * provideService instead.
 */
package app.di;

import app.http.RetrofitInstance;
import app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideApiFactory implements Factory<ApiService> {
  public final DataModule module;

  public final Provider<RetrofitInstance> serviceProvider;

  public ProvideApiFactory(DataModule module, Provider<RetrofitInstance> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiService get() {
    return proxyProvideApi(module, serviceProvider.get());
  }

  public static ProvideApiFactory create(DataModule module,
      Provider<RetrofitInstance> serviceProvider) {
    return new ProvideApiFactory(module, serviceProvider);
  }

  /**
   * Throws NullPointerException with the fixed message when provideApi returns null, rather than
   * passing null on.
   */
  public static ApiService proxyProvideApi(DataModule instance, RetrofitInstance service) {
    return Preconditions.checkNotNull(instance.provideApi(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
