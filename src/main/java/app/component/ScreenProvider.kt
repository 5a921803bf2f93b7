/*
 * Dagger contract exposing a builder for ScreenProvider, which hands out injectors for fragments
 * and activities.
 */
package app.component

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

interface ScreenProvider {

    interface Builder {

        fun build(): ScreenProvider

    }

    fun getFragment(): AndroidInjector<Fragment>

    fun getActivity(): AndroidInjector<Activity>

}
