package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.CoroutineScopeHolder
import n5.e0_2
import n5.j0_2
import n5.u1_2
import n5.y1_2
import n5.z0_2

abstract class BaseViewModel(private val dispatcher: e0_2 = z0_2.c()) : ViewModel(),
    j0_2 {
    val disposables by lazy { m3.a_2() }
    private val job = y1_2.b(null, 1, null)
    override val coroutineContext: g4.g_2 = job.plus(dispatcher)
    private val loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loading

    val errorEvents = CoroutineScopeHolder<String>()
    val errorMessages: LiveData<String> get() = errorEvents

    // This is how the loading indicator gets updated
    fun showLoading() {
        // LiveData.setValue must be called on the main thread.
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Declared after loading, so loading exists here. It starts as false rather than null.
     */
    init {
        hideLoading()
    }

    override fun onCleared() {
        super.onCleared()
        u1_2.a_2.a(job, null, 1, null)
        // disposables is lazy, so this creates it if it was never used.
        disposables.dispose()
    }
}
