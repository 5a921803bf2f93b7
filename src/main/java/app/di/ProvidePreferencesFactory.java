/*
 * Returns a CancellationReasonsProvider built by DomainModule.provideCancellationReasonsProvider
 * on every get; there are no dependencies to resolve first.
 */
package app.di;

import app.payments2.CancellationReasonsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Factory<CancellationReasonsProvider> {
  public final DomainModule module;

  public ProvidePreferencesFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CancellationReasonsProvider get() {
    return proxyProvidePreferences(module);
  }

  public static ProvidePreferencesFactory create(DomainModule module) {
    return new ProvidePreferencesFactory(module);
  }

  /**
   * Null from the module is rejected with NullPointerException, so injected fields never receive
   * null through this path.
   */
  public static CancellationReasonsProvider proxyProvidePreferences(DomainModule instance) {
    return Preconditions.checkNotNull(instance.provideCancellationReasonsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
