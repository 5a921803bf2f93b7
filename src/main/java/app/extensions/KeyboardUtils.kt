/*
 * Hides or shows the soft keyboard through the InputMethodManager. Every hide overload ends in the
 * token form. The Fragment form does nothing when the fragment has no activity.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object KeyboardUtils {

    fun hideKeyboard(fragment: Fragment) {
        fragment.activity?.let { hideKeyboard(it) }
    }

    /**
     * Falls back to the decor view, so the keyboard can be hidden even when no view holds focus.
     */
    fun hideKeyboard(activity: Activity) {
        (activity.currentFocus ?: activity.window?.decorView)?.let { hideKeyboard(activity, it.windowToken) }
    }

    fun hideKeyboard(activity: Activity, view: View) = hideKeyboard(activity, view.windowToken)

    fun hideKeyboard(activity: Activity, token: IBinder?) {
        inputMethodManager(activity).hideSoftInputFromWindow(token, 0)
    }

    fun showKeyboard(fragment: Fragment) {
        // Shows the keyboard only for the view that already has focus; when no view has focus,
        // nothing happens.
        fragment.activity?.currentFocus?.let {
            inputMethodManager(it.context).showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
