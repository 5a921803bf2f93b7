package app.component

import android.app.Activity
import androidx.fragment.app.Fragment
import injection.Injector

interface ScreenProvider {

    interface Builder {

        fun build(): ScreenProvider

    }

    /**
     * Fragments and activities each get their own injector type.
     */
    fun getFragment(): Injector<Fragment>

    fun getActivity(): Injector<Activity>

}
