/*
 * Loads suppliers once on creation and publishes them together with a layout state for the screen.
 * fetchSuppliers sets the state to loading, waits for the use case, then sets it to empty, content
 * or error. On error it also posts a mapped message to errorEvents, which comes from
 * BaseViewModel. The state property is a second view of the same LiveData as loadingStateLive.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.payments2.FetchSuppliersUseCase
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.SupplierDTO
import kotlinx.coroutines.launch

class SupplierListViewModel(
    private val app: CylaFen,
    private val fetchSuppliersUseCase: FetchSuppliersUseCase
) : BaseViewModel() {

    private val _suppliers = MutableLiveData<List<SupplierDTO>>()
    val suppliers: LiveData<List<SupplierDTO>>
        get() = _suppliers

    private val _loadingStateLive = MutableLiveData<LayoutState>()
    val loadingStateLive: LiveData<LayoutState>
        get() = _loadingStateLive
    /** Read by SupplierListBinding. */
    val state: LiveData<LayoutState>
        get() = loadingStateLive

    init {
        fetchSuppliers()
    }

    fun fetchSuppliers() {
        launch {
            _loadingStateLive.value = LayoutState.LoadingLayout
            val result = fetchSuppliersUseCase.fetchSuppliers()
            when (result) {
                is Result.Success -> {
                    // A null list and an empty list both show the empty layout. The data is still
                    // posted afterwards, so observers of suppliers also receive that null or empty
                    // value.
                    if (result.data.isNullOrEmpty()) {
                        _loadingStateLive.value = LayoutState.EmptyLayout
                    } else {
                        _loadingStateLive.value = LayoutState.ContentLayout
                    }
                    _suppliers.value = result.data
                }
                is Result.Error -> {
                    _loadingStateLive.value = LayoutState.ErrorLayout
                    errorEvents.value = ErrorMapper.map(result.exception, app)
                }
            }
        }
    }
}
