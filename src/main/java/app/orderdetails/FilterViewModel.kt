package app.orderdetails

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import br.com.cylafen.data.remote.dto.OrderSearchDto

/**
 * Holds the shared order search filter, which is null until something sets it.
 */
class FilterViewModel : BaseViewModel(), FilterHolder<OrderSearchDto> {
    override val filterLiveData = MutableLiveData<OrderSearchDto>()
}
