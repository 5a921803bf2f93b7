/*
 * Calls provideDatabase afresh on every get with the current CylaFen object; no AppDB is held
 * here, so reuse of one database depends on the module or the binding's scope. AppDB is the input
 * that ProvideFunctionDaoFactory and ProvideMerchantFeatureDaoFactory derive their DAOs from.
 */
package app.di;

import br.com.cylafen.CylaFen;
import br.com.cylafen.data.local.database.AppDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppDB from DataModule.provideDatabase using the CylaFen instance.
 */
public final class ProvideDatabaseFactory implements Factory<AppDB> {
  public final DataModule module;

  public final Provider<CylaFen> cashProvider;

  public ProvideDatabaseFactory(DataModule module, Provider<CylaFen> cashProvider) {
    this.module = module;
    this.cashProvider = cashProvider;
  }

  @Override
  public AppDB get() {
    return proxyProvideDatabase(module, cashProvider.get());
  }

  public static ProvideDatabaseFactory create(DataModule module,
      Provider<CylaFen> cashProvider) {
    return new ProvideDatabaseFactory(module, cashProvider);
  }

  /**
   * Rejects a null AppDB with NullPointerException.
   */
  public static AppDB proxyProvideDatabase(DataModule instance, CylaFen cash) {
    return Preconditions.checkNotNull(instance.provideDatabase(cash), "Cannot return null from a non-@Nullable @Provides method");
  }
}
