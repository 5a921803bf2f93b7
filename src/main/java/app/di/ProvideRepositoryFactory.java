/*
 * Builds a TransactionRepository through DataModule.provideRepository from five inputs: the
 * CylaFen object, SalesApi, PaymentLinkApi, SchedulerProvider and ProductDao. get pulls each from
 * its provider in that order and passes them to the static proxy, which rejects null.
 * TransactionRepository is the input that ProvideCacheFactory, ProvideSyncerFactory and
 * ProvideUseCaseFactory each take.
 */
package app.di;

import br.com.cylafen.CylaFen;
import br.com.cylafen.data.local.database.daos.ProductDao;

import app.network.SalesApi;
import app.network.PaymentLinkApi;
import app.repository.TransactionRepository;
import app.result.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<TransactionRepository> {
  public final DataModule module;

  public final Provider<CylaFen> cashProvider;

  /**
   * Holds the SalesApi provider; the proxy hands its value to provideRepository as auth.
   */
  public final Provider<SalesApi> authProvider;

  /**
   * Holds the PaymentLinkApi provider, passed on as sync.
   */
  public final Provider<PaymentLinkApi> syncProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<ProductDao> productDaoProvider;

  public ProvideRepositoryFactory(DataModule module, Provider<CylaFen> cashProvider,
      Provider<SalesApi> authProvider, Provider<PaymentLinkApi> syncProvider,
      Provider<SchedulerProvider> prefsProvider, Provider<ProductDao> productDaoProvider) {
    this.module = module;
    this.cashProvider = cashProvider;
    this.authProvider = authProvider;
    this.syncProvider = syncProvider;
    this.prefsProvider = prefsProvider;
    this.productDaoProvider = productDaoProvider;
  }

  @Override
  public TransactionRepository get() {
    // A fresh value is requested from all five providers on every call, left to right.
    return proxyProvideRepository(module, cashProvider.get(), authProvider.get(), syncProvider.get(), prefsProvider.get(), productDaoProvider.get());
  }

  public static ProvideRepositoryFactory create(DataModule module,
      Provider<CylaFen> cashProvider, Provider<SalesApi> authProvider,
      Provider<PaymentLinkApi> syncProvider, Provider<SchedulerProvider> prefsProvider,
      Provider<ProductDao> productDaoProvider) {
    return new ProvideRepositoryFactory(module, cashProvider, authProvider, syncProvider, prefsProvider, productDaoProvider);
  }

  public static TransactionRepository proxyProvideRepository(DataModule instance, CylaFen cash,
      SalesApi auth, PaymentLinkApi sync, SchedulerProvider prefs, ProductDao productDao) {
    // A null repository from the module raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideRepository(cash, auth, sync, prefs, productDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
