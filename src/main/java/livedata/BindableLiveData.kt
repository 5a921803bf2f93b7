/*
 * A LiveData holding a data-binding observable that re-emits the same object whenever one of its
 * properties changes.
 */
package livedata

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

class BindableLiveData<T : BaseObservable> : MutableLiveData<T>() {

  /* Monitora alterações do objeto observado. */
  private val callback = object : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      // Reassigning the current value notifies observers of the in-place change.
      value = value
    }
  }

  override fun setValue(observable: T?) {
    super.setValue(observable)
    observable?.addOnPropertyChangedCallback(callback)
  }
}
