/*
 * Holds three visibility flags for data binding. Each setter stores its value and then notifies
 * observers under its own fixed property id. The showOnly helpers clear every flag first, so
 * exactly one flag is true afterwards.
 */
package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * [ViewStateObservable] holds layout wide flags like [showLoading] or
 * [showError] that can be bound to a layout through data binding.
 */
class ViewStateObservable : BaseObservable() {

    @field:Bindable
    var showLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    @field:Bindable
    var showError: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    @field:Bindable
    var showContent: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    /**
     * Each assignment notifies on its own, so observers of a showOnly call receive the false
     * updates before the single true one.
     */
    fun resetFlags() {
        showContent = false
        showLoading = false
        showError = false
    }

    fun showLoadingOnly() {
        resetFlags()
        showLoading = true
    }

    fun showErrorOnly() {
        resetFlags()
        showError = true
    }

    fun showContentOnly() {
        resetFlags()
        showContent = true
    }
}
