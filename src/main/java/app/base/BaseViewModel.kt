/*
 * ViewModel base that acts as a coroutine scope on the given dispatcher, which defaults to Main,
 * and exposes loading and error-message LiveData. Coroutines and Rx disposables it holds are
 * cancelled and disposed in onCleared.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import livedata.SingleLiveEvent
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.Main) : ViewModel(),
    CoroutineScope {
    val disposables by lazy { CompositeDisposable() }
    private val job = Job()
    /**
     * Coroutines launched on this ViewModel run on the dispatcher and are children of job.
     */
    override val coroutineContext: CoroutineContext = job.plus(dispatcher)
    private val loadingData = MutableLiveData<Boolean>()
    open val loading: LiveData<Boolean> = loadingData

    val errorEvents = SingleLiveEvent<String>()
    /**
     * Error messages are posted through the SingleLiveEvent errorEvents and exposed read-only
     * here.
     */
    val errorMessages: LiveData<String> get() = errorEvents

    // This is how the loading indicator gets updated
    fun showLoading() {
        // Setting value directly requires the main thread.
        loadingData.value = true
    }

    fun hideLoading() {
        loadingData.value = false
    }

    /**
     * Declared after loadingData, so loadingData exists here. It starts as false rather than null.
     */
    init {
        hideLoading()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops every coroutine launched in this scope.
        job.cancel()
        disposables.dispose()
    }
}
