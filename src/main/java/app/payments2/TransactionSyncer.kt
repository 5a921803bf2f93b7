package app.payments2

import app.repository.TransactionRepository

/**
 * The use case that DomainModule.provideSyncer builds over the transaction repository.
 */
class TransactionSyncer(private val transactionRepository: TransactionRepository)
