package payment

/**
 * A screen that shows a transaction's details and can load them again, e.g. after a cancellation
 * request sent from one of its sheets.
 */
interface TransactionDetailsReloader {
    fun reloadDetails()
}
