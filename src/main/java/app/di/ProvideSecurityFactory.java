/*
 * Hands out the BrandFeesSplitter made by DomainModule.provideBrandFeesSplitter, a no-argument
 * call repeated on every get.
 */
package app.di;

import app.payments2.BrandFeesSplitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSecurityFactory implements Factory<BrandFeesSplitter> {
  /**
   * The only state; every get delegates to this module.
   */
  public final DomainModule module;

  public ProvideSecurityFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BrandFeesSplitter get() {
    return proxyProvideSecurity(module);
  }

  public static ProvideSecurityFactory create(DomainModule module) {
    return new ProvideSecurityFactory(module);
  }

  /**
   * Throws NullPointerException when the module yields null instead of a splitter.
   */
  public static BrandFeesSplitter proxyProvideSecurity(DomainModule instance) {
    return Preconditions.checkNotNull(instance.provideBrandFeesSplitter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
