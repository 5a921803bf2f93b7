/*
 * Produces an AllProductsBrandFeesUseCase via DomainModule.provideAllProductsBrandFees, handing it
 * the TransactionRepository fetched from sessionProvider on each get; it shares that input type
 * with ProvideCacheFactory and ProvideSyncerFactory.
 */
package app.di;

import app.repository.TransactionRepository;
import app.payments2.AllProductsBrandFeesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUseCaseFactory implements Factory<AllProductsBrandFeesUseCase> {
  public final DomainModule module;

  public final Provider<TransactionRepository> sessionProvider;

  public ProvideUseCaseFactory(DomainModule module,
      Provider<TransactionRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AllProductsBrandFeesUseCase get() {
    // Resolves the repository first, so a failure there surfaces before the module method runs.
    return proxyProvideUseCase(module, sessionProvider.get());
  }

  public static ProvideUseCaseFactory create(DomainModule module,
      Provider<TransactionRepository> sessionProvider) {
    return new ProvideUseCaseFactory(module, sessionProvider);
  }

  /**
   * Null from the module becomes a NullPointerException with the fixed message.
   */
  public static AllProductsBrandFeesUseCase proxyProvideUseCase(DomainModule instance,
      TransactionRepository session) {
    return Preconditions.checkNotNull(instance.provideAllProductsBrandFees(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
