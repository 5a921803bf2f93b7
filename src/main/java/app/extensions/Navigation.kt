/*
 * Fragment and NavController shortcuts for navigating and for passing results between back-stack
 * entries. setPreviousResult writes a value into the previous entry's saved state, and that screen
 * reads it back through getSavedStateLiveData under the same key.
 */
package app.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun <T> Fragment.getSavedStateLiveData(key: String): LiveData<T?>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

fun Fragment.navigateToId(@IdRes id: Int) {
    findNavController().navigate(id)
}

fun Fragment.navigateToDirections(destinationId: NavDirections) {
    findNavController().navigate(destinationId)
}

fun NavController.navigateUpOrFinish(activity: AppCompatActivity) = run {
    // Finishes the activity when there is nothing left to pop, and reports true in both cases.
    if (!navigateUp()) activity.finish()
    true
}

fun <T> Fragment.setPreviousResult(value: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}
