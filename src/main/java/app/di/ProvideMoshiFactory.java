/*
 * Exposes UtilModule.provideMoshi as a Dagger Factory with no dependencies; every get calls the
 * module again, so sharing one Moshi depends on the binding's scope.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMoshiFactory implements Factory<com.squareup.moshi.Moshi> {
  public final UtilModule module;

  public ProvideMoshiFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return proxyProvideMoshi(module);
  }

  public static ProvideMoshiFactory create(UtilModule module) {
    return new ProvideMoshiFactory(module);
  }

  /**
   * A null Moshi causes NullPointerException.
   */
  public static com.squareup.moshi.Moshi proxyProvideMoshi(UtilModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
