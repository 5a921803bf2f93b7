/*
 * Turns a UserRepository into a FeatureValidator via DataModule.provideFeatureValidator, fetching
 * the repository from its provider on each get; UserRepository is what
 * ProvideConfigRepositoryFactory assembles.
 */
package app.di;

import app.repository.UserRepository;
import app.validation.FeatureValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMapperFactory implements Factory<FeatureValidator> {
  public final DataModule module;

  public final Provider<UserRepository> repositoryProvider;

  public ProvideMapperFactory(DataModule module, Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeatureValidator get() {
    // Nothing is cached in this factory, so each call may rebuild the whole UserRepository chain
    // if that binding is unscoped.
    return proxyProvideMapper(module, repositoryProvider.get());
  }

  public static ProvideMapperFactory create(DataModule module,
      Provider<UserRepository> repositoryProvider) {
    return new ProvideMapperFactory(module, repositoryProvider);
  }

  /**
   * NullPointerException on a null validator.
   */
  public static FeatureValidator proxyProvideMapper(DataModule instance,
      UserRepository repository) {
    return Preconditions.checkNotNull(instance.provideFeatureValidator(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
