/*
 * Packs the number of splits and the number of splits flagged applyChargeFee into an Android
 * Bundle.
 */
package app.payments2

import android.os.Bundle
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto

class SplitBundleFactory {

    fun createSplitBundle(splits: List<RemoteTransactionSupplierSplitDto>?): Bundle {
        val splitsDataBundle = Bundle()
        splitsDataBundle.putInt("SPLIT_COUNT", splits?.size ?: 0)

        // With a null list, the split count is stored as 0 and the fee count key is never written,
        // so readers get their default. A null flag counts as not flagged.
        splits?.let { splitsList ->
            var splitsWithDiscountCount = 0
            for (splitDto in splitsList) {
                if (splitDto.applyChargeFee == true) {
                    splitsWithDiscountCount++
                }
            }
            splitsDataBundle.putInt("FEE_DIVISION_COUNT ", splitsWithDiscountCount)
        }
        return splitsDataBundle
    }
}
