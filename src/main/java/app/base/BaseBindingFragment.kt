/*
 * Fragment base that adds data binding and an activity-scoped ViewModel to BaseFragment. The order
 * is onAttach (injection), then onCreate (ViewModel), then onCreateView (binding and setupView).
 * Subclasses supply the layout and do their wiring in setupView.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.KeyboardUtils
import br.com.cylafen.CylaFen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class BaseBindingFragment<DB : ViewDataBinding, VM : ViewModel>(
    val clazz: KClass<VM>
) : BaseFragment() {

    lateinit var binding: DB
    lateinit var viewModel: VM

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        // The factory is injected before super.onAttach, so it is ready by the time onCreate
        // builds the ViewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The ViewModel is scoped to the host activity, so fragments of the same activity that
            // ask for the same class share one instance. If activity is null, viewModel stays
            // uninitialized.
            viewModel = ViewModelProvider(it, viewModelFactory).get(clazz.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for the whole fragment instance. When the view is recreated, the
        // same root is returned and setupView runs again on it.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil
                .inflate<DB>(inflater, getLayoutResource(), container, false)
                .apply {
                    lifecycleOwner = this@BaseBindingFragment
                }
        }

        // The super call also inflates BaseFragment's own layout field from the same resource. Its
        // return value is not used here.
        super.onCreateView(inflater, container, savedInstanceState)
        setupView()
        return binding.root
    }

    override fun onPause() {
        // Hides the keyboard whenever the fragment leaves the foreground.
        KeyboardUtils.hideKeyboard(this)
        super.onPause()
    }

    abstract fun setupView()
}
