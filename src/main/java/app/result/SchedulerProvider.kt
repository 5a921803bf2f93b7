package app.result

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

/**
 * Runs a Single's work on the io scheduler and delivers its result on the main thread.
 */
class SchedulerProvider {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val mainThread: Scheduler = Schedulers.from { mainHandler.post(it) }

    fun <T> getSchedulersForSingle(): SingleTransformer<T, T> = SingleTransformer { single ->
        single.subscribeOn(Schedulers.io()).observeOn(mainThread)
    }
}
