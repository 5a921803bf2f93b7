/*
 * Data binding adapters that make a view VISIBLE for exactly one ScreenStatus and GONE for any
 * other value, null included.
 */
package app.state

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("showOnSuccess")
fun setShowOnSuccess(view : View, state : ScreenStatus?){
    view.visibility = if(state == ScreenStatus.SuccessStatus)  View.VISIBLE else View.GONE
}

@BindingAdapter("showOnStart")
fun setShowOnStart(view : View, state : ScreenStatus?){
    view.visibility = if(state == ScreenStatus.LoadingStatus)  View.VISIBLE else View.GONE
}

/**
 * ViewStateBindings has a function with this name and attribute that takes LayoutState, so the
 * type of the bound value picks which one runs.
 */
@BindingAdapter("showOnError")
fun setShowOnError(view : View, state: ScreenStatus?){
    view.visibility = if(state == ScreenStatus.FailureStatus)  View.VISIBLE else View.GONE
}
