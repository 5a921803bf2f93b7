/*
 * Fragment base that injects a ViewModel factory in onAttach and lazily builds a ViewModel of the
 * given class.
 */
package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cylafen.CylaFen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Fragment base with an injected ViewModel factory and a lazily created ViewModel.
 */
abstract class BaseViewModelFragment2<VM: ViewModel>(clazz: KClass<VM>) : BaseFragment() {

   @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

   val viewModel: VM by lazy {
      // The ViewModel is scoped to this fragment itself, so it is not shared with other fragments.
      ViewModelProvider(this, viewModelFactory).get(clazz.java)
   }

   override fun onAttach(context: Context) {
      (activity?.application as CylaFen).requireAppComponent()
      AndroidSupportInjection.inject(this)
      super.onAttach(context)
   }
}
