package app.orderdetails

/**
 * The payment-link host: whether its first load is still on, in which case a new link starts at the
 * link-type choice.
 */
interface ErrorStateBinding {
    fun isFirstLoad(): Boolean

    fun requiresPaymentLink(): Boolean = isFirstLoad()
}
