/*
 * Produces a TransactionFetcher from DomainModule.provideTransactionFetcher, fed with a
 * TransactionRepository drawn from sessionProvider each time get runs.
 */
package app.di;

import app.payments2.TransactionFetcher;
import app.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCacheFactory implements Factory<TransactionFetcher> {
  public final DomainModule module;

  /**
   * Queried anew on every get, so the TransactionRepository binding's own instance policy decides
   * whether successive fetchers share one repository.
   */
  public final Provider<TransactionRepository> sessionProvider;

  public ProvideCacheFactory(DomainModule module,
      Provider<TransactionRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TransactionFetcher get() {
    return proxyProvideCache(module, sessionProvider.get());
  }

  public static ProvideCacheFactory create(DomainModule module,
      Provider<TransactionRepository> sessionProvider) {
    return new ProvideCacheFactory(module, sessionProvider);
  }

  /**
   * A null from the module method triggers NullPointerException here instead of being returned.
   */
  public static TransactionFetcher proxyProvideCache(DomainModule instance,
      TransactionRepository session) {
    return Preconditions.checkNotNull(instance.provideTransactionFetcher(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
