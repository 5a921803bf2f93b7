/*
 * Each method passes its arguments to one constructor, so every call gives a new use case. The
 * fetcher, the syncer and the all-products brand fees work over TransactionRepository, and the
 * supplier fetch works over MerchantRepository, so those repositories from DataModule must exist
 * first. The cancellation, brand-fee splitting and installment-fee helpers need nothing and can be
 * built at any time.
 */
package app.di

import app.payments2.AllProductsBrandFeesUseCase
import app.payments2.BrandFeesSplitter
import app.payments2.CancellationDeadlineChecker
import app.payments2.CancellationReasonsProvider
import app.payments2.CancellationTypeResolver
import app.payments2.FetchSuppliersUseCase
import app.payments2.InstallmentFeeCalculator
import app.payments2.TransactionFetcher
import app.payments2.TransactionSyncer
import app.repository.MerchantRepository
import app.repository.TransactionRepository

/**
 * Use-case providers: each is built over the repository that it reads, or on its own.
 */
class DomainModule {

    fun provideTransactionFetcher(session: TransactionRepository) = TransactionFetcher(session)

    fun provideFetchSuppliersUseCase(coordinator: MerchantRepository) = FetchSuppliersUseCase(coordinator)

    fun provideCancellationTypeResolver() = CancellationTypeResolver()

    fun provideCancellationReasonsProvider() = CancellationReasonsProvider()

    fun provideBrandFeesSplitter() = BrandFeesSplitter()

    fun provideCancellationDeadlineChecker() = CancellationDeadlineChecker()

    fun provideSyncer(repository: TransactionRepository) = TransactionSyncer(repository)

    fun provideInstallmentFeeCalculator() = InstallmentFeeCalculator()

    fun provideAllProductsBrandFees(session: TransactionRepository) = AllProductsBrandFeesUseCase(session)
}
