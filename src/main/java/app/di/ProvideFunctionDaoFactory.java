/*
 * Derives a FunctionDao from an AppDB via DataModule.provideFunctionDao, asking databaseProvider
 * for the database on every get; ProvideDatabaseFactory produces AppDB values, and
 * ProvideConfigRepositoryFactory takes FunctionDao as one of its inputs.
 */
package app.di;

import br.com.cylafen.data.local.database.AppDB;
import br.com.cylafen.data.local.database.daos.FunctionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFunctionDaoFactory implements Factory<FunctionDao> {
  public final DataModule module;

  public final Provider<AppDB> databaseProvider;

  public ProvideFunctionDaoFactory(DataModule module, Provider<AppDB> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FunctionDao get() {
    return proxyProvideFunctionDao(module, databaseProvider.get());
  }

  public static ProvideFunctionDaoFactory create(DataModule module,
      Provider<AppDB> databaseProvider) {
    return new ProvideFunctionDaoFactory(module, databaseProvider);
  }

  /**
   * The db argument comes straight from the caller; a null DAO returned by the module triggers
   * NullPointerException.
   */
  public static FunctionDao proxyProvideFunctionDao(DataModule instance, AppDB db) {
    return Preconditions.checkNotNull(instance.provideFunctionDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
