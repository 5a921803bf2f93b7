/*
 * Adapts a DataModule method to Dagger's Factory contract: get resolves the CylaFen dependency and
 * passes it, with the module, to the static proxy, which rejects a null result.
 */
package app.di;

import br.com.cylafen.CylaFen;
import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AnalyticsTracker from DataModule.provideAnalytics using the CylaFen instance.
 */
public final class ProvideAnalyticsFactory implements Factory<AnalyticsTracker> {
  public final DataModule module;

  public final Provider<CylaFen> cashProvider;

  public ProvideAnalyticsFactory(DataModule module, Provider<CylaFen> cashProvider) {
    this.module = module;
    this.cashProvider = cashProvider;
  }

  /**
   * The CylaFen provider is resolved on every call, and nothing is cached here.
   */
  @Override
  public AnalyticsTracker get() {
    return proxyProvideAnalytics(module, cashProvider.get());
  }

  public static ProvideAnalyticsFactory create(DataModule module, Provider<CylaFen> cashProvider) {
    return new ProvideAnalyticsFactory(module, cashProvider);
  }

  /**
   * Static entry point usable without a factory instance; Preconditions.checkNotNull throws
   * NullPointerException carrying the fixed message if provideAnalytics returns null, so callers
   * never receive null.
   */
  public static AnalyticsTracker proxyProvideAnalytics(DataModule instance, CylaFen cash) {
    return Preconditions.checkNotNull(instance.provideAnalytics(cash), "Cannot return null from a non-@Nullable @Provides method");
  }
}
