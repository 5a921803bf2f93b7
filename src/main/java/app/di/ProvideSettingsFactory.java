/*
 * Every get calls the module again with nothing to resolve first; SchedulerProvider is an input to
 * ProvideCoordinatorFactory, ProvideRepositoryFactory and ProvideConfigRepositoryFactory, where it
 * is passed as prefs.
 */
package app.di;

import app.result.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SchedulerProvider from UtilModule.provideSettings, which takes no arguments.
 */
public final class ProvideSettingsFactory implements Factory<SchedulerProvider> {
  public final UtilModule module;

  public ProvideSettingsFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return proxyProvideSettings(module);
  }

  public static ProvideSettingsFactory create(UtilModule module) {
    return new ProvideSettingsFactory(module);
  }

  /**
   * A null result raises NullPointerException.
   */
  public static SchedulerProvider proxyProvideSettings(UtilModule instance) {
    return Preconditions.checkNotNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
