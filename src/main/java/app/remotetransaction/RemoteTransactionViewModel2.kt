/*
 * Loads the brand fees of all products once, when the view model is created, and exposes the
 * screen's layout state. state moves from LoadingLayout to ContentLayout when the load succeeds.
 * When the load fails, state moves to ErrorLayout and a message is posted on errorEvents.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.payments2.AllProductsBrandFeesUseCase
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO
import kotlinx.coroutines.launch

class RemoteTransactionViewModel2(
    app: CylaFen,
    allProductsBrandFeesUseCase: AllProductsBrandFeesUseCase
) : BaseViewModel() {

    /**
     * Set only on success; findPlanByProductId throws if it is called before that.
     */
    private lateinit var plans: List<ProductBrandFeesDTO>

    private val mutableState = MutableLiveData<LayoutState>()
    val state: LiveData<LayoutState> = mutableState
    /** Read by TutorialLayoutBinding. */
    val data: LiveData<LayoutState> get() = state

    init {
        launch {
            mutableState.value = LayoutState.LoadingLayout
            allProductsBrandFeesUseCase().run {
                when (this) {
                    is Result.Success -> {
                        plans = data
                        mutableState.value = LayoutState.ContentLayout
                    }
                    is Result.Error -> {
                        errorEvents.value = this.toMessage(app)
                        mutableState.value = LayoutState.ErrorLayout
                    }
                }
            }
        }
    }

    /**
     * Returns the first plan with a matching productId and throws NoSuchElementException when none
     * matches.
     */
    fun findPlanByProductId(productId: Long): ProductBrandFeesDTO {
        return plans.first { it.productId == productId }
    }
}
