/*
 * Obtains an AppDB from databaseProvider on each get and lets DataModule.provideMerchantFeatureDao
 * derive a MerchantFeatureDao from it; it mirrors ProvideFunctionDaoFactory, and its output type
 * is one of ProvideConfigRepositoryFactory's inputs.
 */
package app.di;

import br.com.cylafen.data.local.database.AppDB;
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMerchantFeatureDaoFactory implements Factory<MerchantFeatureDao> {
  public final DataModule module;

  public final Provider<AppDB> databaseProvider;

  public ProvideMerchantFeatureDaoFactory(DataModule module, Provider<AppDB> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MerchantFeatureDao get() {
    return proxyProvideMerchantFeatureDao(module, databaseProvider.get());
  }

  public static ProvideMerchantFeatureDaoFactory create(DataModule module,
      Provider<AppDB> databaseProvider) {
    return new ProvideMerchantFeatureDaoFactory(module, databaseProvider);
  }

  /**
   * Null from provideMerchantFeatureDao becomes a NullPointerException carrying the fixed message,
   * so callers never get null.
   */
  public static MerchantFeatureDao proxyProvideMerchantFeatureDao(DataModule instance, AppDB db) {
    return Preconditions.checkNotNull(instance.provideMerchantFeatureDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
