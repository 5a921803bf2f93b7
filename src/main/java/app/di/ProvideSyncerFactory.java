/*
 * Creates a TransactionSyncer with DomainModule.provideSyncer from a TransactionRepository taken
 * from repositoryProvider on each get; TransactionRepository is what ProvideRepositoryFactory
 * builds, and ProvideCacheFactory and ProvideUseCaseFactory take it too.
 */
package app.di;

import app.payments2.TransactionSyncer;
import app.repository.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSyncerFactory implements Factory<TransactionSyncer> {
  public final DomainModule module;

  public final Provider<TransactionRepository> repositoryProvider;

  public ProvideSyncerFactory(DomainModule module,
      Provider<TransactionRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionSyncer get() {
    // Nothing is cached, so every call resolves the repository and invokes provideSyncer again.
    return proxyProvideSyncer(module, repositoryProvider.get());
  }

  public static ProvideSyncerFactory create(DomainModule module,
      Provider<TransactionRepository> repositoryProvider) {
    return new ProvideSyncerFactory(module, repositoryProvider);
  }

  /**
   * NullPointerException on a null syncer.
   */
  public static TransactionSyncer proxyProvideSyncer(DomainModule instance,
      TransactionRepository repository) {
    return Preconditions.checkNotNull(instance.provideSyncer(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
