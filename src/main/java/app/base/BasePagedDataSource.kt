/*
 * Loads pages into a PositionalDataSource through a subclass's loadPages, which reads searchParams
 * and reports either a page or an error. The base sets start and limit before each load and
 * advances offset by the page size reported back. It posts a LayoutState to initialState or
 * rangeState, and on error saves a lambda that repeats the failed load.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.state.LayoutState
import io.reactivex.disposables.CompositeDisposable
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO

abstract class BasePagedDataSource<T> : PositionalDataSource<T>() {

    protected val disposables by lazy { CompositeDisposable() }
    /**
     * Assigned only after a load fails, so invoking it before any error throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paginationRetry: () -> Unit

    val initialState: MutableLiveData<LayoutState> = MutableLiveData<LayoutState>(LayoutState.LoadingLayout)
    val rangeState: MutableLiveData<LayoutState> = MutableLiveData<LayoutState>(LayoutState.ContentLayout)

    /**
     * A running count of loaded items. For example, an initial load of 20 reporting pageSize 20
     * makes offset 20, so the next loadRange starts at 20.
     */
    private var offset = 0
    val searchParams = PaginatedSearchParamsDTO()

    fun disposeAll() {
        disposables.dispose()
    }

    /**
     * A null or empty list maps to EmptyLayout; anything else maps to ContentLayout.
     */
    private fun stateFor(list: List<T>?) = if (list.isNullOrEmpty()) LayoutState.EmptyLayout else LayoutState.ContentLayout
    /**
     * postValue lets loadPages callbacks run off the main thread.
     */
    private fun postInitialState(state: LayoutState) = initialState.postValue(state)
    private fun postRangeState(state: LayoutState) = rangeState.postValue(state)

    abstract fun loadPages(onPage: (list: List<T>, pageSize: Int) -> Unit, onError: () -> Unit)

    /**
     * Each loadInitial call resets start to 0 but does not reset offset.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        searchParams.start = 0
        searchParams.limit = params.requestedLoadSize

        postInitialState(LayoutState.LoadingLayout)

        loadPages(
            onPage = { list, pageSize ->
                postInitialState(stateFor(list))
                offset += pageSize

                callback.onResult(list, 0, list.size)
            },
            onError = {
                postInitialState(LayoutState.ErrorLayout)
                paginationRetry = { loadInitial(params, callback) }
            }
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        searchParams.start = offset
        searchParams.limit = params.loadSize

        postRangeState(LayoutState.LoadingLayout)

        loadPages(
            onPage = { list, pageSize ->
                offset += pageSize

                postRangeState(stateFor(list))
                callback.onResult(list)
            },
            onError = {
                postRangeState(LayoutState.ErrorLayout)
                paginationRetry = { loadRange(params, callback) }
            }

        )
    }
}
