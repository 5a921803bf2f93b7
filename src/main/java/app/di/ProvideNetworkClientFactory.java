/*
 * Supplies a CancellationTypeResolver by calling DomainModule.provideCancellationTypeResolver,
 * which takes no arguments, each time get runs.
 */
package app.di;

import app.payments2.CancellationTypeResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNetworkClientFactory implements Factory<CancellationTypeResolver> {
  /**
   * Held for the factory's lifetime; every get goes through this one module instance.
   */
  public final DomainModule module;

  public ProvideNetworkClientFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CancellationTypeResolver get() {
    return proxyProvideNetworkClient(module);
  }

  public static ProvideNetworkClientFactory create(DomainModule module) {
    return new ProvideNetworkClientFactory(module);
  }

  /**
   * Static path used by get; throws NullPointerException if the module returns null instead of a
   * resolver.
   */
  public static CancellationTypeResolver proxyProvideNetworkClient(DomainModule instance) {
    return Preconditions.checkNotNull(instance.provideCancellationTypeResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
