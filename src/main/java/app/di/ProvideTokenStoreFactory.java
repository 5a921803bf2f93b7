/*
 * Supplies an InstallmentFeeCalculator from DomainModule.provideInstallmentFeeCalculator, a call
 * with no arguments made on every get.
 */
package app.di;

import app.payments2.InstallmentFeeCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTokenStoreFactory implements Factory<InstallmentFeeCalculator> {
  /**
   * Sole state, fixed at construction.
   */
  public final DomainModule module;

  public ProvideTokenStoreFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public InstallmentFeeCalculator get() {
    return proxyProvideTokenStore(module);
  }

  public static ProvideTokenStoreFactory create(DomainModule module) {
    return new ProvideTokenStoreFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null rather than a calculator.
   */
  public static InstallmentFeeCalculator proxyProvideTokenStore(DomainModule instance) {
    return Preconditions.checkNotNull(instance.provideInstallmentFeeCalculator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
