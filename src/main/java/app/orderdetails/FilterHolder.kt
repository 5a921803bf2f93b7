/*
 * Exposes one mutable LiveData value that order screens and the filter sheet share.
 */
package app.orderdetails

import androidx.lifecycle.MutableLiveData

interface FilterHolder<T> {
    val filterLiveData: MutableLiveData<T>
}
