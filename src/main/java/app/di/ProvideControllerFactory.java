/*
 * Yields a FetchSuppliersUseCase by passing a MerchantRepository from coordinatorProvider to
 * DomainModule.provideFetchSuppliersUseCase; MerchantRepository is the type
 * ProvideCoordinatorFactory builds from DataModule.
 */
package app.di;

import app.repository.MerchantRepository;
import app.payments2.FetchSuppliersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideControllerFactory implements Factory<FetchSuppliersUseCase> {
  public final DomainModule module;

  public final Provider<MerchantRepository> coordinatorProvider;

  public ProvideControllerFactory(DomainModule module,
      Provider<MerchantRepository> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public FetchSuppliersUseCase get() {
    // Resolves the repository on each call, so every get invokes the module method again rather
    // than reusing an earlier use case.
    return proxyProvideController(module, coordinatorProvider.get());
  }

  public static ProvideControllerFactory create(DomainModule module,
      Provider<MerchantRepository> coordinatorProvider) {
    return new ProvideControllerFactory(module, coordinatorProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null.
   */
  public static FetchSuppliersUseCase proxyProvideController(DomainModule instance,
      MerchantRepository coordinator) {
    return Preconditions.checkNotNull(instance.provideFetchSuppliersUseCase(coordinator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
