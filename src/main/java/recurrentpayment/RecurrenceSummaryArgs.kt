package recurrentpayment

import android.os.Bundle
import androidx.navigation.NavArgs
import br.com.cylafen.data.remote.dto.MerchantOrderDto

/**
 * Arguments of the recurrence summary, as OrderFragmentDirections.toRecurrenceSummary writes them:
 * the order under "order" and whether it may be created under "allowOrderCreation".
 */
data class RecurrenceSummaryArgs(
    val orderId: MerchantOrderDto,
    val isRecurrent: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecurrenceSummaryArgs {
            bundle.classLoader = RecurrenceSummaryArgs::class.java.classLoader
            val order = bundle.getSerializable("order") as MerchantOrderDto?
                ?: throw IllegalArgumentException("Required argument \"order\" is missing or null.")
            return RecurrenceSummaryArgs(order, bundle.getBoolean("allowOrderCreation"))
        }
    }
}
