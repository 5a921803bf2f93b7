/*
 * Produces a CancellationDeadlineChecker by calling
 * DomainModule.provideCancellationDeadlineChecker, which needs no inputs, once per get.
 */
package app.di;

import app.payments2.CancellationDeadlineChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSessionManagerFactory implements Factory<CancellationDeadlineChecker> {
  public final DomainModule module;

  public ProvideSessionManagerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CancellationDeadlineChecker get() {
    // No instance is cached here, so repeated calls ask the module again and receive whatever it
    // returns each time.
    return proxyProvideSessionManager(module);
  }

  public static ProvideSessionManagerFactory create(DomainModule module) {
    return new ProvideSessionManagerFactory(module);
  }

  /**
   * NullPointerException if the module returns null.
   */
  public static CancellationDeadlineChecker proxyProvideSessionManager(DomainModule instance) {
    return Preconditions.checkNotNull(instance.provideCancellationDeadlineChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
