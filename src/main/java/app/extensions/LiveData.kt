/*
 * Re-emits a MutableLiveData's current value so that observers fire again.
 */
package app.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.refresh() {
    value = value
}
